package app.core;

public final class ViewportAdapter extends HtmlView {

    /**
     * Adds no filtering of its own; HtmlView decides acceptance.
     */
    @Override
    public final boolean accepts(KeyEvent2 event) {
        return super.accepts(event);
    }

    public ViewportAdapter(HtmlDocument doc) {
        super(doc);
    }
}
