package app.core;

/**
 * A saved reading position: the text being read, the offset and index reached. Text layout
 * returns one too, with the laid-out text, how many units it shows and how long it takes.
 */
public class ParseState {

    public final int kind;
    public String buffer;
    public int offset;
    public int index;
    /** The text laid out so far. */
    public String text;
    /** How many units of the text are shown. */
    public int count;
    /** How long showing them takes, in milliseconds. */
    public long duration;

    public ParseState(int kind) {
        this.kind = kind;
    }
}
