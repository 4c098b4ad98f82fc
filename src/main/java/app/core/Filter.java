package app.core;

/**
 * Sets one uniform of a shader; a global one is set once per shader begin rather than per
 * renderable.
 */
public interface Filter {
    boolean isGlobal(ShaderInstance shader, int uniform);

    /** Sets the uniform for renderable, whose combined attributes are flags. */
    void set(ShaderInstance shader, int uniform, RenderableNode renderable, BitFlagSet flags);
}
