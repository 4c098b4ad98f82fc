/*
 * Starts and cancels a list of view animations as one unit, pushing shared settings onto each
 * holder's view animator before starting it. The running flag makes start and cancel each act once
 * until the other is called; start sets the flag even when the list is empty.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimatorGroup {
   public boolean running;
   public Interpolator interpolator;
   public StateListener listener;
   /**
    * A negative value, the default -1, leaves each holder's duration unchanged.
    */
   public long delay = -1L;
   public final ListenerAdapter updateListener = new ListenerAdapter(this);
   public final ArrayList<ViewAnimatorHolder> animators = new ArrayList<>();

   public final void start() {
      if (running) {
         return;
      }
      for (ViewAnimatorHolder holder : animators) {
         long delay = this.delay;
         if (delay >= 0L) {
            holder.setAnimationDuration(delay);
         }
         Interpolator interpolator = this.interpolator;
         if (interpolator != null) {
            // A null view skips this holder's interpolator; the start call below fetches the view
            // again and checks it on its own.
            View view = (View) holder.viewRef.get();
            if (view != null) {
               view.animate().setInterpolator(interpolator);
            }
         }
         if (listener != null) {
            holder.setAnimationListener(updateListener);
         }
         View view = (View) holder.viewRef.get();
         if (view != null) {
            view.animate().start();
         }
      }
      running = true;
   }

   public final void cancel() {
      if (!running) {
         return;
      }
      for (ViewAnimatorHolder holder : animators) {
         holder.cancelAnimation();
      }
      running = false;
   }
}
