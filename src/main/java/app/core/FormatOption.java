package app.core;

/** An option of a number format, told apart by its kind. */
public class FormatOption {

    public final int kind;

    public FormatOption(int kind) {
        this.kind = kind;
    }
}
