/*
 * Creates a new ModelRenderer for each source node, all of them sharing this factory's one
 * ColorMode.
 */
package app.core;

public final class SourceFactory
        extends BaseShaderSupplier {
    public final ColorMode pool = new ColorMode();

    @Override
    public final Shader createHandler(RenderableNode source) {
        ModelRenderer modelRenderer = new ModelRenderer(source, this.pool);
        return modelRenderer;
    }
}
