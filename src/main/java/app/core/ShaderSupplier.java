package app.core;

/**
 * Gives the renderer a shader for each renderable.
 */
public interface ShaderSupplier {
    Shader getShader(RenderableNode renderable);

    void dispose();
}
