package app.core;

/**
 * One row of a sign-up layer (LayerListener.rows): a name and a value label, a framed sprite that
 * spins while the row waits, and its button. dirty marks a row whose labels changed since its
 * last layout.
 */
public class Row extends Widget {
    public final TextLabel3 nameLabel = new TextLabel3("");
    public final TextLabel3 valueLabel = new TextLabel3("");
    /** The row's framed picture; its sprite spins while the row waits. */
    public final Widget frame = new Widget();
    public final Button3 button = new Button3("");
    public boolean dirty;

    public Row() {
        this.frame.sprite = new AnimatedSprite(this.frame);
    }
}
