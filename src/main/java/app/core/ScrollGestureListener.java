/*
 * Turns scroll and fling gestures into scroll state on a SliderModel. Scroll deltas move amountX
 * and amountY directly and are then clamped, while a fast fling stores velocities and restarts the
 * fling timer. Both paths zero any axis the slider has disabled, and both clear the stage's focus
 * when the slider has cancelFocus set and some movement remains. matches() stops a running fling
 * on a handled touch-down, and it resets pointer and drag state when an unhandled event carries a
 * sentinel value.
 */
package app.core;

public final class ScrollGestureListener extends InputController {

   public final SliderModel scroller;


   public ScrollGestureListener(SliderModel scroller) {
      this.scroller = scroller;
   }

   @Override
   public final void onScrollStart(float deltaX, float deltaY) {
      SliderModel slider = this.scroller;
      slider.beginScroll();
      if(!slider.scrollXEnabled) {
         deltaX = 0.0F;
      }

      if(!slider.scrollYEnabled) {
         deltaY = 0.0F;
      }

      // X is subtracted and Y is added, so the two deltas move the amounts in opposite senses, and
      // clampScroll keeps both in range.
      slider.amountX -= deltaX;
      slider.amountY += deltaY;
      slider.clampScroll();
      // Focus is cleared only when some delta is still nonzero after the disabled axes have been
      // zeroed.
      if(slider.cancelFocus && (deltaX != 0.0F || deltaY != 0.0F)) {
         FocusState focus = slider.stage;
         if(focus != null) {
            focus.clearFocus(slider.flickListener, slider);
         }
      }

   }

   @Override
   public final void onScrollEnd(float velocityX, float velocityY) {
      SliderModel slider = this.scroller;
      // A velocity of 150 or less in magnitude counts as no fling, so 120 gives 0 and 200 gives
      // 200. Y is also negated, so -300 becomes 300.
      float x = !(Math.abs(velocityX) > 150.0F) || !slider.scrollXEnabled?0.0F:velocityX;
      float y;
      if(Math.abs(velocityY) > 150.0F && slider.scrollYEnabled) {
         y = -velocityY;
      } else {
         y = 0.0F;
      }

      if(x != 0.0F || y != 0.0F) {
         if(slider.cancelFocus) {
            FocusState focus = slider.stage;
            if(focus != null) {
               focus.clearFocus(slider.flickListener, slider);
            }
         }

         // Resetting the timer to flingDuration starts a new fling with the velocities stored just
         // below.
         slider.flingTimer = slider.flingDuration;
         slider.velocityX = x;
         slider.velocityY = y;
      }

   }

   @Override
   public final boolean matches(ActorEvent event) {
      boolean handled = super.matches(event);
      SliderModel slider = this.scroller;
      if(handled) {
         // A handled touch-down sets the timer to zero, which stops any fling in progress.
         if(((CalendarSnapshot)event).lunarDate == InputEventType.touchDown) {
            slider.flingTimer = 0.0F;
         }

         return true;
      } else {
         if(event instanceof CalendarSnapshot) {
            CalendarSnapshot snapshot = (CalendarSnapshot)event;
            // When either field holds the sentinel -2.1474836E9F, the pointer is dropped, both
            // drag flags are cleared and the pending long press is cancelled.
            if(snapshot.elapsed == -2.1474836E9F || snapshot.ratio == -2.1474836E9F) {
               slider.pointer = -1;
               slider.draggingX = false;
               slider.draggingY = false;
               GestureDetector state = slider.flickListener.engine;
               state.longPressTask.cancel();
               state.fired = true;
            }
         }

         return false;
      }
   }
}
