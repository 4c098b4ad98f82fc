/*
 * Holds a blend setting as a component tagged with BLENDED_ID: a premultiplied flag, source and
 * destination factors, and a mutable alpha. Every constructor funnels into the four-argument one.
 * Where values are omitted, it fills premultiplied true, factors 770 and 771, and alpha 1.0. copy
 * goes through the copy constructor, and compareTo and hashCode both use all four fields.
 */
package app.core;

public final class BlendState extends Component {
   public static final int NONE_MASK = 0;
   public static final long BLENDED_ID = Component.register("blended");
   public final boolean premultiplied;
   public final int srcFactor;
   public final int dstFactor;
   public float alpha;

   public BlendState() {
      this((BlendState)null);
   }

   public BlendState(BlendState src) {
      // A null source yields the defaults: premultiplied true, factors 770 and 771, and alpha 1.0.
      // Otherwise all four fields are copied from the source.
      this(src == null || src.premultiplied, src == null ? 770 : src.srcFactor, src == null ? 771 : src.dstFactor, src == null ? 1.0F : src.alpha);
   }

   public BlendState(float alpha) {
      this(true, alpha);
   }

   public BlendState(int srcFactor, int dstFactor) {
      this(srcFactor, dstFactor, 1.0F);
   }

   public BlendState(int srcFactor, int dstFactor, float alpha) {
      this(true, srcFactor, dstFactor, alpha);
   }

   public BlendState(boolean premultiplied, float alpha) {
      this(premultiplied, 770, 771, alpha);
   }

   public BlendState(boolean premultiplied, int srcFactor, int dstFactor, float alpha) {
      super(BLENDED_ID);
      this.premultiplied = premultiplied;
      this.srcFactor = srcFactor;
      this.dstFactor = dstFactor;
      this.alpha = alpha;
   }

   @Override
   public Component copy() {
      return new BlendState(this);
   }

   @Override
   public int compareTo(Object other) {
      Component component = (Component)other;
      // Components of another type are ordered by typeId; only a matching type reaches the
      // BlendState cast below.
      if (this.typeId != component.typeId) {
         return (int)(this.typeId - component.typeId);
      } else {
         BlendState blend = (BlendState)other;
         // Fields compare in this order: premultiplied (false before true), srcFactor, dstFactor,
         // then alpha. For alpha, values MathUtils.isEqualFloat accepts count as equal, and the
         // larger alpha sorts first, so 0.8 comes before 0.5.
         if (this.premultiplied != blend.premultiplied) {
            return this.premultiplied ? 1 : -1;
         } else if (this.srcFactor != blend.srcFactor) {
            return this.srcFactor - blend.srcFactor;
         } else if (this.dstFactor != blend.dstFactor) {
            return this.dstFactor - blend.dstFactor;
         } else if (MathUtils.isEqualFloat(this.alpha, blend.alpha)) {
            return 0;
         } else {
            return this.alpha < blend.alpha ? 1 : -1;
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = super.hashCode();
      hash = hash * 947 + (this.premultiplied ? 1 : 0);
      hash = hash * 947 + this.srcFactor;
      hash = hash * 947 + this.dstFactor;
      hash = hash * 947 + Float.floatToRawIntBits(this.alpha);
      return hash;
   }

   public static boolean hasFlag(long flagId) {
      // True when every bit set in flagId is also set in BLENDED_ID, so a flagId of 0 always
      // passes.
      return (BLENDED_ID & flagId) == flagId;
   }
}
