/*
 * Drives a host view through window-insets animations, keeping one AnimationBackend per animation
 * in stateMap. onPrepare records the view's screen y before layout changes. onStart measures again
 * and translates the view by the difference, so it first appears at its old spot. onProgress
 * pushes each running animation's fraction into its state and lets the host apply the translation.
 * onEnd clears the translation and drops the state.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java.util.Collections;
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
   /**
    * Keyed by WindowInsetsAnimation; stateFor creates entries on demand and onEnd removes them.
    */
   public final HashMap stateMap = new HashMap();
   public final TranslationBinder host;
   /**
    * Reused on every onProgress call; animationsView is a read-only wrapper over this same list,
    * created once, so the host always sees the current contents.
    */
   public ArrayList animations;
   public List animationsView;

   public InsetsAnimationCallback(TranslationBinder host) {
      // host.viewId is passed to the platform Callback constructor as the dispatch mode.
      super(host.viewId);
      this.host = host;
   }

   @Override
   public final void onEnd(WindowInsetsAnimation animation) {
      TranslationBinder host = this.host;
      // Ensures a state entry exists; the entry is removed at the end of this method either way.
      this.stateFor(animation);
      View view = (View)host.view;
      float translation = 0.0F;
      view.setTranslationY(translation);
      this.stateMap.remove(animation);
   }

   @Override
   public final void onPrepare(WindowInsetsAnimation animation) {
      TranslationBinder host = this.host;
      this.stateFor(animation);
      View view = (View)host.view;
      int[] location = host.location;
      view.getLocationOnScreen(location);
      // location[1] is the y on screen; onStart compares its new measurement with this value.
      host.position = location[1];
   }

   @Override
   public final WindowInsets onProgress(WindowInsets insets, List running) {
      ArrayList animations = this.animations;
      if (animations == null) {
         animations = new ArrayList(running.size());
         this.animations = animations;
         this.animationsView = Collections.unmodifiableList(animations);
      } else {
         animations.clear();
      }

      // Walks running from last to first, so the animations list ends up in reverse order of
      // running.
      for(int i = running.size() - 1; i >= 0; --i) {
         WindowInsetsAnimation animation = (WindowInsetsAnimation)running.get(i);
         AnimationBackend state = this.stateFor(animation);
         float fraction = animation.getFraction();
         state.animator.setProgress(fraction);
         this.animations.add(state);
      }

      TranslationBinder host = this.host;
      // The insets are wrapped without a view; the host receives them with the read-only state
      // list, and the holder's platform insets are returned.
      WindowInsetHolder holder = WindowInsetHolder.ofView((View)null, insets);
      host.applyTranslation(holder, this.animationsView);
      return holder.getPlatformInsets();
   }

   @Override
   public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
      TranslationBinder host = this.host;
      this.stateFor(animation);
      InsetsBox lower = InsetsBox.fromInsets(bounds.getLowerBound());
      InsetsBox upper = InsetsBox.fromInsets(bounds.getUpperBound());
      Object target = host.view;
      View view = (View)target;
      int[] location = host.location;
      view.getLocationOnScreen(location);
      int top = location[1];
      // offset is the old y minus the new y; for example, 1200 recorded in onPrepare and 800 now
      // gives 400, shifting the view back down to where it was.
      int offset = host.offset = host.position - top;
      ((View)target).setTranslationY((float)offset);
      SystemApiCompat.noOp();
      // The returned bounds are rebuilt from the lower and upper bounds after a round trip through
      // InsetsBox.
      return SystemApiCompat.createInsetsBounds(lower.toInsets(), upper.toInsets());
   }

   public final AnimationBackend stateFor(WindowInsetsAnimation animation) {
      AnimationBackend state = (AnimationBackend)this.stateMap.get(animation);
      if (state == null) {
         state = new AnimationBackend(0, null, 0L);
         // The InsetsAnimationWrapper animator is attached only on API 30 or above; otherwise the
         // animator stays as the constructor set it.
         if (Build.VERSION.SDK_INT >= 30) {
            state.animator = new InsetsAnimationWrapper(animation);
         }

         this.stateMap.put(animation, state);
      }

      return state;
   }
}
