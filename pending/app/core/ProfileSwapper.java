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
        // Nothing happens unless the screen has a party room. The screen is then cast to
        // PartyRoomScreen.
        if (this.getScreen().partyRoom != null) {
            final RoomScreen screen = this.getScreen();
            final TimeSpan key = this.oldKey;
            final PartyRoomScreen partyScreen = (PartyRoomScreen) screen;
            ((Map) partyScreen.partyRoom.secondary).remove(key);
            final ObjectListPanel list = partyScreen.session.layout.listPanel;
            final StateHolder r = partyScreen.partyRoom;
            final HashMap items = list.items;
            final PanelItem removed = (PanelItem) items.get(key);
            // Only when the list shows the old key: every item is detached and the map cleared.
            // Entries are then re-added if the room holds at least two.
            if (removed != null) {
                items.remove(key);
                list.detach(removed);
                for (PanelItem item : (Collection<PanelItem>) items.values()) {
                    list.detach(item);
                }
                items.clear();
                if (r != null && r.getValues().length >= 2) {
                    EntryBundle[] entries = r.getValues();
                    for (EntryBundle entry : entries) {
                        list.add(entry);
                    }
                }
            }
            final RoomScreen current = this.getScreen();
            final TimeSpan key2 = this.newKey;
            final PartyRoomScreen currentParty = (PartyRoomScreen) current;
            final StateHolder room = currentParty.partyRoom;
            // The list's active key is set from the room's primary, so both point to the new key.
            room.primary = key2;
            final ObjectListPanel currentList = currentParty.session.layout.listPanel;
            currentList.activeKey = (TimeSpan) room.primary;
            EntryBundle[] entries = room.getValues();
            for (EntryBundle entry : entries) {
                currentList.add(entry);
            }
            // Runs last, after the list has been repopulated.
            this.getScreen().clearEntities();
        }
    }
}
