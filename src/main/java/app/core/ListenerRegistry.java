/*
 * Keeps channel entries keyed by TimeSpan and tracks whether any were removed since the last
 * check. unregister drops an entry, raises the dirty flag and posts a game notification naming it.
 * A caller polls consumeDirty to learn of removals. findByName does a case-insensitive search on
 * each listener's parent label.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class ListenerRegistry implements Iterable {
    public final int mode;
    public final HashMap entries;
    /**
     * Set only by a successful unregister and cleared only by consumeDirty.
     */
    public boolean dirty;

    public ListenerRegistry(int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.entries = new HashMap<>();
            this.dirty = false;
            return;
        }
        this.entries = new HashMap<>();
        this.dirty = false;
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.entries.values().iterator();
        if (this.mode != 1) {
            return it;
        }
        return it;
    }

    /**
     * The flag is read and cleared together, so several removals between polls report one true and
     * the next poll reports false.
     */
    public final boolean consumeDirty() {
        if (this.mode != 1) {
            if (this.dirty) {
                this.dirty = false;
                return true;
            }
            return false;
        } else if (this.dirty) {
            this.dirty = false;
            return true;
        } else {
            return false;
        }
    }

    public final boolean contains(TimeSpan timeSpan) {
        if (this.mode != 1) {
            boolean containsKey = this.entries.containsKey(timeSpan);
            return containsKey;
        }
        boolean containsKey2 = this.entries.containsKey(timeSpan);
        return containsKey2;
    }

    public final void unregister(TimeSpan timeSpan) {
        // Removing an absent key changes nothing: the flag stays as it was and no message is sent.
        ChannelInfo info = (ChannelInfo) this.entries.remove(timeSpan);
        if (info != null) {
            this.dirty = true;
            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, Strings2.format(1670, info.label));
        }
    }

    public final ParentedListener findByName(String str) {
        // Lower-casing both sides with Locale.ENGLISH keeps the match independent of the default
        // locale. The first match in the map's unspecified iteration order wins, and null means no
        // match.
        String lowerCase = str.toLowerCase(Locale.ENGLISH);
        for (ParentedListener listener : (Collection<ParentedListener>) this.entries.values()) {
            if (listener.parent.label.toLowerCase(Locale.ENGLISH).equals(lowerCase)) {
                return listener;
            }
        }
        return null;
    }
}
