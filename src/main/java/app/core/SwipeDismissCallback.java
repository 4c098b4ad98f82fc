/*
 * Drag callback that turns a ViewDragHelper drag into a horizontal swipe-to-dismiss.
 * onViewCaptured records the pointer and the view's starting left edge (origin). Clamping limits
 * movement to one width on the sides the behavior's swipeDirection allows, mirrored for
 * right-to-left layout, and vertical movement is pinned. While dragging, alpha fades with distance
 * from origin. On release the view settles back to origin or slides a full width off, and a
 * SwipeDismissRunnable carrying the dismiss decision is posted while the settle continues.
 * activePointer is -1 when no drag is in progress.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends DragCallback {
   public final SwipeDismissBehavior behavior;
   public int origin;
   public int activePointer;

   public SwipeDismissCallback(SwipeDismissBehavior behavior) {
      this.behavior = behavior;
      this.activePointer = -1;
   }

   @Override
   public final void onViewReleased(View view, float xVelocity, float yVelocity) {
      // Freeing the pointer here lets tryCaptureView accept a new pointer.
      activePointer = -1;
      int width = view.getWidth();
      boolean dismiss = true;
      SwipeDismissBehavior behavior = this.behavior;
      int targetLeft;
      settle: {
         if (xVelocity != 0.0F) {
            WeakHashMap cache = ViewHelper.sViewPropertyCache;
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = behavior.swipeDirection;
            boolean towardsDismiss;
            // Direction 2 accepts a fling either way. Direction 0 accepts toward the end side and
            // direction 1 toward the start side, both flipped for right-to-left layout. Any other
            // value never dismisses on a fling.
            if (direction == 2) {
               towardsDismiss = true;
            } else if (direction == 0) {
               towardsDismiss = rtl ? xVelocity < 0.0F : xVelocity > 0.0F;
            } else if (direction == 1) {
               towardsDismiss = rtl ? xVelocity > 0.0F : xVelocity < 0.0F;
            } else {
               towardsDismiss = false;
            }

            if (!towardsDismiss) {
               targetLeft = origin;
               dismiss = false;
               break settle;
            }
         } else {
            // With no fling, only the drag distance counts. For a 400 px view and a 0.5 threshold,
            // a 150 px drag settles back and a 250 px drag slides off.
            int distance = view.getLeft() - origin;
            int threshold = Math.round(view.getWidth() * behavior.dragDismissThreshold);
            if (Math.abs(distance) < threshold) {
               targetLeft = origin;
               dismiss = false;
               break settle;
            }
         }

         // Slide off towards the side the view was flung or dragged to
         if (!(xVelocity < 0.0F) && view.getLeft() >= origin) {
            targetLeft = origin + width;
         } else {
            targetLeft = origin - width;
         }
      }

      // The runnable is posted only while settleCapturedViewAt reports that the settle is still
      // moving.
      if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
         SwipeDismissRunnable settleRunnable = new SwipeDismissRunnable(behavior, view, dismiss);
         WeakHashMap cache = ViewHelper.sViewPropertyCache;
         view.postOnAnimation(settleRunnable);
      }
   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top) {
      float width = (float) view.getWidth();
      SwipeDismissBehavior behavior = this.behavior;
      float startDistance = width * behavior.alphaStartSwipeDistance;
      float endDistance = (float) view.getWidth() * behavior.alphaEndSwipeDistance;
      // Alpha is 1 up to startDistance, 0 from endDistance, and linear between. Example: width 400
      // with 0.1 and 0.6 gives 40 and 240, so a distance of 140 yields alpha 0.5.
      float distance = (float) Math.abs(left - origin);
      if (distance <= startDistance) {
         view.setAlpha(1.0F);
      } else if (distance >= endDistance) {
         view.setAlpha(0.0F);
      } else {
         view.setAlpha(Math.min(Math.max(0.0F, 1.0F - (distance - startDistance) / (endDistance - startDistance)), 1.0F));
      }
   }

   @Override
   public final void onViewCaptured(View view, int pointerId) {
      activePointer = pointerId;
      origin = view.getLeft();
      ViewParent parent = view.getParent();
      if (parent != null) {
         SwipeDismissBehavior behavior = this.behavior;
         // The behavior's flag is true only for the duration of the parent's
         // requestDisallowInterceptTouchEvent call.
         behavior.requestingDisallowInterceptTouchEvent = true;
         parent.requestDisallowInterceptTouchEvent(true);
         behavior.requestingDisallowInterceptTouchEvent = false;
      }
   }

   @Override
   public final int clampViewPositionHorizontal(View view, int left) {
      WeakHashMap cache = ViewHelper.sViewPropertyCache;
      boolean rtl = view.getLayoutDirection() == 1;

      int min;
      int max;
      int direction = behavior.swipeDirection;
      // Direction 0 allows movement only toward the end side, direction 1 only toward the start
      // side, and any other value allows both sides. The side is mirrored when rtl.
      if (direction == 0) {
         if (rtl) {
            min = origin - view.getWidth();
            max = origin;
         } else {
            min = origin;
            max = min + view.getWidth();
         }
      } else if (direction != 1) {
         min = origin - view.getWidth();
         max = origin + view.getWidth();
      } else if (rtl) {
         min = origin;
         max = min + view.getWidth();
      } else {
         min = origin - view.getWidth();
         max = origin;
      }

      return Math.min(Math.max(min, left), max);
   }

   @Override
   public final void onViewDragStateChanged(int state) {
   }

   @Override
   public final int getViewHorizontalDragRange(View view) {
      return view.getWidth();
   }

   @Override
   public final int clampViewPositionVertical(View view, int top) {
      return view.getTop();
   }

   @Override
   public final boolean tryCaptureView(View view, int pointerId) {
      int activePointer = this.activePointer;
      // A second pointer cannot take over a view already being dragged.
      return (activePointer == -1 || activePointer == pointerId) && behavior.canSwipeDismissView(view);
   }
}
