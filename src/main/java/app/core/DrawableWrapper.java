/*
 * Wraps another Android Drawable and forwards drawing, size, padding, state, alpha, tint, filter
 * and mirroring calls straight to it. The constructor registers the wrapper as the inner
 * drawable's callback. Invalidation and scheduling requests from the inner drawable are then
 * re-raised on the wrapper and reach whatever callback the wrapper itself has. Bounds and level
 * changes on the wrapper are pushed down to the inner drawable. The forwarding methods dereference
 * the drawable field without a null check, so it must be set while they run.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {
   public Drawable drawable;

   public DrawableWrapper(Drawable drawable0) {
      Drawable previous;
      if ((previous = this.drawable) != null) {
         previous.setCallback((Drawable.Callback)null);
      }

      this.drawable = drawable0;
      if (drawable0 != null) {
         // Without this registration, the inner drawable's redraw and animation requests would not
         // reach the wrapper's host.
         drawable0.setCallback(this);
      }

   }

   @Override
   public void draw(Canvas c) {
      this.drawable.draw(c);
   }

   @Override
   public final int getChangingConfigurations() {
      return this.drawable.getChangingConfigurations();
   }

   @Override
   public final Drawable getCurrent() {
      return this.drawable.getCurrent();
   }

   @Override
   public int getIntrinsicHeight() {
      return this.drawable.getIntrinsicHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.drawable.getIntrinsicWidth();
   }

   @Override
   public final int getMinimumHeight() {
      return this.drawable.getMinimumHeight();
   }

   @Override
   public final int getMinimumWidth() {
      return this.drawable.getMinimumWidth();
   }

   @Override
   public final int getOpacity() {
      return this.drawable.getOpacity();
   }

   @Override
   public final boolean getPadding(Rect padding) {
      return this.drawable.getPadding(padding);
   }

   @Override
   public final int[] getState() {
      return this.drawable.getState();
   }

   @Override
   public final Region getTransparentRegion() {
      return this.drawable.getTransparentRegion();
   }

   @Override
   public final void invalidateDrawable(Drawable drawable) {
      // The argument is ignored: any inner invalidation redraws the wrapper as a whole.
      this.invalidateSelf();
   }

   @Override
   public final boolean isAutoMirrored() {
      return this.drawable.isAutoMirrored();
   }

   @Override
   public final boolean isStateful() {
      return this.drawable.isStateful();
   }

   @Override
   public final void jumpToCurrentState() {
      this.drawable.jumpToCurrentState();
   }

   @Override
   public final void onBoundsChange(Rect bounds) {
      // Keeps the inner drawable's bounds equal to the wrapper's, so it draws in the same area.
      this.drawable.setBounds(bounds);
   }

   @Override
   public final boolean onLevelChange(int level) {
      // The inner result tells Drawable whether the level change altered appearance and needs a
      // redraw.
      return this.drawable.setLevel(level);
   }

   @Override
   public final void scheduleDrawable(Drawable d, Runnable what, long when) {
      // Scheduling is re-issued on the wrapper so that its own callback handles the timing.
      this.scheduleSelf(what, when);
   }

   @Override
   public final void setAlpha(int alpha) {
      this.drawable.setAlpha(alpha);
   }

   @Override
   public final void setAutoMirrored(boolean autoMirrored) {
      this.drawable.setAutoMirrored(autoMirrored);
   }

   @Override
   public final void setChangingConfigurations(int configs) {
      this.drawable.setChangingConfigurations(configs);
   }

   @Override
   public final void setColorFilter(ColorFilter cf) {
      this.drawable.setColorFilter(cf);
   }

   @Override
   public final void setDither(boolean dither) {
      this.drawable.setDither(dither);
   }

   @Override
   public final void setFilterBitmap(boolean filterBitmap) {
      this.drawable.setFilterBitmap(filterBitmap);
   }

   @Override
   public void setHotspot(float x, float y) {
      this.drawable.setHotspot(x, y);
   }

   @Override
   public void setHotspotBounds(int left, int top, int right, int bottom) {
      this.drawable.setHotspotBounds(left, top, right, bottom);
   }

   @Override
   public final void setTint(int tintColor) {
      this.drawable.setTint(tintColor);
   }

   @Override
   public final void setTintList(ColorStateList tint) {
      this.drawable.setTintList(tint);
   }

   @Override
   public final void setTintMode(PorterDuff.Mode tintMode) {
      this.drawable.setTintMode(tintMode);
   }

   @Override
   public boolean setVisible(boolean visible, boolean restart) {
      // Because of the short-circuit, the inner drawable's setVisible is skipped when super
      // reports a change; it runs only when super reports none.
      return super.setVisible(visible, restart) || this.drawable.setVisible(visible, restart);
   }

   @Override
   public final void unscheduleDrawable(Drawable d, Runnable what) {
      // Mirrors scheduleDrawable, cancelling through the wrapper.
      this.unscheduleSelf(what);
   }
}
