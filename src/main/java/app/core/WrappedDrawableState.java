/*
 * A constant state that delegates theme and configuration queries to a wrapped state. Each
 * newDrawable variant has the wrapped state create a drawable, puts it inside a new TintTarget,
 * sets the target's callback on it and returns the target.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {

   public final Drawable.ConstantState wrapped;


   public WrappedDrawableState(Drawable.ConstantState state) {
      this.wrapped = state;
   }

   @Override
   public final boolean canApplyTheme() {
      return this.wrapped.canApplyTheme();
   }

   @Override
   public final int getChangingConfigurations() {
      return this.wrapped.getChangingConfigurations();
   }

   @Override
   public final Drawable newDrawable() {
      // The inner drawable is assigned after the target is built, so setCallback can use the
      // target's own callback.
      TintTarget target = new TintTarget(null);
      (target.drawable = this.wrapped.newDrawable()).setCallback(target.callback);
      return target;
   }

   @Override
   public final Drawable newDrawable(Resources resources) {
      TintTarget target = new TintTarget(null);
      (target.drawable = this.wrapped.newDrawable(resources)).setCallback(target.callback);
      return target;
   }

   @Override
   public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
      TintTarget target = new TintTarget(null);
      (target.drawable = this.wrapped.newDrawable(resources, theme)).setCallback(target.callback);
      return target;
   }
}
