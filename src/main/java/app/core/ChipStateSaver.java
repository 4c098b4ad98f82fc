/*
 * Message that reads a key and an array of packet states. When the session has a party room, it
 * stores those states on the matching entry, refreshes the link-status list from the room and
 * clears the session's entities. readFields must run first, since apply uses the fields it sets.
 */
package app.core;

import java.util.Map;

public final class ChipStateSaver extends Message2 {
    public TimeSpan currentKey;
    public Packet3[] states;

    @Override
    public final void readFields() {
        currentKey = readTimeSpan();
        states = readPackets();
    }

    @Override
    public final void apply() {
        GameSession gameSession = getSession();
        if (gameSession.partyRoom != null) {
            var key = currentKey;
            var states = this.states;
            GameSession handler = (GameSession) gameSession;
            // A key missing from the room's map is skipped rather than added.
            if (((Map) handler.partyRoom.secondary).containsKey(key))
                ((EntryBundle) ((Map) handler.partyRoom.secondary).get(key)).parts = states;
            ObjectListPanel listPanel = handler.session.hud.linkStatus;
            StateHolder holder = handler.partyRoom;
            listPanel.getClass();
            if (holder != null) {
                listPanel.selected = (TimeSpan) holder.primary;
                EntryBundle[] bundles = holder.getValues();
                for (var bundle : bundles) listPanel.addOrUpdateItem(bundle);
            }
            gameSession.clearEntities();
        }
    }
}
