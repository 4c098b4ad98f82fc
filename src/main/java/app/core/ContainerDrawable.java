/*
 * Shows one child drawable at a time from a shared BaseDrawableState and can cross-fade from the
 * old child to the new one. selectIndex swaps currentDrawable, moves the old child into
 * exitingDrawable when a fade-out duration is set, and uses applyChildAttributes to copy the
 * container's alpha, filter, tint, state, level, bounds and hotspot onto the new child.
 * updateFades then steps both alphas and reschedules itself until both fades finish. Setters save
 * values in the shared state and pass them only to the current child. Size, padding, opacity and
 * constant-state queries scan all children and cache results in state flags, which
 * invalidateDrawable and applyTheme reset.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

public abstract class ContainerDrawable extends Drawable implements Drawable.Callback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the children and every cached flag; mutate replaces it through attachMutatedState, so
     * it must not be null when any query runs.
     */
    public BaseDrawableState state;
    public boolean mutated;
    public Drawable currentDrawable;
    public Drawable exitingDrawable;
    /**
     * Index of the selected child, or -1 when selectIndex got an out-of-range value.
     */
    public int index;
    /**
     * Created lazily by selectIndex and posted by updateFades through scheduleSelf to step the
     * fades.
     */
    public TaskRunner9 fadeRunnable;
    /**
     * Uptime in milliseconds at which the fade-in of currentDrawable ends; 0 means no fade-in is
     * running.
     */
    public long fadeInEnd;
    /**
     * Uptime at which the fade-out of exitingDrawable ends; 0 means the exiting child is not
     * fading.
     */
    public long fadeOutEnd;
    public int alpha;
    /**
     * Set once an alpha has been applied; applyChildAttributes and jumpToCurrentState push alpha
     * to children only after that.
     */
    public boolean alphaApplied;
    public BlockingCallback callbackWrapper;
    /**
     * Null until setHotspotBounds is called; once set, it is replayed onto every newly selected
     * child.
     */
    public Rect hotspotBounds;

    public abstract void attachMutatedState(TintedDrawableState mutableState);

    /**
     * Returns false without doing anything when the index is already selected, so selecting -1
     * twice is a no-op.
     */
    public final boolean selectIndex(int index) {
        if (index == this.index) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        // state.tintFlags acts as the fade-out duration here: a positive value keeps the old child
        // drawn as exitingDrawable instead of hiding it at once.
        if (this.state.tintFlags > 0) {
            if (this.exitingDrawable != null) {
                // Only one exiting child is kept, so a fade that is still running is cut off and
                // hidden before the new one starts.
                this.exitingDrawable.setVisible(false, false);
            }
            if (this.currentDrawable != null) {
                this.exitingDrawable = this.currentDrawable;
                this.fadeOutEnd = now + this.state.tintFlags;
            } else {
                this.exitingDrawable = null;
                this.fadeOutEnd = 0;
            }
        } else {
            if (this.currentDrawable != null) {
                this.currentDrawable.setVisible(false, false);
            }
        }

        // An out-of-range index gives no child and stores -1; for example, index 5 with childCount
        // 3 leaves currentDrawable null.
        Drawable incoming = index >= 0 && index < this.state.childCount
                ? this.state.getChild(index)
                : null;
        this.currentDrawable = incoming;
        this.index = index >= 0 && index < this.state.childCount ? index : -1;

        if (incoming != null) {
            // state.opacity acts as the fade-in duration; if it is 0 or less, fadeInEnd is left as
            // it is.
            int fadeDuration = this.state.opacity;
            if (fadeDuration > 0) {
                this.fadeInEnd = now + fadeDuration;
            }
            applyChildAttributes(incoming);
        }

        // Any pending step is unscheduled before updateFades(true) reschedules it, so only one
        // step callback stays queued.
        if (this.fadeInEnd != 0 || this.fadeOutEnd != 0) {
            if (this.fadeRunnable == null) {
                this.fadeRunnable = new TaskRunner9(1, this);
            } else {
                this.unscheduleSelf(this.fadeRunnable);
            }
            updateFades(true);
        }

        this.invalidateSelf();
        return true;
    }

    /**
     * Copies the container's current settings onto a child that is about to be shown, so it
     * matches whatever the container was told before it was selected.
     */
    public final void applyChildAttributes(Drawable child) {
        if (this.callbackWrapper == null) {
            this.callbackWrapper = new BlockingCallback();
        }
        // Swaps in the wrapper as the child's callback for the duration of the setter calls,
        // keeping the child's previous callback inside the wrapper.
        this.callbackWrapper.wrapped = child.getCallback();
        child.setCallback(this.callbackWrapper);
        try {
            // Alpha is copied only when no fade-in is configured; with a fade-in, updateFades sets
            // the child's alpha instead.
            if (this.state.opacity <= 0 && this.alphaApplied) {
                child.setAlpha(this.alpha);
            }
            // Once a color filter has been set, the filter is applied and the tint list and tint
            // mode are not.
            if (this.state.hasColorFilter) {
                child.setColorFilter(this.state.colorFilter);
            } else {
                if (this.state.autoMirrored) {
                    child.setTintList(this.state.tintList);
                }
                if (this.state.layoutRtl) {
                    child.setTintMode(this.state.tintModeValue);
                }
            }
            child.setVisible(this.isVisible(), true);
            child.setDither(this.state.canConstantState);
            child.setState(this.getState());
            child.setLevel(this.getLevel());
            child.setBounds(this.getBounds());
            if (Build.VERSION.SDK_INT >= 23) {
                child.setLayoutDirection(this.getLayoutDirection());
            }
            child.setAutoMirrored(this.state.hasTint);

            Rect hotspot = this.hotspotBounds;
            if (hotspot != null) {
                child.setHotspotBounds(hotspot.left, hotspot.top, hotspot.right, hotspot.bottom);
            }
        } finally {
            // Runs even if a setter throws, so the child always gets its previous callback back
            // and the wrapper drops its reference.
            BlockingCallback wrapper = this.callbackWrapper;
            Callback original = (Callback) wrapper.wrapped;
            wrapper.wrapped = null;
            child.setCallback(original);
        }
    }

    /**
     * Sets both children's alphas from the time left in each fade, clears finished fades, and with
     * animate true posts fadeRunnable again 16 ms later while either fade is still running.
     */
    public final void updateFades(boolean animate) {
        boolean hasWork = true;
        this.alphaApplied = true;
        long finishTime = SystemClock.uptimeMillis();
        boolean fadingIn;

        if (this.currentDrawable != null) {
            if (this.fadeInEnd == 0) {
                fadingIn = false;
            } else if (this.fadeInEnd > finishTime) {
                long fadeRemaining = this.fadeInEnd - finishTime;
                // Fade-in alpha rises with elapsed time: with duration 200, 100 ms left and alpha
                // 255, 100*255/200 = 127, 255-127 = 128, scaled by 255/255 gives 128.
                this.currentDrawable.setAlpha((0xFF - (int) (fadeRemaining * 0xFF) / this.state.opacity) * this.alpha / 0xFF);
                fadingIn = true;
            } else {
                this.currentDrawable.setAlpha(this.alpha);
                this.fadeInEnd = 0;
                fadingIn = false;
            }
        } else {
            this.fadeInEnd = 0;
            fadingIn = false;
        }

        if (this.exitingDrawable != null) {
            if (this.fadeOutEnd == 0) {
                hasWork = fadingIn;
            } else if (this.fadeOutEnd > finishTime) {
                // Fade-out alpha falls with the time left: with duration 200, 50 ms left and alpha
                // 255, 50*255/200 = 63, then 63*255/255 = 63.
                this.exitingDrawable.setAlpha(
                        (int) ((this.fadeOutEnd - finishTime) * 0xFF) / this.state.tintFlags * this.alpha / 0xFF);
            } else {
                // When the fade-out has ended, the exiting child is hidden and released so draw
                // stops painting it.
                this.exitingDrawable.setVisible(false, false);
                this.exitingDrawable = null;
                this.fadeOutEnd = 0;
                hasWork = fadingIn;
            }
        } else {
            this.fadeOutEnd = 0;
            hasWork = fadingIn;
        }

        // Keep stepping the fade while either drawable is still animating
        if (animate && hasWork) {
            this.scheduleSelf(this.fadeRunnable, finishTime + 16);
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable who) {
        // Any child invalidation clears the cached opacity and padding-related flags, so the next
        // query recomputes them.
        if (this.state != null) {
            this.state.hasLayoutDirection = false;
            this.state.hasPadding = false;
        }
        // Redraw, schedule and unschedule requests are passed up only from the current child;
        // requests from other children are dropped.
        if (who == this.currentDrawable) {
            Callback callback = this.getCallback();
            if (callback != null) {
                callback.invalidateDrawable(this);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == this.currentDrawable) {
            Callback callback = this.getCallback();
            if (callback != null) {
                callback.scheduleDrawable(this, what, when);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == this.currentDrawable) {
            Callback callback = this.getCallback();
            if (callback != null) {
                callback.unscheduleDrawable(this, what);
            }
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Both children follow the container's visibility so their animations start or stop with
        // it.
        boolean changed = super.setVisible(visible, restart);
        if (this.exitingDrawable != null) {
            this.exitingDrawable.setVisible(visible, restart);
        }
        if (this.currentDrawable != null) {
            this.currentDrawable.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The exiting child is drawn after the current one, so during a cross-fade it is painted
        // on top.
        if (this.currentDrawable != null) {
            this.currentDrawable.draw(canvas);
        }
        if (this.exitingDrawable != null) {
            this.exitingDrawable.draw(canvas);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | this.state.getChangingConfigurations();
    }

    /**
     * Unless state.variablePadding is set, it returns the per-side maximum padding over all
     * children, computed once and cached in state.opticalInsets with hasInsets as the marker.
     */
    @Override
    public final boolean getPadding(Rect padding) {
        boolean result;
        Rect containerPadding = null;
        if (!this.state.variablePadding) {
            Rect insets = this.state.opticalInsets;
            // Children that return false from getPadding are ignored; if none report padding, null
            // is cached and the current child's padding is used instead.
            if (insets == null && !this.state.hasInsets) {
                this.state.prepareAllDrawables();
                Rect childPadding = new Rect();
                int count = this.state.childCount;
                Drawable[] drawables = this.state.drawables;
                for (int i = 0; i < count; ++i) {
                    if (drawables[i].getPadding(childPadding)) {
                        if (containerPadding == null) {
                            containerPadding = new Rect(0, 0, 0, 0);
                        }
                        if (childPadding.left > containerPadding.left) {
                            containerPadding.left = childPadding.left;
                        }
                        if (childPadding.top > containerPadding.top) {
                            containerPadding.top = childPadding.top;
                        }
                        if (childPadding.right > containerPadding.right) {
                            containerPadding.right = childPadding.right;
                        }
                        if (childPadding.bottom > containerPadding.bottom) {
                            containerPadding.bottom = childPadding.bottom;
                        }
                    }
                }
                this.state.hasInsets = true;
                this.state.opticalInsets = containerPadding;
            } else {
                containerPadding = insets;
            }
        }
        if (containerPadding != null) {
            padding.set(containerPadding);
            // The result is true only when at least one side of the combined padding is non-zero.
            result = (containerPadding.left | containerPadding.top | containerPadding.bottom | containerPadding.right) != 0;
        } else if (this.currentDrawable != null) {
            result = this.currentDrawable.getPadding(padding);
        } else {
            result = super.getPadding(padding);
        }
        // When state.hasTint is set and the layout direction is 1 (RTL), left and right padding are swapped.
        if (this.state.hasTint && this.getLayoutDirection() == 1) {
            int swap = padding.left;
            padding.left = padding.right;
            padding.right = swap;
        }
        return result;
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        // Themes every child that accepts a theme, adds their configuration flags to the state,
        // and records the theme's density.
        BaseDrawableState s = this.state;
        if (t != null) {
            s.prepareAllDrawables();
            int count = s.childCount;
            Drawable[] drawables = s.drawables;
            for (int i = 0; i < count; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null && drawable.canApplyTheme()) {
                    drawables[i].applyTheme(t);
                    s.childChangingConfigs |= drawables[i].getChangingConfigurations();
                }
            }
            Resources res = t.getResources();
            if (res != null) {
                s.resources = res;
                int densityDpi = res.getDisplayMetrics().densityDpi;
                if (densityDpi == 0) {
                    // A density of 0 falls back to 160.
                    densityDpi = 160;
                }
                int previousDensity = s.targetDensity;
                s.targetDensity = densityDpi;
                // A density change clears the cached constant size and padding so they are
                // recomputed at the new density.
                if (previousDensity != densityDpi) {
                    s.hasConstantSize = false;
                    s.hasInsets = false;
                }
            }
        }
    }

    @Override
    public final boolean canApplyTheme() {
        return this.state.canApplyTheme();
    }

    @Override
    public final void setAlpha(int alpha) {
        // The alpha is applied when it differs from the stored one, or when no alpha has been
        // applied yet.
        if (!this.alphaApplied || this.alpha != alpha) {
            this.alphaApplied = true;
            this.alpha = alpha;
            if (this.currentDrawable != null) {
                if (this.fadeInEnd == 0) {
                    this.currentDrawable.setAlpha(alpha);
                } else {
                    // While a fade-in is running, the faded alpha is recomputed with the new base
                    // value and no step is scheduled.
                    this.updateFades(false);
                }
            }
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void setDither(boolean dither) {
        if (this.state.canConstantState != dither) {
            this.state.canConstantState = dither;
            if (this.currentDrawable != null) {
                this.currentDrawable.setDither(dither);
            }
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The flag is set even when the filter is unchanged, which makes applyChildAttributes
        // prefer the filter over tint for later children.
        this.state.hasColorFilter = true;
        if (this.state.colorFilter != colorFilter) {
            this.state.colorFilter = colorFilter;
            if (this.currentDrawable != null) {
                this.currentDrawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public final void setTint(int color) {
        this.setTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        // Marks a tint list as set, so applyChildAttributes applies it to newly selected children.
        this.state.autoMirrored = true;
        if (this.state.tintList != tint) {
            this.state.tintList = tint;
            if (this.currentDrawable != null) {
                this.currentDrawable.setTintList(tint);
            }
        }
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        // Marks a tint mode as set, so applyChildAttributes applies it to newly selected children.
        this.state.layoutRtl = true;
        if (this.state.tintModeValue != tintMode) {
            this.state.tintModeValue = tintMode;
            if (this.currentDrawable != null) {
                this.currentDrawable.setTintMode(tintMode);
            }
        }
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.state.hasTint;
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        if (this.state.hasTint != mirrored) {
            this.state.hasTint = mirrored;
            if (this.currentDrawable != null) {
                this.currentDrawable.setAutoMirrored(mirrored);
            }
        }
    }

    /**
     * Returns -2 (PixelFormat.TRANSPARENT) when no visible child is shown; otherwise it combines
     * every child's opacity with Drawable.resolveOpacity and caches the result until
     * invalidateDrawable clears it.
     */
    @Override
    public final int getOpacity() {
        int result;
        if (this.currentDrawable != null && this.currentDrawable.isVisible()) {
            if (this.state.hasLayoutDirection) {
                result = this.state.layoutDirection;
            } else {
                this.state.prepareAllDrawables();
                int count = this.state.childCount;
                Drawable[] drawables = this.state.drawables;
                // With zero children the loop is skipped and -2 is cached.
                result = count > 0 ? drawables[0].getOpacity() : -2;
                for (int i = 1; i < count; ++i) {
                    result = Drawable.resolveOpacity(result, drawables[i].getOpacity());
                }
                this.state.layoutDirection = result;
                this.state.hasLayoutDirection = true;
            }
        } else {
            result = -2;
        }
        return result;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        if (this.exitingDrawable != null) {
            this.exitingDrawable.setBounds(bounds);
        }
        if (this.currentDrawable != null) {
            this.currentDrawable.setBounds(bounds);
        }
    }

    @Override
    public final boolean onLevelChange(int level) {
        if (this.exitingDrawable != null) {
            return this.exitingDrawable.setLevel(level);
        }
        if (this.currentDrawable != null) {
            return this.currentDrawable.setLevel(level);
        }
        return false;
    }

    /**
     * Passes the direction to every non-null child and returns only whether the selected child
     * reported a change; below API 23 it always returns false.
     */
    @Override
    public final boolean onLayoutDirectionChanged(int layoutDirection) {
        boolean currentChanged = false;
        BaseDrawableState s = this.state;
        int idx = this.index;
        int count = s.childCount;
        Drawable[] drawables = s.drawables;
        for (int i = 0; i < count; i++) {
            if (drawables[i] != null) {
                boolean ok = Build.VERSION.SDK_INT >= 23 && drawables[i].setLayoutDirection(layoutDirection);
                if (i == idx) {
                    currentChanged = ok;
                }
            }
        }
        s.tintMode = layoutDirection;
        return currentChanged;
    }

    @Override
    public void jumpToCurrentState() {
        boolean changed = false;
        if (this.exitingDrawable != null) {
            this.exitingDrawable.jumpToCurrentState();
            this.exitingDrawable = null;
            changed = true;
        }
        if (this.currentDrawable != null) {
            this.currentDrawable.jumpToCurrentState();
            if (this.alphaApplied) {
                this.currentDrawable.setAlpha(this.alpha);
            }
        }
        if (this.fadeOutEnd != 0) {
            this.fadeOutEnd = 0;
            changed = true;
        }
        if (this.fadeInEnd != 0) {
            this.fadeInEnd = 0;
            changed = true;
        }
        // Redraws only when a fade or an exiting child was actually cleared.
        if (changed) {
            this.invalidateSelf();
        }
    }

    @Override
    public final void setHotspot(float x, float y) {
        if (this.currentDrawable != null) {
            this.currentDrawable.setHotspot(x, y);
        }
    }

    @Override
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        if (this.hotspotBounds == null) {
            this.hotspotBounds = new Rect(left, top, right, bottom);
        } else {
            this.hotspotBounds.set(left, top, right, bottom);
        }
        if (this.currentDrawable != null) {
            this.currentDrawable.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public final void getHotspotBounds(Rect outRect) {
        if (this.hotspotBounds != null) {
            outRect.set(this.hotspotBounds);
        } else {
            // Without stored hotspot bounds, the base Drawable result is returned.
            super.getHotspotBounds(outRect);
        }
    }

    /**
     * Returns the shared state only if every child has a constant state; that check runs once, and
     * its outcome is kept in checkedPadding and checkedConstants.
     */
    @Override
    public final Drawable.ConstantState getConstantState() {
        if (this.state.checkedPadding) {
            if (!this.state.checkedConstants) {
                return null;
            }
        } else {
            this.state.prepareAllDrawables();
            this.state.checkedPadding = true;

            int count = this.state.childCount;
            Drawable[] drawables = this.state.drawables;
            for (int i = 0; i < count; i++) {
                if (drawables[i].getConstantState() == null) {
                    this.state.checkedConstants = false;
                    return null;
                }
            }
            this.state.checkedConstants = true;
        }
        // Refreshes the state's configuration mask so drawables created from it report the same
        // changes.
        this.state.changingConfigs = getChangingConfigurations();
        return this.state;
    }

    @Override
    public Drawable mutate() {
        Drawable self = this;
        if (!mutated && super.mutate() == self) {
            AnimatedStateDrawable dr = (AnimatedStateDrawable) self;
            TintedDrawableState s = new TintedDrawableState((TintedDrawableState) dr.constantState, dr, null);
            s.themeKeys = s.themeKeys.clone();
            s.colorStates = s.colorStates.clone();
            attachMutatedState(s);
            mutated = true;
        }
        return self;
    }

    @Override
    public final Drawable getCurrent() {
        return this.currentDrawable;
    }

    /**
     * With state.hasOpaque set, the size is the cached value from computeConstantSize, recomputed
     * lazily after applyTheme clears hasConstantSize; otherwise it comes from the current child or
     * is 0.
     */
    @Override
    public final int getMinimumWidth() {
        int result;
        if (this.state.hasOpaque) {
            if (!this.state.hasConstantSize) {
                this.state.computeConstantSize();
            }
            result = this.state.minWidth;
        } else {
            result = this.currentDrawable != null ? this.currentDrawable.getMinimumWidth() : 0;
        }
        return result;
    }

    @Override
    public final int getMinimumHeight() {
        int result;
        if (this.state.hasOpaque) {
            if (!this.state.hasConstantSize) {
                this.state.computeConstantSize();
            }
            result = this.state.minHeight;
        } else {
            result = this.currentDrawable != null ? this.currentDrawable.getMinimumHeight() : 0;
        }
        return result;
    }

    @Override
    public final int getIntrinsicWidth() {
        int result;
        if (this.state.hasOpaque) {
            if (!this.state.hasConstantSize) {
                this.state.computeConstantSize();
            }
            result = this.state.intrinsicWidth;
        } else {
            // With no current child, -1 is returned, the Drawable value for having no intrinsic
            // size.
            result = this.currentDrawable != null ? this.currentDrawable.getIntrinsicWidth() : -1;
        }
        return result;
    }

    @Override
    public final int getIntrinsicHeight() {
        int result;
        if (this.state.hasOpaque) {
            if (!this.state.hasConstantSize) {
                this.state.computeConstantSize();
            }
            result = this.state.intrinsicHeight;
        } else {
            result = this.currentDrawable != null ? this.currentDrawable.getIntrinsicHeight() : -1;
        }
        return result;
    }

    @Override
    public final void getOutline(Outline paramOutline) {
        if (this.currentDrawable != null) {
            this.currentDrawable.getOutline(paramOutline);
        }
    }
}
