package app.core;

/**
 * What the on-screen text field is opened with: the kind of input, its flags and limits, the
 * field it edits and the checks run when editing ends.
 */
public final class InputContext {
    public int kind;
    public boolean password;
    public boolean showToggle;
    public boolean multiline;
    public boolean large;
    public String hint;
    /** -1 means no length limit. */
    public int maxLength = -1;
    public String[] suggestions;
    public InputValidator binding;
    public InputValidator validator;
    public EditorHolder holder;
    public BoolCheck primaryCheck;
}
