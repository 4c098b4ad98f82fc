/*
 * Packs a renderable node's bone matrices into one flat float array, 16 floats per bone, and
 * uploads them as a matrix-array uniform. The array's size is fixed at construction. A slot past
 * the end of the node's bone list, or a null entry, gets the identity, so a matrix left over from
 * an earlier node is never uploaded.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class BoneMatrixSetter extends AbstractFilter {
    public final float[] bones;
    public static final Matrix4 IDENTITY = new Matrix4();

    public BoneMatrixSetter(int numBones) {
        this.bones = new float[numBones * 16];
    }

    @Override
    public final void set(ShaderInstance shader, int uniform, RenderableNode mi, BitFlagSet flags) {
        int base = 0;
        while(base < bones.length) {
            // base steps by 16, so index is the bone slot; for example, base 32 gives bone 2.
            int index = base / 16;
            Matrix4[] matrices = mi.bones;
            Matrix4 matrix = null;
            if (matrices != null && index < mi.bones.length) {
                Matrix4 tmp = mi.bones[index];
                if (tmp != null) {
                    matrix = tmp;
                }
            }
            // missing bone matrices are filled with the identity
            if (matrix == null) {
                System.arraycopy(IDENTITY.val, 0, bones, base, 16);
            } else {
                System.arraycopy(matrix.val, 0, bones, base, 16);
            }
            base += 16;
        }

        ShaderProgram program = shader.program;
        int location = shader.loc(uniform);
        int count = bones.length / 16;
        RenderBackend2 backend = ServiceRegistry2.secondaryTheme;
        program.begin();
        backend.setUniformMatrixArray(location, count, bones);
    }
}
