package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps the given connection as mutable, so the target can be replaced later.
 */
public final class EditorInputConnection extends InputConnectionWrapper {

    public final AnchoredAutoCompleteTextView editor;

    public EditorInputConnection(AnchoredAutoCompleteTextView view, InputConnection target) {
        super(target, true);
        this.editor = view;
    }

    /**
     * When enabled, turns a Delete key press into deleting one character
     * before the cursor and an Enter key press into committing a newline.
     */
    @Override
    public final boolean sendKeyEvent(KeyEvent event) {
        // Only key-down is intercepted; the matching key-up and all other keys reach the wrapped
        // connection.
        if (editor.host.config.sendKeysAsText &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // Deletes one character before the cursor and none after.
                deleteSurroundingText(1, 0);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                commitText("\n", 1);
                return true;
            }
        }

        return super.sendKeyEvent(event);
    }

}
