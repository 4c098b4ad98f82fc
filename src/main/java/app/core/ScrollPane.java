package app.core;

/**
 * A widget that shows part of a larger content widget and scrolls it: the scroll pane ListWidget
 * is, under the name most of its callers use, with the few calls of theirs ListWidget has under
 * other names.
 */
public class ScrollPane extends ListWidget {

    /** Whether the content is stretched to at least the pane's inner height, as fillViewport asks. */
    public boolean fillsViewport;

    /** The record of the entry the pane shows, for panes that list one. */
    public UnitData data;

    public ScrollPane() {
        super(null);
    }

    /** A pane scrolling the content given (a widget; null for none yet). */
    public ScrollPane(Object content) {
        super(content instanceof Widget ? (Widget) content : null);
    }

    /** Makes the widget given the pane's content (anything else empties the pane). */
    public void setContent(Object content) {
        setContent(content instanceof Widget ? (Widget) content : null);
    }

    /** Stretches the content to at least the pane's inner height, so a short page fills it. */
    public void fillViewport() {
        this.fillsViewport = true;
        markLayoutDirty();
    }

    /** Scrolls so the button is in view. */
    public void scrollTo(Widget button) {
        scrollToChild(button);
    }

    /** Places the pane at x, y. */
    public void setLocation(int x, int y) {
        setPosition(x, y);
    }

    /** The root the pane is attached to: its gesture detectors (executor) run the pane's scrolling. */
    public DrawContext timer;

    @Override
    public void onShow(DrawContext context) {
        super.onShow(context);
        this.timer = context;
    }
}
