package app.core;

/**
 * Keeps the shaders made so far and reuses the first that can render a renderable; a new one is
 * made with createHandler and initialised only when none can.
 */
public abstract class BaseShaderSupplier implements ShaderSupplier {
    public final ArrayBase shaders = new ArrayBase();

    @Override
    public Shader getShader(RenderableNode renderable) {
        Shader suggested = renderable.material;
        if (suggested != null && suggested.canRender(renderable)) {
            return suggested;
        }
        for (int i = 0; i < this.shaders.size; i++) {
            Shader shader = (Shader) this.shaders.get(i);
            if (shader.canRender(renderable)) {
                return shader;
            }
        }
        Shader shader = this.createHandler(renderable);
        shader.init();
        this.shaders.add(shader);
        return shader;
    }

    public abstract Shader createHandler(RenderableNode renderable);

    @Override
    public void dispose() {
        for (int i = 0; i < this.shaders.size; i++) {
            ((Shader) this.shaders.get(i)).dispose();
        }
        this.shaders.clear();
    }
}
