/*
 * Decodes one bone keyframe record from a ByteBuffer. read takes only the data offset, and
 * readExtra decodes the record body. A flags short gates three optional blocks in a fixed order:
 * translation, rotation, then a second translation plus a scale vector. Because of this, where
 * each block starts depends on the bits before it. The rotation goes into boneTransform, either
 * from a compact two-value form or from a full 3x3 block, and the vector fields are filled in
 * place, so they must already be set when their block is read.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import app.core.MatrixStack;

import java.nio.ByteBuffer;

public final class BoneKeyframeLoader extends BaseLoader {
   /**
    * When clear, bits 0, 1 and 2 mean the translation, rotation and vector blocks are present; bit
    * 3 selects the compact rotation form.
    */
   public int flags;
   public float scale;
   public float rotationScale;
   public Matrix4 localMatrix;
   public Vector32 translation;
   public MatrixStack boneTransform;
   public ArrayBase childList;
   public ArrayBase partList;
   public Vector32 scaleVector;
   public Vector32 translationVector;
   public Matrix4 matrix;

   @Override
   public final void read(ByteBuffer data, int... n) {
      // Only the offset of the node data is read here; the varargs are ignored.
      this.dataOffset = data.getInt();
   }

   @Override
   public final void readExtra(ByteBuffer data) {
      // Masking with 0xFFFF keeps flags in 0..65535, so the shifts below never see a sign-extended
      // negative value.
      this.flags = data.getShort() & '\uffff';
      this.scale = CompatHelpers.shortToFloat(data.getShort());
      // Each block has a fixed size: translation 12 bytes, compact rotation 4, full rotation 16,
      // vectors 24. With flags 0, the body after the 4-byte header is 12 + 16 + 24 = 52 bytes.
      if ((this.flags & 1) == 0) {
         float x = CompatHelpers.fixed4096ToFloat(data.getInt());
         float y = CompatHelpers.fixed4096ToFloat(data.getInt());
         float z = CompatHelpers.fixed4096ToFloat(data.getInt());
         this.translation.set(x, y, z);
      }

      if ((this.flags & 2) == 0) {
         MatrixStack q = this.boneTransform;
         // A fresh identity matrix is made for each record; only the full branch writes into it,
         // so in the compact branch it stays identity.
         this.localMatrix = new Matrix4();
         Matrix4 mat = this.localMatrix;
         mat.idt();
         if ((this.flags & 8) != 0) {
            this.rotationScale = CompatHelpers.shortToFloat(data.getShort());
            float second = CompatHelpers.shortToFloat(data.getShort());
            // bits 4-7 pick the layout of the 3x3 rotation, bits 8-10 the signs
            int layout = this.flags >> 4 & 15;
            int signBits = this.flags >> 8;
            int signs = signBits & 15;
            float first = this.rotationScale;
            float unit;
            // Example: flags 0x118 sets bit 3 (compact), layout 1 and bit 8, so unit is -1 and
            // first and second keep their signs, giving the nine values {0, -1, 0, first, 0,
            // second, second, 0, first}.
            if ((signBits & 1) == 0) {
               unit = 1.0F;
            } else {
               unit = -1.0F;
            }
            float secondSigned;
            if ((signs >> 1 & 1) == 0) {
               secondSigned = second;
            } else {
               secondSigned = -second;
            }
            float firstSigned;
            if ((signs >> 2 & 1) == 0) {
               firstSigned = first;
            } else {
               firstSigned = -first;
            }

            float[] values;
            switch (layout) {
               case 0:
                  values = new float[]{unit, 0.0F, 0.0F, 0.0F, first, second, 0.0F, secondSigned, firstSigned};
                  break;
               case 1:
                  values = new float[]{0.0F, unit, 0.0F, first, 0.0F, second, secondSigned, 0.0F, firstSigned};
                  break;
               case 2:
                  values = new float[]{0.0F, 0.0F, unit, first, second, 0.0F, secondSigned, firstSigned, 0.0F};
                  break;
               case 3:
                  values = new float[]{0.0F, first, second, unit, 0.0F, 0.0F, 0.0F, secondSigned, firstSigned};
                  break;
               case 4:
                  values = new float[]{first, 0.0F, second, 0.0F, unit, 0.0F, secondSigned, 0.0F, firstSigned};
                  break;
               case 5:
                  values = new float[]{first, second, 0.0F, 0.0F, 0.0F, unit, secondSigned, firstSigned, 0.0F};
                  break;
               case 6:
                  values = new float[]{0.0F, first, second, 0.0F, secondSigned, firstSigned, unit, 0.0F, 0.0F};
                  break;
               case 7:
                  values = new float[]{first, 0.0F, second, secondSigned, 0.0F, firstSigned, 0.0F, unit, 0.0F};
                  break;
               case 8:
                  values = new float[]{first, second, 0.0F, secondSigned, firstSigned, 0.0F, 0.0F, 0.0F, unit};
                  break;
               // Layouts 9 to 15 land here and yield an all-zero array.
               default:
                  values = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
                  break;
            }

            Matrix3 rotation = new Matrix3(values);
            float[] m = rotation.values;
            // Entries are passed in stride-three order, so each group of three arguments takes
            // every third value, starting at indices 0, 1 and 2 in turn.
            q.setFromAxes(false, m[0], m[3], m[6], m[1], m[4], m[7], m[2], m[5], m[8]);
         } else {
            // Only indices 0-2, 4-6 and 8-10 are written, which is the 3x3 block; the others keep
            // their identity values. The scale read in the header doubles as entry 0, so just
            // eight more shorts follow.
            mat.val[0] = this.scale;
            mat.val[1] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[2] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[4] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[5] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[6] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[8] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[9] = CompatHelpers.shortToFloat(data.getShort());
            mat.val[0xa] = CompatHelpers.shortToFloat(data.getShort());
            q.setFromMatrix(false, mat);
         }
      }

      // Both vectors are present or absent together, and translationVector comes first in the
      // stream.
      if ((this.flags & 4) == 0) {
         float x = CompatHelpers.fixed4096ToFloat(data.getInt());
         float y = CompatHelpers.fixed4096ToFloat(data.getInt());
         float z = CompatHelpers.fixed4096ToFloat(data.getInt());
         this.translationVector.set(x, y, z);
         x = CompatHelpers.fixed4096ToFloat(data.getInt());
         y = CompatHelpers.fixed4096ToFloat(data.getInt());
         z = CompatHelpers.fixed4096ToFloat(data.getInt());
         this.scaleVector.set(x, y, z);
      }

      Matrix4 transform = new Matrix4();
      transform.idt();
      transform.set(this.translation, this.boneTransform, this.translationVector);
   }

   static {
      new Matrix4();
   }
}
