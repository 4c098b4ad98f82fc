package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Draws the backgrounds of an ActionBarContainer. With lpT1 set, only Op1 is drawn. Otherwise jf0
 * is drawn, then zX1 when Ke0 is set.
 */
public final class ContainerBackgroundDrawable extends Drawable {

   public final Object container;

   public ContainerBackgroundDrawable(ActionBarContainer container) {
      this.container = container;
   }

   @Override
   public final void draw(Canvas canvas) {
      ActionBarContainer container = (ActionBarContainer)this.container;
      if(container.lpT1) {
         Drawable splitBackground = container.Op1;
         if(splitBackground != null) {
            splitBackground.draw(canvas);
         }
      } else {
         // jf0 is drawn before zX1, so zX1 paints over it.
         Drawable background = container.jf0;
         if(background != null) {
            background.draw(canvas);
         }

         Drawable stackedBackground = container.zX1;
         if(stackedBackground != null && container.Ke0) {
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
      // With lpT1 set, the outline still comes from jf0. It is taken only when Op1 is non-null.
      if(container.lpT1) {
         if(container.Op1 == null) {
            return;
         }

         drawable = container.jf0;
      } else {
         drawable = container.jf0;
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
