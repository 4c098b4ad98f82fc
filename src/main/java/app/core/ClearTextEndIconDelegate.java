/*
 * Fades and scales a clear-text end icon in and out on a text input layout. initialize builds
 * showAnimator, which plays a scale from 0.8 to 1 together with an alpha from 0 to 1, and
 * fadeOutAnimator, an alpha from 1 to 0. initialize has to run before animateVisibility, which
 * uses both animators. The target state comes from hasFocusAndText, so the icon shows only while
 * the field or icon has focus and the field holds text. Focus changes animate only when the
 * layout's suffixText is set, and onStop animates only when it is null.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pokejia.client.R;

// EndIconDelegate subclass managing a clear-text end icon with animated show/hide
public final class ClearTextEndIconDelegate extends EndIconDelegate {

    public final int longDuration;
    public final int shortDuration;
    public final ClickHandler2 clickListener;
    public final FocusChangeHandler focusListener;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public AnimatorSet showAnimator;
    public ValueAnimator fadeOutAnimator;
    public EditText editText;

    public ClearTextEndIconDelegate(EndIconLayout endIconLayout) {
        super(endIconLayout);
        this.clickListener = new ClickHandler2(1, this);
        this.focusListener = new FocusChangeHandler(this, 0);
        // Both durations read the same theme attribute; they differ only in their fallbacks, 100
        // and 150.
        this.shortDuration = CharUtils.getInt(endIconLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.longDuration = CharUtils.getInt(endIconLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = CharUtils.getInterpolator(endIconLayout.getContext(), R.attr.motionEasingLinearInterpolator, MathUtil.linearInterpolator);
        this.emphasizedInterpolator = CharUtils.getInterpolator(endIconLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, MathUtil.bounceInterpolator);
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        if (this.layout.suffixText == null) {
            return;
        }
        this.animateVisibility(hasFocus);
    }

    @Override
    public final void onStart() {
        EditText localEditText = this.editText;
        if (localEditText != null) {
            // Posted to the view's message queue so the action runs later rather than now; with no
            // edit text attached, nothing is posted.
            localEditText.post(new DeferredAction10(13, this));
        }
    }

    @Override
	public final android.view.View.OnClickListener getOnClickListener() {
        return this.clickListener;
    }

    @Override
	public final int getIconRes() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
	public final void setupEditText(EditText editText) {
        this.editText = editText;
        // Sets the starting visibility directly, without animating.
        this.inputLayout.setEndIconVisible(this.hasFocusAndText());
    }

    @Override
	public final void initialize() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration(this.longDuration);
        // The scale animator uses updater kind 0, while both alpha animators, here and in the
        // fade-out, use kind 1.
        scaleAnimator.addUpdateListener(new AnimatorUpdater(this, 0));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setInterpolator(this.linearInterpolator);
        alphaAnimator.setDuration(this.shortDuration);
        alphaAnimator.addUpdateListener(new AnimatorUpdater(this, 1));
        this.showAnimator = new AnimatorSet();
        this.showAnimator.playTogether(scaleAnimator, alphaAnimator);
        this.showAnimator.addListener(new AnimationVisibilityListener(this, 0));
        ValueAnimator fadeOutAlpha = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAlpha.setInterpolator(this.linearInterpolator);
        fadeOutAlpha.setDuration(this.shortDuration);
        fadeOutAlpha.addUpdateListener(new AnimatorUpdater(this, 1));
        this.fadeOutAnimator = fadeOutAlpha;
        fadeOutAlpha.addListener(new AnimationVisibilityListener(this, 1));
    }

    @Override
	public final int getMinLength() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
	public final android.view.View.OnFocusChangeListener getFocusChangeListenerForEnd() {
        return this.focusListener;
    }

    @Override
	public final android.view.View.OnFocusChangeListener getFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void onStop() {
        if (this.layout.suffixText != null) {
            return;
        }
        this.animateVisibility(this.hasFocusAndText());
    }

    public final void animateVisibility(boolean visible) {
        TextInputLayout inputLayoutRef = this.inputLayout;
        boolean currentlyVisible = inputLayoutRef.isEndIconVisible();
        // When the icon already matches the target, the animator is started and then ended at
        // once, jumping to its final values with no visible transition. For example, a request to
        // show an icon that is already visible ends showAnimator immediately.
        boolean skipAnimation = (currentlyVisible == visible) ? true : false;
        // A show request while showAnimator is running is ignored, so the animation is not
        // restarted. Each direction cancels the other animator first, so the two never run
        // together from here.
        if (visible && !this.showAnimator.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.showAnimator.start();
            if (skipAnimation) {
                this.showAnimator.end();
            }
        }
        else if (!visible) {
            this.showAnimator.cancel();
            this.fadeOutAnimator.start();
            if (skipAnimation) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean hasFocusAndText() {
        View et = this.editText;
        // False when no edit text is attached; a focused field with empty text also gives false.
        return et != null && (et.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
