package app.core;

/**
 * Gives the renderer a shader for each renderable.
 */
public interface ShaderSupplier {
    Renderer2 getShader(RenderableNode renderable);

    void dispose();
}
