package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * The emoji edit text's key listener: Delete and Forward Delete next to an emoji span remove the
 * whole emoji; every other key goes to the wrapped listener.
 */
public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        if (deleteEmoji(content, keyCode, event)) {
            Selection.setSelection(content, Selection.getSelectionStart(content));
            return true;
        }
        return this.delegate.onKeyDown(view, content, keyCode, event);
    }

    /**
     * Deletes the emoji span touching the cursor: for Delete (67) the one ending at it, for
     * Forward Delete (112) the one starting at it. Only a plain cursor with no meta keys counts.
     */
    public static boolean deleteEmoji(Editable content, int keyCode, KeyEvent event) {
        boolean forward;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            forward = false;
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            forward = true;
        } else {
            return false;
        }
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(content);
        int end = Selection.getSelectionEnd(content);
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        EmojiSpan[] spans = content.getSpans(start, end, EmojiSpan.class);
        if (spans == null) {
            return false;
        }
        for (EmojiSpan span : spans) {
            int spanStart = content.getSpanStart(span);
            int spanEnd = content.getSpanEnd(span);
            if ((forward && spanStart == start) || (!forward && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                content.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.delegate.onKeyOther(view, content, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }
}
