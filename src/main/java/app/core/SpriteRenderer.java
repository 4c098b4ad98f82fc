/*
 * A layout node that draws a layered batch. It takes two of its layout values from the batch's
 * width and height, and on bind passes its positions, offset by the selector's index and counter,
 * to the batch's applyLayer.
 */
package app.core;

public final class SpriteRenderer extends LayoutNode2 {

   public final Layered batch;
   public LayoutNode2 self;


   public SpriteRenderer(StyledBase style, Layered batch) {
      super(style);
      this.batch = batch;
      this.scrollY = batch.getWidth();
      this.width = batch.getHeight();
      // Stored so onBind reads the flag through this reference.
      this.self = this;
   }

   @Override
   public final void onBind(DualSelector selector) {
      this.batch.applyLayer(selector.handle, selector.select(this.self.sameOwnerFlag), this.scrollX + selector.index, this.startX + selector.counter, this.scrollY, this.width);
   }
}
