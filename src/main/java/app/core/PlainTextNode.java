package app.core;

/** A node that holds a piece of text; subclasses may give other text in its place. */
public class PlainTextNode {

    public final String data;

    public PlainTextNode(String data) {
        this.data = data;
    }

    public String getText() {
        return this.data;
    }
}
