/*
 * Holds one Drawable2 model, fixed at construction.
 */
package app.core;

public final class ModelHolder2 {
   public final Drawable2 model;

   public ModelHolder2(Drawable2 model) {
      this.model = model;
   }
}
