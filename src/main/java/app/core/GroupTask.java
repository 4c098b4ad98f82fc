/*
 * Treats a list of child ListenerHost tasks as one unit. Its timestamp is the latest among itself
 * and its children, an update finishes it once and passes the update on to every child, and it
 * reports listeners when any child has a listener other than the group itself.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;

public final class GroupTask extends ListenerHost {

    /**
     * Set only by onUpdate in the code here, so the group passes an update to its children at most
     * once.
     */
    public boolean finished;
    public List children;

    @Override
    public final long getTimestamp() {
        long latest = this.timestamp;
        for (ListenerHost child : (List<ListenerHost>) children) {
            if (child.getTimestamp() > latest) {
                latest = child.getTimestamp();
            }
        }
        return latest;
    }

    @Override
    public final void onUpdate() {
        // Later calls return here, so the global removal and the child updates happen once.
        if (this.finished) return;
        HashSet seenKeys = GlobalRegistry.seenKeys;
        synchronized (seenKeys) {
            seenKeys.remove(this);
        }
        // Marked finished before the children update, so any nested call back into onUpdate stops
        // at the guard.
        this.finished = true;
        for (ListenerHost child : (List<ListenerHost>) children) {
            child.removeListener(this);
            child.onUpdate();
        }
    }

    @Override
    public final boolean hasListeners() {
        for (int i = 0; i < children.size(); i++) {
            ListenerHost child = (ListenerHost) children.get(i);
            HashSet listenerSet = child.listeners;
            if (listenerSet != null && !listenerSet.isEmpty()) {
                try {
                    for (Object listener : child.listeners) {
                        // The group itself counts as a listener on its children, so only some
                        // other listener makes this return true.
                        if (listener != this) {
                            return true;
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    // the listener set changed while iterating; check this child again
                    i--;
                }
            }
        }
        // If no child has an outside listener, the answer comes from the group's own listeners.
        return super.hasListeners();
    }
}
