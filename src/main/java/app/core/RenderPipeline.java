package app.core;

/**
 * The world renderer's shader provider: every handler it makes shares one {@link RequestConfig},
 * and the theme (scale, origin, overlay texture) the world shader reads.
 */
public final class RenderPipeline extends BaseShaderSupplier {
    public final RequestConfig config;
    public final Theme2 theme;

    public RenderPipeline(RequestConfig config, Theme2 theme) {
        // A null config is replaced by a default one, as HandlerFactory does.
        this.config = (config == null ? new RequestConfig() : config);
        this.theme = theme;
    }

    /**
     * The world shader's vertex source. None ships in this tree, so this is null, which the
     * config reads as "use the handler's default".
     */
    public static String defaultConfig() {
        return null;
    }

    /** The world shader's fragment source; null for the same reason as {@link #defaultConfig()}. */
    public static String defaultRoot() {
        return null;
    }

    @Override
    public Shader createHandler(RenderableNode renderable) {
        return new ConfiguredHandler(renderable, this.config);
    }
}
