package app.core;

/** One line of a label's text (TextSpec.addLine): the text and the style it is drawn in. */
public final class LineEntry {
    public int style;
    public String text;
}
