/*
 * Applies new text and a selection range to the EditField an InputContext holds, then runs the
 * editor's primary check and an optional secondary check. When neither check returns true, it
 * posts a deferred action to the view's UI handler. Positions are clamped into the text bounds,
 * but a start after the end is rejected.
 */
package app.core;


public final class SelectionUpdater implements Runnable {
    public final AndroidInput view;
    public final InputContext editor;
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final boolean fromUser;
    public final BoolCheck secondary;

    public SelectionUpdater(AndroidInput view, InputContext editor, String text, int selectionStart, int selectionEnd, boolean fromUser, BoolCheck secondary) {
        this.view = view;
        this.editor = editor;
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.fromUser = fromUser;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        var self = this.view;
        var editor = this.editor;

        EditorHolder holder = editor.holder;
        String newText = this.text;
        int newCursorPosition = this.selectionStart;
        int newSelectionEnd = this.selectionEnd;

        // Trimming can shorten the text, so positions are clamped to the new length; " ab "
        // trimmed to "ab" turns a 3..4 selection into 2..2.
        if (((EditField) holder.value).trimText) {
            newText = newText.trim();
            newCursorPosition = MathUtils.clampInt(newCursorPosition,
                    0, newText.length());
            newSelectionEnd = MathUtils.clampInt(newSelectionEnd,
                    0, newText.length());
        }

        ((EditField) holder.value).setText(newText);
        // Clamps again against the length the field reports after setText, which covers the case
        // with no trimming.
        int textLength = ((EditField) holder.value).getTextLength();
        newCursorPosition = MathUtils.clampInt(newCursorPosition, 0, textLength);
        newSelectionEnd = MathUtils.clampInt(newSelectionEnd, 0, textLength);

        EditField cursorModel = (EditField) holder.value;
        // The cursor goes to the selection end before the selection fields are written.
        cursorModel.moveCursor(MathUtils.clampInt(newSelectionEnd,
                0, cursorModel.getTextLength()), false);

        EditField selectionModel = (EditField) holder.value;
        // Clamping cannot fix a reversed range; start 3 with end 1 throws
        // IllegalArgumentException.
        if (newCursorPosition < 0 || newCursorPosition > newSelectionEnd
                || newSelectionEnd > selectionModel.getTextLength()) {
            throw new IllegalArgumentException();
        }
        selectionModel.selectionStart = newCursorPosition;
        selectionModel.selectionEnd = newSelectionEnd;

        // both checks always run, even when the first one already reports true
        if (editor.primaryCheck.test(this.fromUser)
                | (this.secondary != null && this.secondary.test(this.fromUser))) {
            return;
        }
        // Runs only when both checks returned false.
        self.uiHandler.post(new DeferredAction10(7, self));
    }
}
