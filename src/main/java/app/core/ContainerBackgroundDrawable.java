package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Draws the backgrounds of an ActionBarContainer. With isSplit set, only splitBackground is
 * drawn. Otherwise background is drawn, then stackedBackground when isStacked is set.
 */
public final class ContainerBackgroundDrawable extends Drawable {

   public final Object container;

   public ContainerBackgroundDrawable(ActionBarContainer container) {
      this.container = container;
   }

   @Override
   public final void draw(Canvas canvas) {
      ActionBarContainer container = (ActionBarContainer)this.container;
      if(container.isSplit) {
         Drawable splitBackground = container.splitBackground;
         if(splitBackground != null) {
            splitBackground.draw(canvas);
         }
      } else {
         // background is drawn before stackedBackground, so the stacked one paints over it.
         Drawable background = container.background;
         if(background != null) {
            background.draw(canvas);
         }

         Drawable stackedBackground = container.stackedBackground;
         if(stackedBackground != null && container.isStacked) {
            stackedBackground.draw(canvas);
         }
      }

   }

   @Override
   public final int getIntrinsicHeight() {
      return super.getIntrinsicHeight();
   }

   @Override
   public final int getIntrinsicWidth() {
      return super.getIntrinsicWidth();
   }

   @Override
   public final int getOpacity() {
      return 0;
   }

   @Override
   public final void getOutline(Outline outline) {
      ActionBarContainer container = (ActionBarContainer)this.container;
      Drawable drawable;
      // With isSplit set, the outline comes from splitBackground. It is taken only when
      // splitBackground is non-null.
      if(container.isSplit) {
         if(container.splitBackground == null) {
            return;
         }

         drawable = container.splitBackground;
      } else {
         drawable = container.background;
         if(drawable == null) {
            return;
         }
      }

      drawable.getOutline(outline);
   }

   @Override
   public final void setAlpha(int alpha) {}

   @Override
   public final void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {}
}
