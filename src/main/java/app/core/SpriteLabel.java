/*
 * Label widget that shows an AnimatedSprite instead of text and can pin itself to one size. While
 * width and height are both above -1, setSize and fireLayout set the minimum, preferred and max
 * size to them, and measure and arrange skip the superclass. Otherwise layout falls back to
 * TextLabel3. doDraw draws nothing itself; it only calls updateFrame while dirty2 is true.
 */
package app.core;

public class SpriteLabel extends TextLabel3 {
   public boolean dirty2;
   public final AnimatedSprite model;
   // A fixed size is used only while both dimensions are above -1
   public int width;
   public int height;

   public final boolean hasContent() {
      return this.shown && this.model.getScaledHeight() > 0 && this.model.getScaledWidth() > 0;
   }

   @Override
   public final void doDraw(DrawContext context) {
      if(this.dirty2) {
         this.model.updateFrame();
      }

   }

   public SpriteLabel() {
      this(-1, -1);
   }

   public SpriteLabel(int initialWidth, int initialHeight) {
      this(initialWidth, initialHeight, 0);
   }

   public SpriteLabel(int initialWidth, int initialHeight, int reserved) {
      super("");
      // Both start at -1, so the no-argument form leaves the label flexible, sized through the
      // superclass.
      this.width = -1;
      this.height = -1;
      this.dirty2 = true;
      this.model = new AnimatedSprite(this);
      // The label's sprite, under the name widgets read it by.
      this.sprite = this.model;
      this.setStyleName("spritelabel");
      this.setSize(initialWidth, initialHeight);
   }

   public SpriteLabel(Frame2 frames) {
      this(-1, -1);
      this.model.setFrames(frames);
      this.model.scale = 2.0F;
      // Must run after setFrames and the scale change, because it copies the sprite's scaled size
      // at that moment; later sprite changes need another call.
      this.syncSize();
   }

   public final void setSize(int newWidth, int newHeight) {
      this.width = newWidth;
      this.height = newHeight;
      // A size with either part at -1 or below is stored but not applied, and this call leaves in
      // place any constraints set by an earlier fixed size.
      if(newHeight > -1 && newWidth > -1) {
         this.setMinimumSize(newWidth, newHeight);
         this.setPreferredSize(newWidth, newHeight);
         this.setMaxSize(newWidth, newHeight);
      }

   }

   public final AnimatedSprite getModel() {
      return this.model;
   }

   @Override
   public final void applyStyle(SharedLoggerContract contract) {
   }

   @Override
   public void fireLayout() {
      if(this.height > -1 && this.width > -1) {
         this.setMinimumSize(this.width, this.height);
         this.setPreferredSize(this.width, this.height);
         this.setMaxSize(this.width, this.height);
      } else {
         super.fireLayout();
      }
   }

   @Override
   public final void arrange(SharedLoggerContract contract) {
      // This is the negation of the fixed-size test, so measure and arrange reach the superclass
      // only for a flexible label.
      if(this.height <= -1 || this.width <= -1) {
         super.arrange(contract);
      }

   }

   public final void syncSize() {
      // A sprite with zero scaled size fixes a 0×0 label, since 0 is above -1.
      this.setSize(this.model.getScaledWidth(), this.model.getScaledHeight());
   }

   @Override
   public final void measure(SharedLoggerContract contract) {
      if(this.height <= -1 || this.width <= -1) {
         super.measure(contract);
      }

   }

   @Override
   public final int getPreferredWidth2() {
      return this.height <= -1 || this.width <= -1?super.getPreferredWidth2():this.width;
   }

   @Override
   public final int getMinWidth() {
      // Written differently from the other checks, but it still returns width only when both
      // dimensions are above -1.
      return this.height <= -1?super.getMinWidth():(this.width > -1?this.width:super.getMinWidth());
   }
}
