package app.core;

/**
 * The shaders shared by the 2D batches, made once when first asked for.
 */
public final class ShaderStore {
    private static ShaderStore instance;

    public final ShaderProgram spriteShader = ShaderProgram.createDefaultShader();

    public static ShaderStore getInstance() {
        if (instance == null) {
            instance = new ShaderStore();
        }
        return instance;
    }
}
