/*
 * Runs a deferred action picked by kind: 0 animates a FastScrollDecoration's value down to 0, and
 * any other kind makes a StaggeredGridLayoutManager check for gaps; payload must be of the
 * matching type.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class DeferredTask3 implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredTask3(int kind, Object payload) {
       this.kind = kind;
       this.payload = payload;
    }

    @Override
    public void run() {
       int kind = this.kind;
       Object payload = this.payload;
       switch(kind) {
       case 0:
          FastScrollDecoration decoration = (FastScrollDecoration)payload;
          int state = decoration.animationState;
          ValueAnimator animator = decoration.animator;
          // Only states 1 and 2 go on, and state 1 cancels the running animator first. Both then
          // set state 3 and animate from the current value to 0 over 500 ms.
          if(state != 1) {
             if(state != 2) {
                return;
             }
          } else {
             animator.cancel();
          }

          decoration.animationState = 3;
          animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
          animator.setDuration(500L);
          animator.start();
          break;
       default:
          ((StaggeredGridLayoutManager)payload).checkForGaps();
       }

    }
}
