/*
 * Reads and writes one accessibility property of a View, chosen by the TypedRange flags value: 0
 * is screen-reader focusable, 1 pane title, 2 state description, and anything else heading. At API
 * level minApi or above, both methods call the platform helpers; below it, the value lives in a
 * view tag under tagKey. On that path setValue stores a value only when it differs from getValue's
 * result. It then makes sure a compat accessibility delegate is installed and reports the change.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public abstract class ViewTagBinding {
    /**
     * Change type passed to ViewHelper.notifySubtreeChanged after a stored value changes.
     */
    public final int frameworkId;
    public final int tagKey;
    /**
     * Tag values that are not of this type read back as null.
     */
    public final Class valueType;
    /**
     * Taken from the constructor's accessibilityLevel argument; at this API level or above, the
     * platform helpers are used.
     */
    public final int minApi;

    public ViewTagBinding(int keyId, Class type, int frameworkId, int accessibilityLevel) {
        this.tagKey = keyId;
        this.valueType = type;
        this.frameworkId = frameworkId;
        this.minApi = accessibilityLevel;
    }

    public final void setValue(View view, Object value) {
        if (Build.VERSION.SDK_INT >= this.minApi) {
            // this is cast to TypedRange to read flags, so every instance must be a TypedRange or
            // the cast throws.
            switch (((TypedRange)this).flags) {
                case 0: {
                    Boolean focusable = (Boolean) value;
                    AccessibilityUtils.setScreenReaderFocusable(view, focusable);
                    break;
                }
                case 1: {
                    CharSequence paneTitle = (CharSequence) value;
                    AccessibilityUtils.setAccessibilityPaneTitle(view, paneTitle);
                    break;
                }
                case 2: {
                    CharSequence stateDescription = (CharSequence) value;
                    StateDescriptionHelper.setStateDescription(view, stateDescription);
                    break;
                }
                default: {
                    Boolean heading = (Boolean) value;
                    AccessibilityUtils.setAccessibilityHeading(view, heading);
                }
            }
            return;
        }

        Object current = this.getValue(view);
        boolean changed;
        // Same case split as above, used only to decide whether the new value differs from the
        // stored one.
        switch (((TypedRange)this).flags) {
            case 0: {
                Boolean x = (Boolean) current;
                Boolean y = (Boolean) value;
                // Null counts as false, so writing false over an unset tag gives false ^ false =
                // false, and nothing is stored or reported.
                x = x != null && x;
                y = y != null && y;
                changed = x ^ y;
                break;
            }
            case 1: {
                CharSequence oldText = (CharSequence) current;
                CharSequence newText = (CharSequence) value;
                // TextUtils.equals treats two nulls as equal and compares text content, so the
                // same characters in different CharSequence types count as unchanged.
                changed = !TextUtils.equals(oldText, newText);
                break;
            }
            case 2: {
                CharSequence oldText = (CharSequence) current;
                CharSequence newText = (CharSequence) value;
                changed = !TextUtils.equals(oldText, newText);
                break;
            }
            default: {
                Boolean x = (Boolean) current;
                Boolean y = (Boolean) value;
                x = x != null && x;
                y = y != null && y;
                changed = x ^ y;
            }
        }

        if (changed) {
            // An existing compat wrapper is reused, a plain platform delegate is wrapped, and a
            // view with no delegate gets a new default one.
            View.AccessibilityDelegate accessibilityDelegate = ViewHelper.getAccessibilityDelegate(view);
            AccessibilityDelegateCompat delegateHolder;
            if (accessibilityDelegate == null) {
                delegateHolder = null;
            } else if (accessibilityDelegate instanceof CompatDelegate) {
                delegateHolder = ((CompatDelegate)accessibilityDelegate).delegateCompat;
            } else {
                delegateHolder = new AccessibilityDelegateCompat(accessibilityDelegate);
            }
            ViewHelper.setAccessibilityDelegateCompat(view, delegateHolder == null ? new AccessibilityDelegateCompat() : delegateHolder);
            // The tag is written before the notification, so a getValue call made during it sees
            // the new value.
            view.setTag(this.tagKey, value);
            ViewHelper.notifySubtreeChanged(view, this.frameworkId);
        }
    }

    public final Object getValue(View view) {
        if (Build.VERSION.SDK_INT >= this.minApi) {
            switch (((TypedRange)this).flags) {
                case 0:
                    return AccessibilityUtils.isScreenReaderFocusable(view);
                case 1:
                    return AccessibilityUtils.getAccessibilityPaneTitle(view);
                case 2:
                    return StateDescriptionHelper.getStateDescription(view);
                default:
                    return AccessibilityUtils.isAccessibilityHeading(view);
            }
        } else {
            Object obj2 = view.getTag(this.tagKey);
            return this.valueType.isInstance(obj2) ? obj2 : null;
        }
    }
}
