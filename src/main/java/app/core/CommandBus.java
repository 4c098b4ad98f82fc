package app.core;

import java.util.ArrayList;

/**
 * The current swarms, one SwarmInfo per map type at the type's index in entries (null where the
 * type has none). ControlFrame sets and clears them; callers hold the bus's lock.
 */
public class CommandBus {
    public static CommandBus instance = new CommandBus();

    /** A type past the list's end has none (null), as a cleared one. */
    public ArrayList entries = new ArrayList() {
        @Override
        public Object get(int type) {
            return type < size() ? super.get(type) : null;
        }
    };

    /** Puts the entry of a map type, growing the list with empty entries as needed. */
    public void assign(int type, Object entry) {
        while (this.entries.size() <= type) {
            this.entries.add(null);
        }
        this.entries.set(type, entry);
    }

    /**
     * Sets the swarm of a map type from a control frame, its values in the frame's order: the map
     * group and index, the species and form, whether it is special, and its pixel position.
     */
    public synchronized void configure(byte type, byte mapGroup, byte mapIndex, short speciesId, byte formId, boolean special, short pixelX, short pixelY) {
        SwarmInfo info = new SwarmInfo();
        info.mapType = type;
        info.mapGroup = mapGroup;
        info.mapIndex = mapIndex;
        info.speciesId = speciesId;
        info.formId = formId;
        info.special = special;
        info.pixelX = pixelX;
        info.pixelY = pixelY;
        assign(type, info);
    }
}
