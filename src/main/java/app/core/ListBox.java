package app.core;

/**
 * Renders a list entry as a focusable label and turns mouse input into click events for its
 * listeners.
 */
public class ListBox extends TextWidget implements Tag3 {
    public static final InternedName selectedState = InternedName.intern("selected");
    public static final InternedName emptyState = InternedName.intern("empty");
    public boolean doubleClickMode;
    public EnumCallback[] listeners;

    @Override public String getWidgetType() { return "listboxlabel"; }

    public boolean handleMouse(KeyEvent2 event) {
        boolean handled;
        // With doubleClickMode off, event index 2 sends MOUSE_CLICK; with it on, only index 4 with
        // clickCount 2 sends MOUSE_DOUBLE_CLICK. Both indices count as handled either way.
        switch(DuelUtils.zeroBasedIndex(event.type)) {
            case 2: {
                if (!this.doubleClickMode) {
                    handled = true;
                    CompatHelpers.notifyListeners(this.listeners, MouseEventType.MOUSE_CLICK);
                    return handled;
                }
                handled = true;
                return handled;
            }
            case 4: {
                if (this.doubleClickMode && event.clickCount == 2) {
                    handled = true;
                    CompatHelpers.notifyListeners(this.listeners, MouseEventType.MOUSE_DOUBLE_CLICK);
                    return handled;
                }
                handled = true;
                return handled;
            }
        }
        // Any other event type is left for handleInput to pass to the superclass.
        handled = false;
        return handled;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        this.onInput(event);
        // Consumed events skip handleMouse and go straight to the superclass.
        if (!event.consumed && this.handleMouse(event)) {
            return true;
        }
        if (super.handleInput(event)) {
            return true;
        }
        // Falls back to the consumed flag so events consumed during onInput or the superclass
        // still report as handled.
        return event.isConsumed();
    }

    {
        this.focusable = true;
        this.setStyleName("display");
    }
}
