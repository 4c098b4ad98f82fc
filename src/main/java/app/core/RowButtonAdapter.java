/*
 * Lays out a single button: it reports capacity 20 and size 1 for every kind, returns the stored
 * button as origin, creates no cells, and places a widget by position and size before packing it.
 * The button is taken from update values that are Button3 instances. Kinds above 2 keep the
 * button's own style and report its style class as name, falling back to "rowButton" when no
 * button is set.
 */
package app.core;

/**
 * Layout host for one row button; kinds 0 to 2 give the button the "rowButton"
 * style name.
 */
public final class RowButtonAdapter implements LayoutHost2 {
    public final int kind;
    public Button3 button;

    public RowButtonAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored; the result is null until update has stored a button.
     */
    @Override
    public Widget resolveOrigin(Widget x) {
        switch (kind) {
            case 0: return this.button;
            case 1: return this.button;
            case 2: return this.button;
            default: return this.button;
        }
    }

    /**
     * Every kind ignores the listener.
     */
    @Override
    public void setListener(SharedLoggerContract e) {
        switch (kind) {
            default: break;
        }
    }

    @Override
    public int getCapacity() {
        switch (kind) {
            case 0: return 20;
            case 1: return 20;
            case 2: return 20;
            default: return 20;
        }
    }

    @Override
    public int getSize() {
        switch (kind) {
            case 0: return 1;
            case 1: return 1;
            case 2: return 1;
            default: return 1;
        }
    }

    /**
     * Every kind returns null, so no cell is ever created here.
     */
    @Override
    public Widget createCell(boolean macro, int idx, int ctx, int flag, int off) {
        switch (kind) {
            case 0: break;
            case 1: break;
            case 2: break;
            default: return null;
        }
        return null;
    }

    @Override
    public String getName() {
        switch (kind) {
            case 0: return "rowButton";
            case 1: return "rowButton";
            case 2: return "rowButton";
            default: break;
        }
        Widget b = this.button;
        return b != null ? b.styleClass : "rowButton";
    }

    /**
     * x2 and y2 are applied as width and height, not as a far corner; the preferred size is set to
     * the same values before pack.
     */
    @Override
    public void drawRegion(Widget v, int x1, int y1, int x2, int y2) {
        switch (kind) {
            case 0:
                v.setPosition(x1, y1);
                v.setSize(x2, y2);
                v.setPreferredSize(x2, y2);
                v.pack();
                break;
            case 1:
                v.setPosition(x1, y1);
                v.setSize(x2, y2);
                v.setPreferredSize(x2, y2);
                v.pack();
                break;
            case 2:
                v.setPosition(x1, y1);
                v.setSize(x2, y2);
                v.setPreferredSize(x2, y2);
                v.pack();
                break;
            default:
                v.setPosition(x1, y1);
                v.setSize(x2, y2);
                v.setPreferredSize(x2, y2);
                v.pack();
                break;
        }
    }

    /**
     * index and n are unused; a value that is not a Button3 leaves the stored button unchanged.
     */
    @Override
    public void update(int index, int n, Object value) {
        switch (kind) {
            case 0:
                if (value instanceof Button3) {
                    this.button = (Button3) value;
                    this.button.setStyleName("rowButton");
                }
                break;
            case 1:
                if (value instanceof Button3) {
                    this.button = (Button3) value;
                    this.button.setStyleName("rowButton");
                }
                break;
            case 2:
                if (value instanceof Button3) {
                    this.button = (Button3) value;
                    this.button.setStyleName("rowButton");
                }
                break;
            // Kinds outside 0 to 2 store the button without restyling it.
            default:
                if (value instanceof Button3) {
                    this.button = (Button3) value;
                }
                break;
        }
    }
}
