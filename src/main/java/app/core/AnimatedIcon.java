/*
 * Draws a short frame animation from one of two catalog cells as a selection rule, picking the
 * cell by kind. The rule counts as enabled only after 450 units of Clock2.now have passed since
 * the object was created.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class AnimatedIcon extends SelectionRule {
      public final short kind;
      /**
       * Captured once at construction, so both the enabled check and the frame index count from
       * creation.
       */
      public final long startTime = Clock2.now;

      public AnimatedIcon(short kind) {
         this.kind = kind;
      }

      @Override
      public final boolean isEnabled() {
         return Clock2.now - this.startTime > 450L;
      }

      @Override
      public final void applyTo(FlippedSpriteBatch batch, int pass, int x, int y) {
         // Only pass 0 draws; any other pass leaves the batch untouched.
         if(pass == 0) {
            FrameCatalog catalog = FrameCatalog.INSTANCE;
            byte page = 10;
            // A kind of 40 selects frame 314; every other kind uses 303.
            int frame = this.kind == 40?314:303;
            Cell cell = catalog.lookup(page, frame, false);
            // The frame advances every 75 ticks and is clamped to 0..5, so an elapsed time of 200
            // gives frame 2 and an elapsed time of 1000 gives 13, clamped to 5.
            int frameIdx = (int)((Clock2.now - this.startTime) / 75L);
            frameIdx = frameIdx >= 0?(frameIdx > 5?5:frameIdx):0;
            Texture tex = cell.getSlot(frameIdx).getTexture();
            batch.setColor(Color.WHITE);
            float h = 6.33F;
            float w = 1.66F;
            float h2 = 12.0F;
            float w2 = 12.0F;
            batch.drawTextureSourceFlip(tex, (float)x + w, (float)y + h, h2, w2, tex.getWidth(), tex.getHeight(), false, false);
            batch.setBlendMode(BlendMode.DEFAULT);
         }

      }
   }
