package app.core;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * The emoji edit text's input connection: a delete that touches an emoji span removes the whole
 * emoji, so no half of one is left behind. The editor info reports the emoji settings.
 */
public final class DeletingInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public DeletingInputConnection(EditText editText, InputConnection target, EditorInfo info) {
        super(target, false);
        this.editText = editText;
        EmojiCompat config = EmojiCompat.instance;
        if (config != null && config.getMode() == 1 && info.extras != null) {
            config.helper.updateEditorInfo(info);
        }
    }

    public Editable getEditable() {
        return this.editText.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return AppHelper.deleteSpannedText(this, getEditable(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return AppHelper.deleteSpannedText(this, getEditable(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
