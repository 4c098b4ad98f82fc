/*
 * Places a model on a grid of 0.25-unit cells, centred on the cell in x and z. The model is turned
 * by the negated offset about X for target types 2 and 3, and about Y otherwise. The current and
 * target values start out equal.
 */
package app.core;

public final class PlatformRotator {
   public final AnimModel emitter;
   public final int startOffset;
   public final int targetType;
   public float currentValue;
   public float targetValue;

   public PlatformRotator(AnimModel model, int x, int z, int y, int offset, int targetType) {
      this.emitter = model;
      this.startOffset = -offset;
      this.currentValue = (float)this.startOffset;
      this.targetValue = this.currentValue;
      this.targetType = targetType;
      // For example, x = 2 gives 2 * 0.25 + 0.125 = 0.625.
      model.transform.translate((float)x * 0.25F + 0.125F, (float)y * 0.25F, (float)z * 0.25F + 0.125F);
      model.transform.rotate(targetType != 3 && targetType != 2 ? Vector32.Y : Vector32.X, this.currentValue);
   }
}
