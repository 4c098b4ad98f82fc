package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Base for drawables that switch appearance based on their state. */
public abstract class StatefulDrawable extends ContainerDrawable {
   /** Constant drawable state for this instance, shared or mutated. */
   public ResourceLayoutBase constantState;
   /** Tracks whether this drawable instance has been mutated. */
   public boolean mutated2;

   public StatefulDrawable() {
   }

   @Override
   public final void applyTheme(Resources.Theme theme) {
      super.applyTheme(theme);
      // Re-applies the current state so theme-dependent colors take effect immediately.
      this.onStateChange(this.getState());
   }

   @Override
   public abstract boolean onStateChange(int[] states);

   @Override
   public Drawable mutate() {
      // The first call clones the shared arrays so changes stay local to this instance; later
      // calls change nothing. constantState must be a TintedDrawableState.
      if (!this.mutated2) {
         super.mutate();
         TintedDrawableState state = (TintedDrawableState)this.constantState;
         state.themeKeys = state.themeKeys.clone();
         state.colorStates = state.colorStates.clone();
         this.mutated2 = true;
      }

      return this;
   }
}
