package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;

import app.core.CollapsingTextHelper;
import app.core.EditTextBinder;
import app.core.EndIconLayout;
import app.core.LabelViews;
import app.core.SceneOps;

/**
 * The text field frame: an EditText with a floating hint, start labels (startLayout), the end
 * icon and suffix row (endLayout), and error and counter texts (indicatorViewController). The
 * members are the ones its helpers use.
 */
public class TextInputLayout extends LinearLayout {
    /** The edit text this layout frames, or null before one is added. */
    public EditText editText;
    /** Told each time an edit text is attached (the end icon row's binders). */
    public final LinkedHashSet<EditTextBinder> editTextAttachedListeners = new LinkedHashSet<>();
    /** The end icon, error icon and suffix row. */
    public EndIconLayout endLayout;
    /** The prefix text and start icon that label the edit text. */
    public LabelViews startLayout;
    /** The error and counter state. */
    public final IndicatorViewController indicatorViewController = new IndicatorViewController();
    /** Whether the hint is expanded into the empty field (not floated above it). */
    public boolean b;
    /** Draws the hint and animates it between the expanded and collapsed positions. */
    public CollapsingTextHelper collapsingTextHelper;
    public int boxBackgroundMode;
    public boolean hintEnabled = true;
    public CharSequence hint;
    public boolean placeholderEnabled;
    public CharSequence placeholderText;
    public boolean counterEnabled;
    public boolean counterOverflowed;
    public int counterMaxLength = -1;
    /** Pads the edit text's end so its text keeps clear of the end row. */
    public ColorDrawable endDummyDrawable;
    /** The edit text's own end drawable, held while the padding drawable takes its place. */
    private Drawable originalEndDrawable;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.collapsingTextHelper = new CollapsingTextHelper(this);
    }

    /** Takes the added EditText as the field and tells the attach listeners. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText && this.editText == null) {
            this.editText = (EditText) child;
            for (EditTextBinder binder : this.editTextAttachedListeners) {
                binder.attachEditText(this);
            }
        }
    }

    public EditText getEditText() {
        return this.editText;
    }

    public CharSequence getHint() {
        return this.hintEnabled ? this.hint : null;
    }

    public CharSequence getError() {
        return this.indicatorViewController.errorEnabled ? this.indicatorViewController.errorText : null;
    }

    public CharSequence getPlaceholderText() {
        return this.placeholderEnabled ? this.placeholderText : null;
    }

    public int getCounterMaxLength() {
        return this.counterMaxLength;
    }

    /** The counter's description while the text is over the limit, else null. */
    public CharSequence getCounterOverflowDescription() {
        SceneOps counter = this.indicatorViewController.counterLabel;
        if (this.counterEnabled && this.counterOverflowed && counter != null) {
            return counter.getContentDescription();
        }
        return null;
    }

    public int getBoxBackgroundMode() {
        return this.boxBackgroundMode;
    }

    /** Whether an error text is set to be shown. */
    public boolean shouldShowError() {
        return this.indicatorViewController.errorEnabled && !TextUtils.isEmpty(this.indicatorViewController.errorText);
    }

    public void setEndIconVisible(boolean visible) {
        this.endLayout.setEndIconVisible(visible);
    }

    public boolean isEndIconVisible() {
        return this.endLayout.isEndIconVisible();
    }

    /**
     * Sets or clears the end padding drawable on the edit text so its text stops where the end
     * row begins; true when the drawables changed.
     */
    public boolean updateDummyDrawables() {
        EditText editText = this.editText;
        if (editText == null || this.endLayout == null) {
            return false;
        }
        Drawable[] drawables = editText.getCompoundDrawablesRelative();
        boolean showsEnd = this.endLayout.isEndIconVisible() || this.endLayout.isErrorIconVisible()
                || (this.endLayout.suffixText != null && !this.endLayout.suffixHidden);
        int width = showsEnd ? this.endLayout.getMeasuredWidth() - editText.getPaddingEnd() : 0;
        if (width > 0) {
            if (drawables[2] != this.endDummyDrawable) {
                this.originalEndDrawable = drawables[2];
            }
            if (this.endDummyDrawable == null || this.endDummyDrawable.getBounds().width() != width) {
                this.endDummyDrawable = new ColorDrawable();
                this.endDummyDrawable.setBounds(0, 0, width, 1);
            } else if (drawables[2] == this.endDummyDrawable) {
                return false;
            }
            editText.setCompoundDrawablesRelative(drawables[0], drawables[1], this.endDummyDrawable, drawables[3]);
            return true;
        }
        if (this.endDummyDrawable != null && drawables[2] == this.endDummyDrawable) {
            editText.setCompoundDrawablesRelative(drawables[0], drawables[1], this.originalEndDrawable, drawables[3]);
            this.originalEndDrawable = null;
            this.endDummyDrawable = null;
            return true;
        }
        return false;
    }
}
