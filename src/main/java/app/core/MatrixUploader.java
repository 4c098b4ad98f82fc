/*
 * Sends twelve bone matrices to a shader uniform array, flattened into one 192-float buffer that
 * each call reuses.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class MatrixUploader extends AbstractFilter {
   public static final Matrix4 IDENTITY = new Matrix4();

   public final float[] matrixData = new float[192];

   @Override
   public final void set(ShaderInstance shader, int uniform, RenderableNode state, BitFlagSet flags) {
      int index = 0;
      float[] data;
      while (true) {
         data = this.matrixData;
         if (index >= data.length) {
            break;
         }

         // Each 16 floats hold one libGDX Matrix4, so float i comes from bone i / 16, element i %
         // 16. For example, index 37 reads element 5 of bone 2.
         int bone = index / 16;
         Matrix4[] bones = state.bones;
         Matrix4 matrix;
         float value;
         // missing bone matrices fall back to the identity matrix
         if (bones != null && bone < bones.length && (matrix = bones[bone]) != null) {
            value = matrix.val[index % 16];
         } else {
            value = IDENTITY.val[index % 16];
         }

         data[index] = value;
         index++;
      }

      ShaderProgram program = shader.program;
      int location = shader.loc(uniform);
      int length = data.length;
      RenderBackend2 backend = ServiceRegistry2.secondaryTheme;
      // The program is begun before the upload, and the matrix count passed is 192 / 16 = 12.
      program.begin();
      backend.setUniformMatrixArray(location, length / 16, data);
   }
}
