/*
 * Refreshing redoes the base refresh, invalidates and lays out the contents table, and then
 * centers it.
 */
package app.core;

public final class CenteredPanel extends ViewBase2 implements DialogListener {

    public static final int DEFAULT_FLAGS = 0;
    public TableWidget2 contents;

    public CenteredPanel(boolean topAligned, boolean leftAligned) {
        super(topAligned, leftAligned);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // contents must be set before refresh runs, or invalidate throws NullPointerException.
        Widget t = contents;
        t.invalidate();
        layoutContents();
        t.setAlignment(Alignment2.CENTER);
    }

}
