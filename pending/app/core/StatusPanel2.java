package app.core;

/**
 * Adds no behaviour; events go straight to the base view.
 */
public final class StatusPanel2 extends ViewBase4 {
    public StatusPanel2(HtmlDocument HtmlDocument) {
        super(HtmlDocument);
    }

    @Override
    public final boolean onEvent(Event2 Event2) {
        return super.onEvent(Event2);
    }

}
