package app.core;

/**
 * A panel whose pages a horizontal fling switches through its pager, and which a vertical fling slides.
 */
public abstract class PagedPanel extends Widget {
    /** The pages, one tab each. */
    public CardPanel pager;

    /** Slides the panel up (true) or down (false). */
    public abstract void flingVertical(boolean up);
}
