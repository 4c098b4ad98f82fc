package app.core;

import java.util.HashMap;

/**
 * The storage boxes' names and order as the session keeps them: a name per box kind and number,
 * and the box numbers in the order the box list shows them. A box with no name of its own shows
 * its number, counted from 1.
 */
public final class BoxNames {
    /** Box numbers in display order; the screen sends a new order when the player moves boxes. */
    public byte[] slotIds = new byte[0];
    /** Names by box kind id (high byte) and box number (low byte). */
    public final HashMap<Integer, String> names = new HashMap<>();

    /** The name of box id of the given kind. */
    public final String resolve(Flags kind, byte id) {
        String name = this.names.get((kind.id & 0xFF) << 8 | (id & 0xFF));
        return name != null ? name : Integer.toString(id + 1);
    }
}
