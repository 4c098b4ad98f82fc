/*
 * Binds one widget target to the LayoutHost2 contract. update stores the object it receives as the
 * target, and resolveOrigin returns that target whatever widget it is given. drawRegion positions
 * and then sizes the widget it is passed. Capacity is fixed at 30, size at 1 and name at "button",
 * createCell yields null, and setListener does nothing. Kind changes only which cast update
 * applies.
 */
package app.core;

public final class ButtonWidgetAdapter
implements LayoutHost2 {
    /**
     * Fixed at construction. Kind 0 takes the Button3 cast in update, and any other value takes
     * HorizontalGroup.
     */
    public final int kind;
    /**
     * Stays null until the first update, so resolveOrigin returns null before then.
     */
    public Widget target;

    public ButtonWidgetAdapter(int n) {
        this.kind = n;
    }

    @Override
    public final void drawRegion(Widget widget, int n, int n2, int n3, int n4) {
        switch (this.kind) {
            case 0: {
                widget.setPosition(n, n2);
                widget.setSize(n3, n4);
                break;
            }
            default: {
                widget.setPosition(n, n2);
                widget.setSize(n3, n4);
            }
        }
    }

    @Override
    public final void update(int n, int n2, Object object) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Button3 and every other kind a HorizontalGroup; another object type
                // throws ClassCastException.
                this.target = (Button3)object;
                break;
            }
            default: {
                this.target = (HorizontalGroup)object;
            }
        }
    }

    @Override
    public final void setListener(SharedLoggerContract sharedLoggerContract) {
    }

    @Override
    public final Widget resolveOrigin(Widget widget) {
        switch (this.kind) {
            case 0: {
                return this.target;
            }
        }
        return this.target;
    }

    @Override
    public final Widget createCell(boolean bl, int n, int n2, int n3, int n4) {
        return null;
    }

    @Override
    public final int getCapacity() {
        return 30;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final String getName() {
        return "button";
    }
}
