/*
 * A FrameDescriptor that passes three bytes and five shorts to its parent and adds mutable weight
 * and label fields.
 */
package app.core;

public final class ShapeParams extends FrameDescriptor {
   public short weight;
   public String label;

   public ShapeParams(byte b0, byte b1, byte b2, short s0, short s1, short s2, short s3, short s4) {
      super(b0, b1, b2, s0, s1, s2, s3, s4);
   }
}
