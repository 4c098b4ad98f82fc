/*
 * Animator listener for one item's move in ViewItemAnimator. If the move is cancelled, it puts the
 * view's translation back to zero on whichever axes were moving. When the move ends, it detaches
 * itself from the ViewPropertyAnimator, ends the holder's animation, removes the holder from
 * fadeOutViews and lets the manager report completion if nothing else is running.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimationListener extends AnimatorListenerAdapter {
   public final View view;
   public final int translateX;
   public final Key holder;
   public final ViewItemAnimator manager;
   public final int translateY;
   public final ViewPropertyAnimator animator;

   public MoveAnimationListener(ViewItemAnimator manager, Key holder, int translateX, View view, int translateY, ViewPropertyAnimator animator) {
      this.manager = manager;
      this.holder = holder;
      this.translateX = translateX;
      this.view = view;
      this.translateY = translateY;
      this.animator = animator;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      int deltaX = this.translateX;
      View target = this.view;
      // Only an axis with a non-zero offset was animated, so only that axis is reset.
      if (deltaX != 0) {
         target.setTranslationX(0.0F);
      }

      if (this.translateY != 0) {
         target.setTranslationY(0.0F);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // A ViewPropertyAnimator belongs to its view and is reused, so the listener is cleared to
      // keep later animations on the same view from calling back here.
      this.animator.setListener(null);
      ViewItemAnimator itemAnimator = this.manager;
      Key key = this.holder;
      itemAnimator.endAnimation(key);
      itemAnimator.fadeOutViews.remove(key);
      // The idle check runs after the key is removed so that this finished item no longer counts
      // as running.
      itemAnimator.dispatchFinishedIfIdle();
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      this.manager.getClass();
   }
}
