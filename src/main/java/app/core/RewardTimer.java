/*
 * Animates a two-frame sprite timed from construction through Clock2.now: nothing is drawn for the
 * first 200 units, frame 1 shows from 400 to 600, frame 0 shows otherwise, and isEnabled turns
 * true after 800.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class RewardTimer extends SelectionRule {
   public final long startTime = Clock2.now;

   @Override
   public boolean isEnabled() {
      return Clock2.now - this.startTime > 800L;
   }

   @Override
   public void applyTo(FlippedSpriteBatch batch, int layer, int x, int y) {
      if (layer != 0) {
         return;
      }

      long elapsed = Clock2.now - this.startTime;
      if (200L > elapsed) {
         return;
      }

      // At exactly 200 this strict test also skips drawing.
      if (elapsed > 200L) {
         long sinceShown = elapsed - 200L;
         int frameIndex;
         if (sinceShown >= 200L && sinceShown < 400L) {
            frameIndex = 1;
         } else {
            frameIndex = 0;
         }

         FrameCatalog catalog = FrameCatalog.INSTANCE;
         byte group = 1;
         int frameId = 281;
         Cell frames = catalog.lookup((byte)group, frameId, false);
         Texture texture = frames.getSlot(frameIndex).getTexture();
         batch.drawTextureFlipped(texture, x, y);
      }
   }
}
