package app.core;

/**
 * Setter base for uniforms that are the same for every renderable of a pass (camera matrices and
 * the like): isGlobal is always true, so they are set once when the shader begins.
 */
public abstract class UniformBase implements Filter {
    @Override
    public final boolean isGlobal(ShaderInstance shader, int uniform) {
        return true;
    }
}
