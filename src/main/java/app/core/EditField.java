package app.core;

import java.util.regex.Pattern;

/**
 * A text field. Its text lives in its renderer (model), which draws it with the selection; the
 * field keeps the cursor and selection, checks typed text against its limits and tells its
 * listeners of each key that changed it, by key code (66 Enter, 111 Escape, 112 delete).
 */
public class EditField extends Widget {
    /** Lays the text out again and redraws it, after its content or style changed. */
    public void redraw() {
        invalidate();
    }

    /** The renderer that holds and draws the field's text. */
    public final TextEditRenderer model;

    public boolean singleWord;

    /** The most characters the field takes; -1 or 0 for no limit. */
    public int maxLength = -1;

    public boolean allowSpaces = true;

    /** Typed characters must match this, when set. */
    public Pattern allowedPattern;

    public boolean autoSelect;

    public Object document;

    public boolean singleLine;

    public boolean multiLine;

    /** A second limit some fields set; the smaller positive limit holds. */
    public int maxChars = -1;

    public boolean autoSubmit;

    public boolean editable = true;

    public Object initialText;

    public boolean notifyOnChange;

    public boolean ignoreInvalidInput;

    public boolean required;

    public static InternedName io;

    public Object inputType;

    public Object placeholder;

    /** Runs when the text changes. */
    public Runnable[] listeners;

    public Object textSource;

    public int selStart;

    public int selEnd;

    public int defaultPos;

    public Object labelText;

    public static InternedName internedName;

    public Object text;

    public Object input;

    /** The key listeners; each hears the code of a key that acted on the field. */
    public IntCallback[] callbacks;

    /** Text being composed by an input method, shown in place of the text; null when none. */
    public StringBuilder composition;

    /** The width the text wraps at is this mode's; -1 keeps the text on one line. */
    public int wrapMode = -1;

    /** The cursor, as an index into the shown text. */
    public int cursor;

    public int selectionStart;

    public int selectionEnd;

    public boolean readOnly;

    /** Set when the shown text must be rebuilt before the next paint. */
    public boolean pendingCommit;

    public boolean commitFlag;

    public boolean needsFlush;

    public boolean showCursorAlways;

    public int cursorWidth = 2;

    public boolean multiline;

    /** The input mode set for the field (which texts it offers as the player types); null for none. */
    public MultiModeHandler inputMode;

    public void setMode(MultiModeHandler mode) {
        this.inputMode = mode;
    }

    public EditField() {
        this((AnimationState) null);
    }

    /** A field whose listeners start with the action given (a Runnable; none for null). */
    public EditField(Object listener) {
        this((AnimationState) null);
        if (listener instanceof Runnable) {
            this.listeners = new Runnable[] {(Runnable) listener};
        }
    }

    /** The theme a field takes when none is named. */
    @Override
    public String getWidgetType() {
        return "editfield";
    }

    /** Whether the player can type into the field. */
    public boolean isEditable() {
        return this.editable;
    }

    /** Takes the keyboard focus, so typing goes to the field. */
    public void updateFocus() {
        requestFocus();
    }

