package app.core;

/**
 * For a party screen, the table at its root (its layout is the table's model) and whether it
 * stretches.
 */
public class RootLayout extends TableWidget2 {

    public final Object owner;
    public boolean stretch;
    /** How many times the layout moved on to its next step. */
    public int step;

    public RootLayout(Object owner) {
        this.owner = owner;
    }

    /** Moves the layout to its next step. */
    public void advance() {
        step++;
    }
}
