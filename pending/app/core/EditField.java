package app.core;

/**
 * A one-line text field.
 */
public class EditField extends Widget {
    public Object buffer;

    public Object singleWord;

    public Object maxLength;

    public Object allowSpaces;

    public void setAllowedPattern(String arg0) {
    }

    public void setSubmitListener(CommandDispatcher arg0) {
    }

    public Object autoSelect;

    public Object setCallback(CommandDispatcher arg0) {
        return null;
    }

    public Object document;

    public Object singleLine;

    public Object multiLine;

    public Object maxChars;

    public void setEditable(boolean arg0) {
    }

    public Object autoSubmit;

    public void setChangeListener(CommandDispatcher arg0) {
    }

    public BoxButton content;

    public void focus() {
        DialogRegistry.setFocus(this);
    }

    public Object editable;

    public Object initialText;

    public void setCommandListener(CommandDispatcher arg0) {
    }

    public void clear() {
        setText("");
    }

    public Object notifyOnChange;

    public int getTextLength() {
        return getLabel() == null ? 0 : getLabel().length();
    }

    public void setAllowedCharacterPattern(String arg0) {
    }

    public Object ignoreInvalidInput;

    public Object required;

    public boolean hasPendingInput() {
        return false;
    }

    public void setActionListener(StateUpdater2 arg0) {
    }

    public void setSelection(Object arg0) {
    }

    public void selectAll() {
    }

    public static InternedName io;

    public Object inputType;

    public void setContent(String text) {
        setText(text);
    }

    public void setTooltip(String arg0) {
    }

    public void addCallback(CommandDispatcher arg0) {
    }

    public void setPattern(String arg0) {
    }

    public Object placeholder;

    public EditField() {
    }

    public EditField(TextSource arg0) {
    }

    public void onUpdate() {
    }

    public void setFieldStyle(Object arg0) {
    }

    public int getIntValue() {
        return 0;
    }

    public void setValue(String arg0) {
    }

    public void setFontMode(String arg0) {
    }

    public Object[] listeners;

    public Object textSource;

    public int selStart;

    public Object selEnd;

    public Object defaultPos;

    public Object labelText;

    public void setInputHandler(InputRule arg0) {
    }

    public static InternedName internedName;

    public Object text;

    public void addChangeListener(StateUpdater2 arg0) {
    }

    public Object input;
}
