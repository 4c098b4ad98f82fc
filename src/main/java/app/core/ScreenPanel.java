package app.core;

/**
 * A panel laid over a screen that holds one dialog at a time (the trade summary's ResultScreen):
 * drawCentered adds a view to it; showDialog adds a dialog and shows it.
 */
public class ScreenPanel extends Widget {
    /** Adds the dialog to this panel and shows it. */
    public void showDialog(ConfirmDialog8 dialog) {
        addChild(dialog);
        dialog.show();
    }

    /** The panel's title; a plain panel has none. */
    public String getTitle() {
        return null;
    }

    public void onLayout() {
    }

    /** The panel takes its dialog's size, in the middle of its parent (the screen it lies over). */
    public void refreshLayout() {
        pack();
        placeAligned(Alignment2.CENTER);
    }

}
