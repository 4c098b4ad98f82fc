/*
 * Animation set that wraps one animation and ends the child's view transition on the parent once
 * drawing stops. It posts itself to the parent as soon as it is built. Each drawn frame marks it
 * pending. When the wrapped animation finishes, it marks itself ended and hands itself to
 * PreDrawHelper. Each posted run either reposts itself or calls endViewTransition and sets
 * finished.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimation extends AnimationSet implements Runnable {
   public boolean ended;
   public final ViewGroup parentGroup;
   public final View child;
   /**
    * Starts true so the first posted run reposts itself instead of ending the transition at once.
    */
   public boolean pending = true;
   public boolean finished;

   public DelayedAnimation(Animation animation, ViewGroup parent, View child) {
      super(false);
      this.parentGroup = parent;
      this.child = child;
      this.addAnimation(animation);
      parent.post(this);
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation t) {
      this.pending = true;
      if (this.ended) {
         // Once ended, it keeps reporting more frames until run has ended the view transition and
         // set finished.
         return this.finished ^ true;
      } else {
         if (!super.getTransformation(currentTime, t)) {
            this.ended = true;
            PreDrawHelper.add(this.parentGroup, this);
         }

         return true;
      }
   }

   @Override
   public final void run() {
      // A run reposts only while the animation is unfinished and a frame was drawn since the last
      // run. An ended animation, or one no longer being drawn, gets its transition ended here.
      if (!this.ended && this.pending) {
         this.pending = false;
         this.parentGroup.post(this);
      } else {
         this.parentGroup.endViewTransition(this.child);
         this.finished = true;
      }

   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
      this.pending = true;
      if (this.ended) {
         return this.finished ^ true;
      } else {
         if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.ended = true;
            PreDrawHelper.add(this.parentGroup, this);
         }

         return true;
      }
   }
}
