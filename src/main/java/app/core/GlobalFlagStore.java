/*
 * Tests and sets a shader's entry by reference, with a fallback state.
 */
package app.core;

public interface GlobalFlagStore {
    boolean isGlobal(ShaderInstance shader, int reference);

    void set(ShaderInstance shader, int reference, RenderableNode uniform, RenderState fallback);
}
