/*
 * Resolves a bone index to a Matrix4 from transform slots whose layout is picked by bits of flags.
 * With both slot arrays null it returns the root transform's matrix, or the default one when there
 * is no root. Otherwise bits 30 and 31 choose a layout: neither set gives one slot per bone, bit
 * 30 maps two bones per slot, and bit 31 alone maps four bones per slot by the low two bits of the
 * index. Bones lying between stored slots, up to the limit in bits 16-28, are combined from the
 * two neighbouring slots. Each slot is read from transforms first, then from fallbackTransforms at
 * the same index.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class BoneTransforms {
   public long flags;
   public PackedTransform rootTransform;
   public PackedTransform[] transforms;
   public DataHolder[] fallbackTransforms;
   public int count;
   public DataHolder defaultTransform;

   public final Matrix4 getMatrix(int bone) {
      Matrix4 result;
      if(this.fallbackTransforms == null && this.transforms == null) {
         if(this.rootTransform != null) {
            return this.rootTransform.toMatrix();
         }

         result = this.defaultTransform.toMatrix();
      } else {
         // Bits 16-28 of the flags hold the last bone index that is blended between two stored transforms
         int limit = (int)((this.flags & 0x1fff0000L) >> 16);
         // With neither layout bit set, the bone number is used directly as the slot index.
         if((0xc0000000L & this.flags) == 0L) {
            if(this.transforms[bone] != null) {
               return this.transforms[bone].toMatrix();
            }

            result = this.fallbackTransforms[bone].toMatrix();
         } else if((0x40000000L & this.flags) == 0L) {
            if((0x80000000L & this.flags) == 0L) {
               result = new Matrix4();
               result.idt();
            } else {
               // Four-bone layout: lane 0 reads slot bone >> 2, and lanes 1 to 3 up to the limit
               // combine slot bone >> 2 with the slot after it. Bones past the limit map to lane +
               // (limit >> 2), so with limit 9, bone 10 (lane 2) reads slot 2 + 2 = 4.
               int lane = bone & 3;
               if(lane == 0) {
                  int index = bone >> 2;
                  if(this.transforms[index] != null) {
                     return this.transforms[index].toMatrix();
                  }

                  result = this.fallbackTransforms[index].toMatrix();
               } else if(bone <= limit) {
                  // Odd lanes weight one neighbour three to one. Lane 1 (bone 5: slots 1 and 2)
                  // favours the lower slot, while lane 3 (bone 7) makes slot 2 the near one and
                  // favours it over slot 1.
                  if((bone & 1) != 0) {
                     int far;
                     int near;
                     if((bone & 2) != 0) {
                        far = bone >> 2;
                        near = far + 1;
                     } else {
                        near = bone >> 2;
                        far = near + 1;
                     }

                     float[] nearValues = this.transforms[near] != null?this.transforms[near].toMatrix().val:this.fallbackTransforms[near].toMatrix().val;
                     float[] farValues = this.transforms[far] != null?this.transforms[far].toMatrix().val:this.fallbackTransforms[far].toMatrix().val;
                     Matrix4 tmpMatrix = MatrixUtils.TMP_MATRIX;
                     DataHolder blended = new DataHolder(nearValues);
                     DataHolder other = new DataHolder(farValues);
                     // The first three entries of each of three groups become 3 * near + far;
                     // every other entry keeps the value blended was built from.
                     blended.setValue(0, 0, 3.0F * blended.getValue(0, 0) + other.getValue(0, 0));
                     blended.setValue(1, 0, 3.0F * blended.getValue(1, 0) + other.getValue(1, 0));
                     blended.setValue(2, 0, 3.0F * blended.getValue(2, 0) + other.getValue(2, 0));
                     blended.setValue(0, 1, 3.0F * blended.getValue(0, 1) + other.getValue(0, 1));
                     blended.setValue(1, 1, 3.0F * blended.getValue(1, 1) + other.getValue(1, 1));
                     blended.setValue(2, 1, 3.0F * blended.getValue(2, 1) + other.getValue(2, 1));
                     Vector32 tmp = MatrixUtils.TMP_VECTOR;
                     tmp.set(blended.getValue(0, 0), blended.getValue(1, 0), blended.getValue(2, 0));
                     // Normalizing scales each weighted sum back to unit length, so only the
                     // direction of the 3:1 mix survives; MatrixUtils.TMP_VECTOR is shared scratch
                     // that every use overwrites.
                     tmp.normalize();
                     blended.setValue(0, 0, tmp.x);
                     blended.setValue(1, 0, tmp.y);
                     blended.setValue(2, 0, tmp.z);
                     tmp.set(blended.getValue(0, 1), blended.getValue(1, 1), blended.getValue(2, 1));
                     tmp.normalize();
                     blended.setValue(0, 1, tmp.x);
                     blended.setValue(1, 1, tmp.y);
                     blended.setValue(2, 1, tmp.z);
                     blended.setValue(0, 2, 3.0F * blended.getValue(0, 2) + other.getValue(0, 2));
                     blended.setValue(1, 2, 3.0F * blended.getValue(1, 2) + other.getValue(1, 2));
                     blended.setValue(2, 2, 3.0F * blended.getValue(2, 2) + other.getValue(2, 2));
                     tmp.set(blended.getValue(0, 2), blended.getValue(1, 2), blended.getValue(2, 2));
                     tmp.normalize();
                     blended.setValue(0, 2, tmp.x);
                     blended.setValue(1, 2, tmp.y);
                     blended.setValue(2, 2, tmp.z);
                     return new Matrix4((float[])blended.value);
                  }

                  // Lane 2 lies halfway between two slots and combines them with
                  // MatrixUtils.accumulateMatrix instead of the weighted blend.
                  int first = bone >> 2;
                  float[] firstValues = this.transforms[first] != null?this.transforms[first].toMatrix().val:this.fallbackTransforms[first].toMatrix().val;
                  int second = first + 1;
                  float[] secondValues = this.transforms[second] != null?this.transforms[second].toMatrix().val:this.fallbackTransforms[second].toMatrix().val;
                  return new Matrix4(MatrixUtils.accumulateMatrix(firstValues, secondValues));
               } else {
                  int index = lane + (limit >> 2);
                  if(this.transforms[index] != null) {
                     return this.transforms[index].toMatrix();
                  }

                  result = this.fallbackTransforms[index].toMatrix();
               }
            }
         } else {
            // Two-bone layout: even bones read slot bone >> 1.
            if((bone & 1) == 0) {
               int index = bone >> 1;
               if(this.transforms[index] != null) {
                  return this.transforms[index].toMatrix();
               }

               result = this.fallbackTransforms[index].toMatrix();
            } else if(bone <= limit) {
               int first = bone >> 1;
               float[] firstValues = this.transforms[first] != null?this.transforms[first].toMatrix().val:this.fallbackTransforms[first].toMatrix().val;
               int second = first + 1;
               float[] secondValues = this.transforms[second] != null?this.transforms[second].toMatrix().val:this.fallbackTransforms[second].toMatrix().val;
               return new Matrix4(MatrixUtils.accumulateMatrix(firstValues, secondValues));
            } else {
               // Odd bones past the limit all share one slot: with limit 5, bones 7 and 9 both
               // read slot (5 >> 1) + 1 = 3.
               int index = (limit >> 1) + 1;
               if(this.transforms[index] != null) {
                  return this.transforms[index].toMatrix();
               }

               result = this.fallbackTransforms[index].toMatrix();
            }
         }
      }

      return result;
   }
}
