package app.core;

/**
 * A widget that shows part of a larger content widget and scrolls it.
 */
public class ScrollPane extends Widget {
    /** The widget scrolled inside the pane; null while the pane is empty. */
    public Widget contentWidget;

    /** The widget scrolled inside the pane; null while the pane is empty. */

    /** How far the content is scrolled down, in pixels. */
    public int scrollY;

    public void setScrollbarPolicy(int arg0) {
    }

    public void markLayoutDirty() {
    }

    public void scrollToChild(Widget arg0) {
    }

    public void setContent(Object content) {
        if (this.contentWidget != null) {
            removeChild(this.contentWidget);
        }
        this.contentWidget = content instanceof Widget ? (Widget) content : null;
        if (this.contentWidget != null) {
            addChild(this.contentWidget);
        }
    }

    public Object arrowKeysEnabled;

    /** Whether the content is stretched to at least the pane's inner height, as fillViewport asks. */
    public boolean fillsViewport;

    /** Stretches the content to at least the pane's inner height, so a short page fills it. */
    public void fillViewport() {
        this.fillsViewport = true;
        markLayoutDirty();
    }

    /**
     * Places the content inside the padding, scrolled up by scrollY: as wide as the pane's inside,
     * as tall as it asks (at least the inside's height when the pane fills its viewport).
     */
    @Override
    public void layout() {
        Widget content = this.contentWidget;
        if (content == null) {
            return;
        }
        int innerWidth = Math.max(0, this.width - this.padLeft - this.padRight);
        int innerHeight = Math.max(0, this.height - this.padTop - this.padBottom);
        int contentHeight = content.getPreferredHeight();
        if (this.fillsViewport) {
            contentHeight = Math.max(contentHeight, innerHeight);
        }
        content.setSize(innerWidth, contentHeight);
        content.setPosition(this.padLeft, this.padTop - this.scrollY);
    }

    public Scrollbar verticalScrollbar;

    public void setVerticalScrollPosition(int position) {
        this.scrollY = Math.max(0, position);
    }

    public BoxButton content;

    public void scrollTo(ActionButton arg0) {
    }

    public void setLocation(int arg0, int arg1) {
    }

    public UnitData data;

    public static Object downArrowArmedKey;

    public ScrollPane() {
    }

    /** A pane scrolling the content given (a widget; null for none yet). */
    public ScrollPane(Object content) {
        if (content != null) {
            setContent(content);
        }
    }

    public Object moveTo(int arg0, Object arg1) {
        return null;
    }
}
