package app.core;

/**
 * The handler a SourceFactory makes for the sprite scenes (battle, hall of fame): it renders
 * nodes shaped like its renderable with the default settings, and keeps the mode its factory
 * shares among all its handlers.
 */
public final class ModelRenderer extends ConfiguredHandler {
    public final ColorMode mode;

    public ModelRenderer(RenderableNode renderable, ColorMode mode) {
        super(renderable, new RequestConfig());
        this.mode = mode;
    }
}
