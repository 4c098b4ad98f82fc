package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/**
 * The dropdown menu end icon: a tap on the icon or the field opens or closes the field's
 * dropdown, and the arrow flips (fades out, changes checked state, fades back in) to show which.
 * A tap that lands just after the popup was dismissed by that same touch does not reopen it.
 */
public final class FadeView extends EndIconDelegate {
    public final ClickHandler2 clickListener = new ClickHandler2(2, this);
    public final FocusChangeHandler focusListener = new FocusChangeHandler(this, 1);
    public AutoCompleteTextView textView;
    /** Whether the edit text has focus; the icon is activated while it does. */
    public boolean focused;
    /** Whether the arrow shows the open state. */
    public boolean checked;
    /** Set when the popup was dismissed, so the tap that dismissed it does not reopen it. */
    public boolean dismissed;
    public long dismissedAt = Long.MAX_VALUE;
    /** Cleared by a tap more than 300 ms after the previous one. */
    public boolean repeatTap;
    public long lastTapTime = Long.MAX_VALUE;
    /** Fades the arrow back in once its checked state has changed. */
    public ValueAnimator animator;
    public ValueAnimator fadeOutAnimator;

    public FadeView(EndIconLayout layout) {
        super(layout);
    }

    @Override
    public void initialize() {
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeIn.setInterpolator(MathUtil.linearInterpolator);
        fadeIn.setDuration(67);
        fadeIn.addUpdateListener(new AnimatorUpdater(this, 2));
        this.animator = fadeIn;
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(MathUtil.linearInterpolator);
        fadeOut.setDuration(50);
        fadeOut.addUpdateListener(new AnimatorUpdater(this, 2));
        fadeOut.addListener(new AnimatorCallbackAdapter(6, this));
        this.fadeOutAnimator = fadeOut;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusListener;
    }

    /** Hears touch exploration turning on and off (see TouchExplorationListener). */
    @Override
    public EndIconDelegate getAccessibilityDelegate() {
        return this;
    }

    @Override
    public boolean isEnabled() {
        return checked;
    }

    @Override
    public boolean isSupported() {
        return focused;
    }

    @Override
    public void setupEditText(EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        AutoCompleteTextView field = (AutoCompleteTextView) editText;
        this.textView = field;
        field.setOnTouchListener(new TapDebouncer(this));
        field.setOnDismissListener(new DismissListener(this));
        field.setThreshold(0);
        if (field.getInputType() == 0) {
            endIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /** A click on the end icon. */
    public void handleClick() {
        onTap();
    }

    /**
     * Opens or closes the dropdown, unless the popup was dismissed by this same touch (a
     * repeat tap in the 300 ms window clears that mark, so a deliberate tap still works).
     */
    public void onTap() {
        AutoCompleteTextView field = this.textView;
        if (field == null) {
            return;
        }
        long sinceDismiss = System.currentTimeMillis() - dismissedAt;
        if (repeatTap || sinceDismiss < 0 || sinceDismiss > 300) {
            dismissed = false;
        }
        if (!dismissed) {
            updateState(!checked);
            if (checked) {
                field.requestFocus();
                field.showDropDown();
            } else {
                field.dismissDropDown();
            }
        } else {
            dismissed = false;
        }
    }

    /** Shows the arrow open or closed: fades it out, and the fade-in follows (see prepare). */
    public void updateState(boolean open) {
        if (checked != open) {
            checked = open;
            animator.cancel();
            fadeOutAnimator.start();
        }
    }

    /** Called once the arrow has faded out, before it fades back in: shows the new state. */
    public void prepare() {
        endIconView.setChecked(checked);
    }

    /** Refreshes the icon's checked and activated look after focus changed. */
    public void update() {
        layout.applyEndIconTint(false);
    }

    public void setFocusHighlight(boolean open) {
        updateState(open);
    }
}
