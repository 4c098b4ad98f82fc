/*
 * Switches the EndIconLayout's tracked EditText to the one currently inside a TextInputLayout. The
 * old field loses the shared text watcher, and it also loses the end-icon delegate's focus
 * listener if it still holds it. The new field gets the watcher, then the delegate is set up with
 * it and focus listeners are attached again.
 */
package app.core;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder
{
    public final EndIconLayout owner;
    
    public EditTextBinder(final EndIconLayout owner) {
        this.owner = owner;
    }
    
    public final void attachEditText(final TextInputLayout textInputLayout) {
        final EndIconLayout owner = this.owner;
        // Returns early when the same field is already attached, so the watcher is not added to it
        // twice.
        if (owner.editText == textInputLayout.getEditText()) {
            return;
        }
        final TextView editText = owner.editText;
        final TextChangeWatcher focusChangeHelper = owner.focusChangeHelper;
        if (editText != null) {
            editText.removeTextChangedListener(focusChangeHelper);
            // Only a listener that is still the delegate's own is cleared, so a focus listener set
            // by other code survives the switch.
            if (this.owner.editText.getOnFocusChangeListener() == this.owner.getEndIconDelegate().getFocusChangeListener()) {
                this.owner.editText.setOnFocusChangeListener(null);
            }
        }
        final EditText newEditText = textInputLayout.getEditText();
        this.owner.editText = newEditText;
        if (newEditText != null) {
            newEditText.addTextChangedListener(focusChangeHelper);
        }
        this.owner.getEndIconDelegate().setupEditText(this.owner.editText);
        final EndIconLayout owner2 = this.owner;
        owner2.attachFocusListeners(owner2.getEndIconDelegate());
    }
}
