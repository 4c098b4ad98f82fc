/*
 * A label styled "label" that handles each event itself, then returns the filter widget's
 * handleInput result.
 */
package app.core;

public final class LabelFilter extends TextLabel3 {
    public final ItemWidget filter;

    public LabelFilter(ItemWidget form, String text) {
        super(text);
        this.filter = form;
        this.setStyle("label");
    }

    @Override public final boolean handleInput(KeyEvent2 e) {
        super.handleInput(e);
        return this.filter.handleInput(e);
    }
}
