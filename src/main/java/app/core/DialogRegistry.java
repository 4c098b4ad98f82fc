package app.core;

import java.util.ArrayList;

/**
 * Keeps the dialogs that are open, front one last, and the widget that has the focus.
 */
public class DialogRegistry {
    /** The widget that has the input focus; null when none has. */
    public static Object active;

    /** The dialogs open, the front one last. */
    public static final ArrayList<Object> open = new ArrayList<>();

    public static void register(Object arg0) {
        if (!open.contains(arg0)) {
            open.add(arg0);
        }
    }

    public static void scrollIntoView(Widget arg0) {
    }

    /**
     * Gives the widget the focus; one that holds the focused widget keeps it there (a dialog's
     * layout focused on each layout pass, ItemUseDialog.refresh, leaves its count field focused).
     */
    public static void focus(Object arg0) {
        for (Object up = active; up instanceof Widget; up = ((Widget) up).parent) {
            if (up == arg0) {
                return;
            }
        }
        active = arg0;
    }

    public static void select(Button3 arg0) {
        active = arg0;
    }

    public static void unregister(Object arg0) {
        open.remove(arg0);
        if (active == arg0) {
            active = null;
        }
    }

    public static void remove(ShopScreen arg0) {
        unregister(arg0);
    }

    /** Closes a widget that was shown as a dialog. */
    public static void remove(Widget widget) {
        unregister(widget);
    }

    public static void notifyChanged(ViewBase2 arg0) {
    }

    public static void dismiss(Widget arg0) {
        unregister(arg0);
    }

    /**
     * Shows the widget again (the HUD's episodes window the server's reset hid, the channel list, a
     * menu's entry picked by key): shown, in front of its parent's other children, taking the focus.
     */
    public static void showDialog(Widget arg0) {
        register(arg0);
        arg0.setActive(true);
        if (arg0.parent != null) {
            arg0.parent.bringToFront(arg0);
        }
        setFocus(arg0);
    }

    public static void requestFocus(Button3 arg0) {
        active = arg0;
    }

    public static Widget dialogs;

    public static void setFocus(Object arg0) {
        Object old = active;
        active = arg0;
        // The widget losing the focus and the one taking it hear of it.
        if (old != arg0) {
            if (old instanceof Widget) {
                ((Widget) old).states.setEnabled(Widget.KEYBOARD_FOCUS, false);
                ((Widget) old).onFocusLost();
            }
            if (arg0 instanceof Widget) {
                ((Widget) arg0).states.setEnabled(Widget.KEYBOARD_FOCUS, true);
                ((Widget) arg0).onFocusGained();
            }
        }
    }

    public static void remove(BrokerWindow arg0, boolean arg1) {
        unregister(arg0);
    }

    public static Widget rootWidget;

    public static void focusControl(Widget arg0) {
        active = arg0;
    }

    public static void ensureVisible(Widget arg0) {
    }

    public static void focusButton(Button3 arg0) {
        active = arg0;
    }

    public static void highlight(Slot5 arg0) {
        active = arg0;
    }

    public static void activate(BoardScreen arg0) {
        active = arg0;
    }

    /** Whether the frame is open: listed open, or shown (the HUD's party frame stands on the root, listed by none). */
    public static boolean isOpen(MonsterPartyFrame arg0) {
        return open.contains(arg0) || arg0.isShowing();
    }

    public static void close(Widget arg0) {
        unregister(arg0);
    }

    public static void bringToFront(Widget arg0) {
        if (open.remove(arg0)) {
            open.add(arg0);
        }
    }

    public static void open(Widget arg0) {
        register(arg0);
    }

    public static void show(Widget arg0) {
        register(arg0);
    }

    public static void release(Widget arg0) {
        unregister(arg0);
    }

    /** Takes the dialog out of the registry as it leaves the screen (ConfirmDialog8.onDetach). */
    public static void dismiss(ConfirmDialog8 arg0, boolean arg1) {
        unregister(arg0);
    }

    /**
     * Hands the key focus to the widget (the PC box's keys to its party frame or box tab,
     * ContextInfo.handleInput); true when it took it. Choice: it always takes it, as setFocus gives it.
     */
    public static boolean tryOpen(Widget arg0) {
        setFocus(arg0);
        return true;
    }

    /** The windows the registry was handed to keep, in the order they came. */
    public static final ArrayList<Object> windows = new ArrayList<>();

    /** A pressed control takes the focus. */
    public static void notifyPressed(Object control) {
        active = control;
    }

    /** A selected control takes the focus. */
    public static void notifySelected(Object control) {
        active = control;
    }

    /** The page shown takes the focus. */
    public static void showPage(Object page) {
        active = page;
    }

    /** Gives the focus back to the widget that had it. */
    public static void restoreFocus(Object widget) {
        active = widget;
    }

    /** Shows or hides a dialog: shown it is open, hidden it is not. */
    public static void setVisible(Widget dialog, boolean visible) {
        dialog.setVisible(visible);
        if (visible) {
            register(dialog);
        } else {
            unregister(dialog);
        }
    }

    /** Lays the widget out again. */
    public static void applyLayout(Widget widget) {
        widget.layout();
    }

    /** The result code the front dialog was last closed with (closeDialog); nothing reads it yet. */
    public static int resultCode;

    /** Closes the front dialog (the last one open) with the result code given: it is hidden and unregistered. */
    public static void closeDialog(int code) {
        resultCode = code;
        if (open.isEmpty()) {
            return;
        }
        Object front = open.get(open.size() - 1);
        if (front instanceof Widget) {
            ((Widget) front).hide();
        }
        unregister(front);
    }
}
