/*
 * Base for behaviours attached to the end icon of a Material TextInputLayout. The constructor
 * copies the input layout, context and icon button out of an EndIconLayout. Subclasses must
 * implement initialize and may override the lifecycle, listener and accessibility hooks, most of
 * which do nothing or return false, 0 or null by default.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {

    public final Context context;

    public final TextInputLayout inputLayout;

    public final EndIconLayout layout;

    public final CheckableImageButton endIconView;

    /**
     * layout is assigned before context is read from it, and a null EndIconLayout fails on the
     * first line.
     */
    public EndIconDelegate(EndIconLayout endIconLayout) {
        this.inputLayout = endIconLayout.inputLayout;
        this.layout = endIconLayout;
        this.context = layout.getContext();
        this.endIconView = layout.endIconView;
    }

    public abstract void initialize();

    public int getMinLength() {
        return 0;
    }

    public void onStart() {
    }

    /** Called before the edit text changes; nothing by default. */
    public void beforeEdit() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * True for FadeView instances even when they do not override this method.
     */
    public boolean isPasswordToggle() {
        return (this instanceof FadeView);
    }

    /**
     * Accepts every input type unless a subclass overrides this.
     */
    public boolean isValidType(int inputType) {
        return true;
    }

    public int getIconRes() {
        return 0;
    }

    /**
     * Returns null unless a subclass supplies a listener; the two focus getters and
     * getAccessibilityDelegate share this default.
     */
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return null;
    }

    public View.OnFocusChangeListener getFocusChangeListenerForEnd() {
        return null;
    }

    public EndIconDelegate getAccessibilityDelegate() {
        return null;
    }

    public void setupEditText(EditText editText) {
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
    }

    /**
     * Passes false to the layout's applyEndIconTint, and because it is final, subclasses cannot
     * change this.
     */
    public final void hideEndIcon() {
        layout.applyEndIconTint(false);
    }
}
