/*
 * An HtmlView over a given document that leaves the parent's input handling unchanged.
 */
package app.core;

public final class StatusPanel2 extends HtmlView {
    public StatusPanel2(HtmlDocument HtmlDocument) {
        super(HtmlDocument);
    }

    @Override
    public final boolean handleInput(KeyEvent2 KeyEvent2) {
        return super.handleInput(KeyEvent2);
    }

}
