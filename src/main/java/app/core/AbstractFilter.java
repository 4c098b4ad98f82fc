package app.core;

/**
 * Filter base whose {@link #isGlobal} always returns false.
 */
public abstract class AbstractFilter implements Filter {

    /**
     * Final, so no subclass can report any uniform as global.
     */
    @Override
    public final boolean isGlobal(final ShaderInstance shaderProgram, final int uniform) {
        return false;
    }
}
