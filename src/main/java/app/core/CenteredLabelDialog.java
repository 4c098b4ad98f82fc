/*
 * Dialog whose refresh invalidates, re-lays out and centers its label. label is used without a
 * null check, so assign it before refresh.
 */
package app.core;

public final class CenteredLabelDialog extends ViewBase2 implements DialogListener {
    public static final int DEFAULT_STYLE = 0;
    public TableWidget2 label;

    @Override
    public final void refresh() {
        super.refresh();
        this.label.invalidate();
        this.relayout();
        this.label.setAlignment(Alignment2.CENTER);
    }

    public CenteredLabelDialog(final boolean modal, final boolean cancelable) {
        super(modal, cancelable);
    }
}
