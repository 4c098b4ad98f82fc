/*
 * Handles touch input for a CoordinatorLayout behavior that follows vertical drags of a single
 * pointer. onInterceptTouchEvent reads the system touch slop on first use. While dragging, it
 * claims a move once the pointer has travelled further than the slop from lastY. onTouchEvent
 * keeps lastY and activePointerId current and moves to the remaining pointer when the active one
 * lifts. Its shared reset path clears the drag state and recycles the VelocityTracker. Both
 * methods feed events to the tracker whenever one exists.
 */
package app.core;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeTouchBehavior extends OffsetBehavior {
   public boolean isDragging;
   public VelocityTracker velocityTracker;
   public int lastY;
   /**
    * -1 means no pointer is being tracked, and moves are ignored in that state.
    */
   public int activePointerId;
   /**
    * -1 means the slop has not been read yet. The first intercept call fills it in from
    * ViewConfiguration.
    */
   public int touchSlop = -1;

   public SwipeTouchBehavior() {
   }

   public SwipeTouchBehavior(int offset) {
      super(offset);
   }

   @Override
   public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      if (this.touchSlop < 0) {
         this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
      }

      // Action 2 is a move. For example, moving 30 px against a slop of 24 updates lastY and
      // intercepts the gesture.
      if (event.getActionMasked() == 2 && this.isDragging) {
         int pointerId = this.activePointerId;
         if (pointerId == -1) {
            return false;
         }

         int pointerIndex = event.findPointerIndex(pointerId);
         if (pointerIndex == -1) {
            return false;
         }

         int y = (int)event.getY(pointerIndex);
         if (Math.abs(y - this.lastY) > this.touchSlop) {
            this.lastY = y;
            return true;
         }
      }

      if (event.getActionMasked() == 0) {
         this.activePointerId = -1;
         event.getX();
         event.getY();
         KeyFactory.castOrThrow(child);
         throw null;
      } else {
         VelocityTracker tracker = this.velocityTracker;
         if (tracker != null) {
            tracker.addMovement(event);
         }

         return false;
      }
   }

   @Override
   public boolean onTouchEvent(View view, MotionEvent event) {
      label42: {
         // Action codes follow MotionEvent: 1 is up, 2 is move, 3 is cancel, and 6 is a secondary
         // pointer going up.
         switch (event.getActionMasked()) {
            case 1:
               VelocityTracker upTracker = this.velocityTracker;
               if (upTracker != null) {
                  upTracker.addMovement(event);
                  this.velocityTracker.computeCurrentVelocity(1000);
                  this.velocityTracker.getYVelocity(this.activePointerId);
                  DuelUtils.requireNull(view);
                  throw null;
               }
               break;
            case 2:
               int pointerIndex = event.findPointerIndex(this.activePointerId);
               if (pointerIndex != -1) {
                  this.lastY = (int)event.getY(pointerIndex);
                  DuelUtils.requireNull(view);
                  throw null;
               }

               return false;
            case 3:
               break;
            case 4:
            case 5:
            default:
               break label42;
            case 6:
               // Continue with the other pointer when the primary one goes up.
               int newIndex = event.getActionIndex() == 0 ? 1 : 0;
               this.activePointerId = event.getPointerId(newIndex);
               // Adding 0.5 rounds the new pointer's y to the nearest pixel, where the other casts
               // truncate.
               this.lastY = (int)(event.getY(newIndex) + 0.5F);
               break label42;
         }

         // Cancel, and an up with no tracker, reach this point. The drag ends, no pointer is
         // tracked, and the recycled tracker is set to null so it is not used again.
         this.isDragging = false;
         this.activePointerId = -1;
         VelocityTracker releasedTracker = this.velocityTracker;
         if (releasedTracker != null) {
            releasedTracker.recycle();
            this.velocityTracker = null;
         }
      }

      // Events that leave the labelled block still reach the tracker, for example pointer changes
      // and unlisted actions. After a reset the tracker is null, so nothing is recorded.
      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
         tracker.addMovement(event);
      }

      return this.isDragging;
   }
}
