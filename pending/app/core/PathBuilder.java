package app.core;

public class PathBuilder {
    public Object currentRow;

    public Object buffer;

    public void append(RequestContext arg0) {
    }
}
