package app.core;

/**
 * Adds no behaviour; events go straight to the base view.
 */
public final class StatusPanel2 extends ViewBase4 {
    public StatusPanel2(HtmlDocument HtmlDocument) {
        super(HtmlDocument);
    }

    @Override
    public final boolean onEvent(KeyEvent2 KeyEvent2) {
        return super.onEvent(KeyEvent2);
    }

}