    /**
     * A press takes the keyboard focus for a field that takes it (focusable). While it has the
     * focus, a key going down edits the text: backspace (67) and delete (112) remove a character,
     * a key that types one inserts it, Enter (66) breaks the line in a multi-line field, and any
     * other key (a one-line field's Enter, the arrows) goes to the key callbacks; the key's release
     * is taken too.
     */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (event.type == 3 && this.focusable) {
            requestFocus();
            return true;
        }
        if ((event.type != 9 && event.type != 10) || !hasFocus()) {
            return super.handleInput(event);
        }
        // The completion list under the field takes its keys first (its arrows, its Enter).
        if (this.autoComplete != null && this.autoComplete.handleInput(event)) {
            return true;
        }
        if (event.type == 9) {
            if (event.keyCode == 67 || event.keyCode == 112) {
                this.model.deleteChar(event.keyCode == 112);
            } else if (event.keyChar >= ' ') {
                insert(String.valueOf(event.keyChar));
            } else if (event.keyCode == 66 && (this.multiline || this.multiLine)) {
                insert("\n");
            } else {
                fireKey(event.keyCode, false);
            }
        }
        return true;
    }

    /** How many characters wide the field shows itself; 0 for as wide as its layout makes it. */
    public int visibleLength;

    /**
     * A field takes the focus (focusable), and so the keys, once touched, as the first commit's
     * inputs make themselves (ListBox, EditableValueWidget); a read-only one takes no typing.
     */
    public EditField(AnimationState source) {
        this.focusable = true;
        this.model = new TextEditRenderer(this, null);
        this.textSource = source;
        addChild(this.model);
    }

    public void setAllowedPattern(String pattern) {
        this.allowedPattern = pattern == null ? null : Pattern.compile(pattern);
    }

    public void setSubmitListener(CommandDispatcher listener) {
        addCallback(listener);
    }

    /** The characters the field takes, as a pattern one character must match. */
    public void setFilter(String pattern) {
        setAllowedPattern(pattern);
    }

    /** Whether the pattern set by setFilter (or setAllowedPattern) is applied to typed text. */
    public boolean filterEnabled = true;

    public void setOnSubmit(CommandDispatcher listener) {
        setSubmitListener(listener);
    }

    /** Whether text the keyboard hands in is trimmed of surrounding spaces first. */
    public boolean trimText;

    /** Shows the text as dots (a password). */
    public boolean masked;

    /** The on-screen keyboard the field asks for. */
    public KeyboardType keyboardType;

    /** The characters the field takes; null takes any the pattern allows. */
    public java.util.function.IntPredicate inputFilter;

    public Object setCallback(IntCallback listener) {
        addCallback(listener);
        return this;
    }

    public void setChangeListener(CommandDispatcher listener) {
        addCallback(listener);
    }

    public void addChangeListener(StateUpdater2 listener) {
        addCallback(listener);
    }

    /** Whether the text holds only characters the field accepts (its allowed pattern and filter). */
    public boolean isValid() {
        String text = getText();
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            if (this.filterEnabled && this.allowedPattern != null && !this.allowedPattern.matcher(String.valueOf(c)).matches()) {
                return false;
            }
            if (this.inputFilter != null && !this.inputFilter.test(c)) {
                return false;
            }
        }
        return true;
    }

    public void addCallback(IntCallback listener) {
        this.callbacks = (IntCallback[]) CompatHelpers.appendToArray(this.callbacks, listener, IntCallback.class);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        this.readOnly = !editable;
    }

    public void focus() {
        DialogRegistry.setFocus(this);
    }

    public String getText() {
        return this.model.getText();
    }

    /** Replaces the whole text; the cursor goes to its end and the selection is dropped. */
    @Override
    public void setText(String text) {
        StringBuilder buffer = this.model.buffer.buffer;
        buffer.setLength(0);
        buffer.append(text == null ? "" : text);
        this.selectionStart = 0;
        this.selectionEnd = 0;
        this.model.updateText();
        this.cursor = this.model.cachedText.length();
        CompatHelpers.runAll(this.listeners);
    }

    public void clear() {
        setText("");
    }

    /**
     * Puts text in at the cursor, in place of the selection if there is one (a name put into the
     * chat line); the cursor goes after it.
     */
    public void insertText(String text) {
        String current = getText();
        int start = MathUtils.clampInt(hasSelection() ? this.selectionStart : this.cursor, 0, current.length());
        int end = hasSelection() ? MathUtils.clampInt(this.selectionEnd, start, current.length()) : start;
        String inserted = text == null ? "" : text;
        setText(current.substring(0, start) + inserted + current.substring(end));
        this.cursor = start + inserted.length();
    }

    public int getTextLength() {
        return getText().length();
    }

    public boolean hasComposition() {
        return this.composition != null && this.composition.length() > 0;
    }

    /** Null drops the selection; anything else selects the whole text. */
    public void setSelection(Object selection) {
        if (selection == null) {
            this.selectionStart = 0;
            this.selectionEnd = 0;
        } else {
            selectAll();
        }
    }

    public boolean hasSelection() {
        return this.selectionEnd > this.selectionStart;
    }

    public void selectAll() {
        this.selectionStart = 0;
        this.selectionEnd = this.model.cachedText.length();
        this.cursor = this.selectionEnd;
    }

    public void setContent(String text) {
        setText(text);
    }

    public void setValue(String text) {
        setText(text);
    }

    public void setTooltip(String tooltip) {
        this.hint = tooltip;
    }

    /** The message saying what is wrong with the text, shown as its hint; null while it is fine. */
    public String error;

    public void setError(String error) {
        this.error = error;
        this.hint = error;
    }

    public void onUpdate() {
        if (this.pendingCommit) {
            commit(this.commitFlag);
        }
    }

    /** The style id the field draws with (ConfigLoader.INPUT_STYLE for the console's input). */
    public int style;

    public void setFieldStyle(Object style) {
        if (style instanceof String) {
            setStyle((String) style);
        }
    }

    public void setFontMode(String mode) {
        this.labelText = mode;
    }

    /** The font mode the text is wrapped for (TextWrapUtils.wrapText; DateFormats.getCjkFontMode). */
    public void setFontMode(int mode) {
        this.wrapMode = mode;
    }

    public void setInputHandler(InputRule rule) {
        this.input = rule;
    }

    /** The text's length, which the mail window checks against each field's limits. */
    public int getIntValue() {
        return getText().length();
    }

    /** Shown-text index to text offset; the shown text is the text while nothing is wrapped. */
    public int offsetAt(int index) {
        return MathUtils.clampInt(index, 0, this.model.buffer.buffer.length());
    }

    /** Text offset to shown-text index. */
    public int indexAt(int offset) {
        return MathUtils.clampInt(offset, 0, this.model.cachedText.length());
    }

    /** Moves the cursor; with extend the selection grows from where the cursor was. */
    public void moveCursor(int position, boolean extend) {
        int to = MathUtils.clampInt(position, 0, this.model.cachedText.length());
        if (extend) {
            int anchor = hasSelection() ? (this.cursor == this.selectionStart ? this.selectionEnd : this.selectionStart) : this.cursor;
            this.selectionStart = Math.min(anchor, to);
            this.selectionEnd = Math.max(anchor, to);
        } else {
            this.selectionStart = 0;
            this.selectionEnd = 0;
        }
        this.cursor = to;
    }

    /**
     * Types text at the cursor in place of the selection. Text past the length limit, a line
     * break in a one-line field, a space where none is allowed and characters the pattern refuses
     * are dropped.
     */
    public void insert(String typed) {
        if (this.readOnly || typed == null) {
            return;
        }
        StringBuilder accepted = new StringBuilder(typed.length());
        for (int i = 0; i < typed.length(); i++) {
            char c = typed.charAt(i);
            if ((c == '\n' && !(this.multiline || this.multiLine)) || (c == ' ' && (!this.allowSpaces || this.singleWord))) {
                continue;
            }
            if (this.filterEnabled && this.allowedPattern != null && !this.allowedPattern.matcher(String.valueOf(c)).matches()) {
                continue;
            }
            if (this.inputFilter != null && !this.inputFilter.test(c)) {
                continue;
            }
            accepted.append(c);
        }
        boolean cleared = hasSelection();
        if (cleared) {
            this.model.clearText();
        }
        int limit = limit();
        int room = limit > 0 ? limit - this.model.buffer.buffer.length() : accepted.length();
        if (room <= 0 || accepted.length() == 0) {
            if (cleared) {
                fireKey(0, true);
            }
            return;
        }
        String text = accepted.length() > room ? accepted.substring(0, room) : accepted.toString();
        int at = offsetAt(this.cursor);
        if (this.model.buffer.replaceRange(at, 0, text) >= 0) {
            this.model.updateText();
            this.cursor = indexAt(at + text.length());
            fireKey(0, true);
        }
    }

    /** How many units text counts toward the field's length limit: here one per char (null counts 0). */
    public int measureText(String text) {
        return text == null ? 0 : text.length();
    }

    /** The longest start of input that counts at most maxLen units: here its first maxLen chars. */
    public String truncateText(int maxLen, String input) {
        return input == null || input.length() <= maxLen ? input : input.substring(0, Math.max(maxLen, 0));
    }

    /** The smaller of the two positive length limits; 0 for none. */
    public int limit() {
        int a = this.maxLength > 0 ? this.maxLength : Integer.MAX_VALUE;
        int b = this.maxChars > 0 ? this.maxChars : Integer.MAX_VALUE;
        int limit = Math.min(a, b);
        return limit == Integer.MAX_VALUE ? 0 : limit;
    }

    /** Whether the field offers completions of what is typed, once given their source. */
    public boolean dropdown;

    /** The completion popup under the field, while it has a dropdown and a suggestion source. */
    public EditFieldAutoCompleteWindow autoComplete;

    /** Lets the field offer completions in a popup under it (setSuggestionSource gives them). */
    public void enableDropdown() {
        this.dropdown = true;
    }

    /** A name completer (the mail's recipient): the field offers its names that start with what is typed. */
    @Override
    public void setInputHandler(NameCompleter completer) {
        enableDropdown();
        setSuggestionSource(completer);
    }

    /** Where a field with a dropdown takes the completions of what is typed from. */
    public void setSuggestionSource(StyleProvider source) {
        this.autoComplete = this.dropdown ? new EditFieldAutoCompleteWindow(this, source) : null;
    }

    /** Tells the listeners of a key that acted on the field; a change rebuilds the shown text. */
    public void fireKey(int keyCode, boolean changed) {
        if (changed) {
            this.model.updateText();
            CompatHelpers.runAll(this.listeners);
            if (this.autoComplete != null) {
                this.autoComplete.refreshCompletions();
            }
        }
        IntCallback[] current = this.callbacks;
        if (current != null) {
            for (IntCallback callback : current) {
                callback.onValue(keyCode);
            }
        }
    }

    /** Rebuilds the shown text from the text. */
    public void commit(boolean notify) {
        this.pendingCommit = false;
        this.needsFlush = false;
        this.model.updateText();
        if (notify) {
            CompatHelpers.runAll(this.listeners);
        }
    }

    /** The height of one line of text. */
    public int lineHeight() {
        return Math.max(1, this.model.getLineHeightPx() / Math.max(1, this.model.lineCount));
    }

    /** The offset where the line that starts at start ends: its line break or the text's end. */
    public int lineEnd(int start) {
        StringBuilder buffer = this.model.buffer.buffer;
        int end = buffer.indexOf("\n", start);
        return end < 0 ? buffer.length() : end;
    }
}
