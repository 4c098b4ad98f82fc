/*
 * Watches a view's window insets and, once the view is laid out, turns a change in inset types
 * into a ValueAnimator-driven inset animation. The constructor seeds lastInsets from the view's
 * current insets through an SDK-specific builder. onApplyWindowInsets diffs each new set against
 * lastInsets type by type, picks an interpolator and duration, and posts the animator start to the
 * view. Each return path dispatches the insets to the view, and each path past the callback check
 * stores them as lastInsets first.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener {
    public final TranslationBinder callback;
    /**
     * Insets from the previous apply or from the constructor, and the reference for the next diff;
     * null until some insets are known.
     */
    public WindowInsetHolder lastInsets;

    public WindowInsetsAnimator(View view, TranslationBinder translationBinder) {
        WindowInsetsBuilderImpl windowInsetsBuilderBase;
        TranslationBinder layoutListener = translationBinder;
        this.callback = layoutListener;
        WindowInsetHolder window = ViewHelper.getWindowInsetsCompat(view);
        if (window != null) {
            // The builder is chosen by API level: below 29 the base builder, 29
            // WindowInsetsBuilder, 30 to 33 ChannelWriter, and 34 and up WindowInsetsBuilder34.
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion < 29) {
                windowInsetsBuilderBase = new WindowInsetsBuilderBase(window);
            } else if (sdkVersion >= 34) {
                windowInsetsBuilderBase = new WindowInsetsBuilder34(window);
            } else {
                if (sdkVersion >= 30) {
                    windowInsetsBuilderBase = new ChannelWriter(window);
                } else {
                    windowInsetsBuilderBase = new WindowInsetsBuilder(window);
                }
            }
            window = windowInsetsBuilderBase.getInsetsHolder();
        } else {
            window = null;
        }
        this.lastInsets = window;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Interpolator interpolator;
        int grew;
        View target = view;
        WindowInsets insets = windowInsets;
        // Before the view's first layout nothing is animated; the insets are only recorded and
        // passed on.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetHolder.ofView(target, insets);
            return InsetsAnimationUtil.dispatchApplyWindowInsets(target, insets);
        }
        WindowInsetHolder insetsCompat = WindowInsetHolder.ofView(target, insets);
        // Falls back to the view's current insets when the constructor found none.
        if (this.lastInsets == null) {
            this.lastInsets = ViewHelper.getWindowInsetsCompat(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = insetsCompat;
            return InsetsAnimationUtil.dispatchApplyWindowInsets(target, insets);
        }
        TranslationBinder animationCallback = InsetsAnimationUtil.getAnimationCallback(target);
        // If the view's animation callback already holds these same insets as its source, they are
        // dispatched without starting another animation.
        if (animationCallback != null && Objects.equals((WindowInsetHolder) animationCallback.source, insetsCompat)) {
            return InsetsAnimationUtil.dispatchApplyWindowInsets(target, insets);
        }
        int[] shownTypes = new int[1];
        int[] hiddenTypes = new int[1];
        WindowInsetHolder lastInsetsCompat = this.lastInsets;
        int i = 1;
        // Walk every inset type bit and sort it into grown or shrunk types.
        while (true) {
            InsetsCompat currentImpl = insetsCompat.impl;
            // Bits 1 through 512 are checked, ten types in all, as i doubles each pass.
            if (i <= 512) {
                InsetsBox newTypeInsets = currentImpl.getInsetsForType(i);
                InsetsBox oldTypeInsets = lastInsetsCompat.impl.getInsetsForType(i);
                if (newTypeInsets.left > oldTypeInsets.left || newTypeInsets.top > oldTypeInsets.top || newTypeInsets.right > oldTypeInsets.right || newTypeInsets.bottom > oldTypeInsets.bottom) {
                    grew = 1;
                } else {
                    grew = 0;
                }
                // A type counts only when it moved one way. If some side grew and none shrank, it
                // goes to shownTypes, and the reverse goes to hiddenTypes. Mixed or unchanged
                // types are dropped, so old top 0 and new top 48 with other sides equal marks the
                // type as shown.
                if (grew != ((newTypeInsets.left < oldTypeInsets.left || newTypeInsets.top < oldTypeInsets.top || newTypeInsets.right < oldTypeInsets.right || newTypeInsets.bottom < oldTypeInsets.bottom) ? 1 : 0)) {
                    if (grew != 0) {
                        shownTypes[0] = i | shownTypes[0];
                    } else {
                        hiddenTypes[0] = i | hiddenTypes[0];
                    }
                }
                i <<= 1;
            } else {
                int shown = shownTypes[0];
                int hidden = hiddenTypes[0];
                int changedTypes = shown | hidden;
                // No type changed in a single direction, so the insets are recorded and applied
                // without animation.
                if (changedTypes == 0) {
                    this.lastInsets = insetsCompat;
                    return InsetsAnimationUtil.dispatchApplyWindowInsets(target, insets);
                }
                WindowInsetHolder windowInsetHolder = this.lastInsets;
                // Bit 8 wins, shown before hidden. The mask 519 (512 | 4 | 2 | 1) is then checked
                // the same way, and otherwise the interpolator stays null.
                if ((shown & 8) != 0) {
                    interpolator = InsetsAnimationUtil.OVERSHOOT_INTERPOLATOR;
                } else if ((hidden & 8) != 0) {
                    interpolator = InsetsAnimationUtil.ANIMATION_HELPER;
                } else if ((shown & 519) != 0) {
                    interpolator = InsetsAnimationUtil.DECELERATE_INTERPOLATOR;
                } else if ((hidden & 519) != 0) {
                    interpolator = InsetsAnimationUtil.ACCELERATE_INTERPOLATOR;
                } else {
                    interpolator = null;
                }
                long durationMs = 250;
                // The duration is 250 ms by default, shortened to 160 ms whenever bit 8 is among
                // the changed types.
                if ((changedTypes & 8) != 0) {
                    durationMs = 160;
                }
                AnimationBackend animationBackend = new AnimationBackend(changedTypes, interpolator, durationMs);
                animationBackend.animator.setProgress(0.0f);
                ValueAnimator duration = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(animationBackend.animator.getDuration());
                InsetsBox newInsets = currentImpl.getInsetsForType(changedTypes);
                InsetsBox oldInsets = windowInsetHolder.impl.getInsetsForType(changedTypes);
                // Takes the per-side min and max of old and new insets for the changed types; old
                // bottom 0 and new bottom 800 give lower 0 and upper 800.
                InsetsBox lowerBound = InsetsBox.of(Math.min(newInsets.left, oldInsets.left), Math.min(newInsets.top, oldInsets.top), Math.min(newInsets.right, oldInsets.right), Math.min(newInsets.bottom, oldInsets.bottom));
                InsetsBox upperBound = InsetsBox.of(Math.max(newInsets.left, oldInsets.left), Math.max(newInsets.top, oldInsets.top), Math.max(newInsets.right, oldInsets.right), Math.max(newInsets.bottom, oldInsets.bottom));
                FileStore insetsParams = new FileStore(lowerBound, 4, upperBound);
                // dispatchAnimationStart runs now, before the listeners are attached and before
                // the posted AnimatorStarter runs.
                InsetsAnimationUtil.dispatchAnimationStart(target, insetsCompat, false);
                duration.addUpdateListener(new PathMorphListener(animationBackend, insetsCompat, windowInsetHolder, changedTypes, target));
                duration.addListener(new AnimatorCallbacks(this, animationBackend, target, 1));
                target.post(new AnimatorStarter(target, animationBackend, insetsParams, duration));
                // Stored before returning, so the next apply diffs against these insets.
                this.lastInsets = insetsCompat;
                return InsetsAnimationUtil.dispatchApplyWindowInsets(target, insets);
            }
        }
    }
}
