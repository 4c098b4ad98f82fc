package app.core;

/**
 * A scene widget over a list whose selection a drag scrolls: EditorHolder.onDrag moves the list's
 * selection one entry for each quarter line dragged over the widget.
 */
public class ScrollWidget extends ComponentBase {
    /** Scratch point for turning a screen point into stage coordinates. */
    public static final Vector2 tmpVector = new Vector2();

    /** The list whose selection the drag moves. */
    public SelectList list;

    /** The widget's rectangle in stage coordinates, refreshed on each drag. */
    public final FloatRect bounds = new FloatRect();

    /** Drag distance not yet turned into selection steps. */
    public float scrollAmount;

    /** Height of one list line. */
    public int lineHeight;

    /** Whether the widget takes drags. */
    public boolean active = true;

    public boolean isActive() {
        return this.active;
    }
}
