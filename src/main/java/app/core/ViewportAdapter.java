package app.core;

public final class ViewportAdapter extends ViewBase4 {

    /**
     * Adds no filtering of its own; ViewBase4 decides acceptance.
     */
    @Override
    public final boolean accepts(KeyEvent2 event) {
        return super.accepts(event);
    }

    public ViewportAdapter(HtmlDocument doc) {
        super(doc);
    }
}
