package app.core;

public final class SourceFactory
        extends BaseSourceFactory {
    /**
     * One ColorMode instance is shared by every renderer this factory creates.
     */
    public final ColorMode pool = new ColorMode();

    @Override
    public final Renderer2 createSource(RenderableNode source) {
        ModelRenderer modelRenderer = new ModelRenderer(source, this.pool);
        return modelRenderer;
    }
}
