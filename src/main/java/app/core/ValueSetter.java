/*
 * Sets a shader uniform from a render target. It derives a 3x3 matrix from the target's transform,
 * inverts and then transposes it in one reused buffer, and passes it to the shader at the given
 * index.
 */
package app.core;

public final class ValueSetter extends AbstractFilter {
    public final Matrix3 buffer;
    public final int variant;

    public ValueSetter(int variant2) {
        variant = variant2;
        buffer = new Matrix3();
    }

    @Override // app.core.AbstractFilter
    public final void set(ShaderInstance shaderlib, int index, RenderableNode renderTarget, BitFlagSet renderstate) {
        // Every variant takes the single default path.
        switch (variant) {
            default:
                buffer.setFromMatrix4(renderTarget.transform);
                buffer.invert();
                buffer.transpose();
                shaderlib.set(index, buffer);
                return;
        }
    }
}
