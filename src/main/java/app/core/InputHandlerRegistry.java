package app.core;

import java.util.ArrayList;

/**
 * The input handlers on AppState.eventBus, newest last: joystick and device key events go to each
 * in turn until one handles them (an input recorder sees them and passes them on).
 */
public class InputHandlerRegistry {
    public final ArrayList<BitToggleable> handlers = new ArrayList<>();

    /** Adds a handler after those already present. */
    public synchronized void push(BitToggleable handler) {
        handlers.add(handler);
    }

    /** Removes a handler; one not present is ignored. */
    public synchronized void unregister(BitToggleable handler) {
        handlers.remove(handler);
    }

    private synchronized BitToggleable[] snapshot() {
        return handlers.toArray(new BitToggleable[0]);
    }

    /** A joystick button (a bound game key) went down or up. */
    public boolean dispatchPrimary(int key, boolean pressed) {
        for (BitToggleable h : snapshot()) if (h.setFlag(key, pressed)) return true;
        return false;
    }

    /** A device key went down or up. */
    public boolean dispatchKey(int key, boolean pressed) {
        for (BitToggleable h : snapshot()) if (h.trySetFlag(key, pressed)) return true;
        return false;
    }
}
