/*
 * A message that reads two TimeSpan keys; when the session has a party room, it moves the room's
 * primary key from the old key to the new one. Along the way it rebuilds the HUD link-status list
 * to match. readFields must run before apply, since apply uses the keys it stores, and apply does
 * nothing when the party room is null.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProfileSwapper extends Message2 {
    public TimeSpan oldKey;
    public TimeSpan newKey;

    @Override
    public final void readFields() {
        this.oldKey = this.readTimeSpan();
        this.newKey = this.readTimeSpan();
    }

    @Override
    public final void apply() {
        if (this.getSession().partyRoom != null) {
            final GameSession screen = this.getSession();
            final TimeSpan key = this.oldKey;
            final GameSession partyScreen = screen;
            ((Map) partyScreen.partyRoom.secondary).remove(key);
            final ObjectListPanel list = partyScreen.session.hud.linkStatus;
            final StateHolder r = partyScreen.partyRoom;
            final HashMap items = list.nodeMap;
            final LinkSlotWidget removed = (LinkSlotWidget) items.get(key);
            // Only when the old key had a widget is the whole list cleared and refilled. The
            // refill runs only if the room has at least two entries, so with zero or one the list
            // stays empty here.
            if (removed != null) {
                items.remove(key);
                list.removeChild(removed);
                for (LinkSlotWidget item : (Collection<LinkSlotWidget>) items.values()) {
                    list.removeChild(item);
                }
                items.clear();
                if (r != null && r.getValues().length >= 2) {
                    EntryBundle[] entries = r.getValues();
                    for (EntryBundle entry : entries) {
                        list.addOrUpdateItem(entry);
                    }
                }
            }
            final GameSession current = this.getSession();
            final TimeSpan key2 = this.newKey;
            final GameSession currentParty = current;
            final StateHolder room = currentParty.partyRoom;
            // The new key becomes both the room's primary and the list's selection, and every room
            // entry is passed to addOrUpdateItem again, even after the refill above.
            room.primary = key2;
            final ObjectListPanel currentList = currentParty.session.hud.linkStatus;
            currentList.selected = (TimeSpan) room.primary;
            EntryBundle[] entries = room.getValues();
            for (EntryBundle entry : entries) {
                currentList.addOrUpdateItem(entry);
            }
            // Entities are cleared last, after the list reflects the new key.
            this.getSession().clearEntities();
        }
    }
}
