/*
 * Mutable 3x3 float matrix stored column-major in values, so index 3 is row 0, column 1, as
 * toString and setFromMatrix4 show. Operations change values in place: identity, inversion by the
 * adjugate over the determinant, transposition, rotation about an axis from a given cosine and
 * sine, and copying the rotation-scale part of a 4x4 matrix; the static multiply works on raw
 * arrays.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public final class Matrix3 implements Serializable {
   private static final long serialVersionUID = 7907569533774959788L;
   public final float[] values = new float[9];
   /**
    * Every constructor sets the last element of this buffer to 1.
    */
   public final float[] scratch = new float[9];

   public Matrix3() {
      this.scratch[8] = 1.0F;
      this.setIdentity();
   }

   /**
    * Copies exactly nine floats, so the source must hold at least nine.
    */
   public Matrix3(float[] values) {
      this.scratch[8] = 1.0F;
      System.arraycopy(values, 0, this.values, 0, this.values.length);
   }

   public Matrix3(Matrix3 mat) {
      this.scratch[8] = 1.0F;
      System.arraycopy(mat.values, 0, this.values, 0, this.values.length);
   }

   /**
    * Overwrites mata with mata times matb; all nine products are computed before any write, so
    * passing the same array twice still gives its square.
    */
   public static void multiply(float[] mata, float[] matb) {
      float v00 = mata[0] * matb[0] + mata[3] * matb[1] + mata[6] * matb[2];
      float v01 = mata[0] * matb[3] + mata[3] * matb[4] + mata[6] * matb[5];
      float v02 = mata[0] * matb[6] + mata[3] * matb[7] + mata[6] * matb[8];
      float v10 = mata[1] * matb[0] + mata[4] * matb[1] + mata[7] * matb[2];
      float v11 = mata[1] * matb[3] + mata[4] * matb[4] + mata[7] * matb[5];
      float v12 = mata[1] * matb[6] + mata[4] * matb[7] + mata[7] * matb[8];
      float v20 = mata[2] * matb[0] + mata[5] * matb[1] + mata[8] * matb[2];
      float v21 = mata[2] * matb[3] + mata[5] * matb[4] + mata[8] * matb[5];
      float v22 = mata[2] * matb[6] + mata[5] * matb[7] + mata[8] * matb[8];
      mata[0] = v00;
      mata[1] = v10;
      mata[2] = v20;
      mata[3] = v01;
      mata[4] = v11;
      mata[5] = v21;
      mata[6] = v02;
      mata[7] = v12;
      mata[8] = v22;
   }

   public final void setIdentity() {
      this.values[0] = 1.0F;
      this.values[1] = 0.0F;
      this.values[2] = 0.0F;
      this.values[3] = 0.0F;
      this.values[4] = 1.0F;
      this.values[5] = 0.0F;
      this.values[6] = 0.0F;
      this.values[7] = 0.0F;
      this.values[8] = 1.0F;
   }

   public final void invert() {
      float m00 = this.values[0];
      float m10 = this.values[1];
      float m20 = this.values[2];
      float m01 = this.values[3];
      float m11 = this.values[4];
      float m21 = this.values[5];
      float m02 = this.values[6];
      float m12 = this.values[7];
      float m22 = this.values[8];
      // Determinant by cofactor expansion, written as the six-term rule of Sarrus.
      float det = m00 * m11 * m22
         + m01 * m12 * m20
         + m02 * m10 * m21
         - m00 * m12 * m21
         - m01 * m10 * m22
         - m02 * m11 * m20;
      // Only an exactly zero determinant is rejected; tiny nonzero ones still divide.
      if (det == 0.0F) {
         throw new GdxRuntimeException("Can't invert a singular matrix");
      } else {
         float inv_det = 1.0F / det;
         // Stores the adjugate, the transposed cofactors, then scales by 1/det: for diag(2, 2, 2),
         // det is 8, values[0] becomes 4 and then 0.5.
         this.values[0] = m11 * m22 - m21 * m12;
         this.values[1] = m20 * m12 - m10 * m22;
         this.values[2] = m10 * m21 - m20 * m11;
         this.values[3] = m21 * m02 - m01 * m22;
         this.values[4] = m00 * m22 - m20 * m02;
         this.values[5] = m20 * m01 - m00 * m21;
         this.values[6] = m01 * m12 - m11 * m02;
         this.values[7] = m10 * m02 - m00 * m12;
         this.values[8] = m00 * m11 - m10 * m01;
         this.values[0] *= inv_det;
         this.values[1] *= inv_det;
         this.values[2] *= inv_det;
         this.values[3] *= inv_det;
         this.values[4] *= inv_det;
         this.values[5] *= inv_det;
         this.values[6] *= inv_det;
         this.values[7] *= inv_det;
         this.values[8] *= inv_det;
      }
   }

   /**
    * Rodrigues rotation built from a cosine and sine rather than an angle; it is a rotation only
    * for a unit axis. Axis (0, 0, 1), cosine 0, sine 1 gives values[1] = 1 and values[3] = -1, a
    * quarter turn about z.
    */
   public final void setRotation(Vector32 axis, float cosine, float sine) {
      float ctMinus = 1.0F - cosine;
      float term0 = ctMinus * axis.x;
      float term1 = ctMinus * axis.y;
      float term2 = ctMinus * axis.z;
      this.values[0] = term0 * axis.x + cosine;
      this.values[3] = term0 * axis.y - axis.z * sine;
      this.values[6] = term2 * axis.x + axis.y * sine;
      this.values[1] = term0 * axis.y + axis.z * sine;
      this.values[4] = term1 * axis.y + cosine;
      this.values[7] = term1 * axis.z - axis.x * sine;
      this.values[2] = term2 * axis.x - axis.y * sine;
      this.values[5] = term1 * axis.z + axis.x * sine;
      this.values[8] = term2 * axis.z + cosine;
   }

   /**
    * Swaps the three mirrored off-diagonal pairs; the diagonal stays.
    */
   public final void transpose() {
      float v01 = this.values[1];
      float v02 = this.values[2];
      float v10 = this.values[3];
      float v12 = this.values[5];
      float v20 = this.values[6];
      float v21 = this.values[7];
      this.values[3] = v01;
      this.values[6] = v02;
      this.values[1] = v10;
      this.values[7] = v12;
      this.values[2] = v20;
      this.values[5] = v21;
   }

   @Override
   public final String toString() {
      return "["
         + this.values[0]
         + "|"
         + this.values[3]
         + "|"
         + this.values[6]
         + "]\n["
         + this.values[1]
         + "|"
         + this.values[4]
         + "|"
         + this.values[7]
         + "]\n["
         + this.values[2]
         + "|"
         + this.values[5]
         + "|"
         + this.values[8]
         + "]";
   }

   /**
    * Takes the upper-left 3x3 of the column-major Matrix4, skipping its fourth row (indices 3, 7,
    * 11) and the translation column.
    */
   public final void setFromMatrix4(Matrix4 matrix) {
      float[] source = matrix.val;
      this.values[0] = source[0];
      this.values[1] = source[1];
      this.values[2] = source[2];
      this.values[3] = source[4];
      this.values[4] = source[5];
      this.values[5] = source[6];
      this.values[6] = source[8];
      this.values[7] = source[9];
      this.values[8] = source[10];
   }
}
