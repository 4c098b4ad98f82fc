/*
 * Reads a count-prefixed list of shorts into ShortHolder2 items. Applying it replaces the
 * session's events with those items and, if the incubator window is open, posts a TaskRunner13 to
 * the sound pool.
 */
package app.core;

import java.util.Arrays;

public final class IncubatorListPacket extends Message2 {
    public static final int FORMAT_VERSION;
    public ShortHolder2[] items;

    static {
        FORMAT_VERSION = 0;
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        ShortHolder2[] items = this.items;
        // Clearing and refilling under the events lock keeps other users of that lock from seeing
        // a half-replaced list.
        synchronized (session.events) {
            session.events.clear();
            session.events.addAll(items);
        }
        MainHud hud = MainHud.instance;
        if (hud.incubatorWindow != null) {
            ServiceRegistry2.soundPool.post(new TaskRunner13(3));
        }
    }

    @Override
    public final void readFields() {
        items = new ShortHolder2[readCount()];
        for (int pos = 0; pos < items.length; pos++) {
            short itemId = buffer.getShort();
            ShortHolder2 item = new ShortHolder2();
            item.value = itemId;
            items[pos] = item;
        }
    }

}
