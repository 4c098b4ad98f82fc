package app.core;

import java.util.Collection;
import java.util.HashMap;

/**
 * The guild's chat room as the session knows it (GameSession.guildRoom): its id and name, its
 * clients by key with their ranks, and the join requests waiting for an answer.
 */
public final class GuildRoom {
    /** The room's id, the key its notices and groups are filed under. */
    public TimeSpan id;

    /** The room's name, as the guild messages show it. */
    public String name;

    /** The clients in the room by key; readers lock the map. */
    public final HashMap<TimeSpan, RankedEntry> clients = new HashMap<>();

    /** The join requests waiting for an answer, by the asker's key; readers lock the map. */
    public final HashMap requests = new HashMap();

    /** Set when the room changed since its window last showed it; the window clears it. */
    public boolean changed;

    public TimeSpan getId() {
        return id;
    }

    /** The room's key, as the server's guild requests name it; the same as getId. */
    public TimeSpan getKey() {
        return id;
    }

    /** The id the room's notices carry, the same as getId. */
    public TimeSpan currentId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean contains(TimeSpan key) {
        synchronized (clients) {
            return clients.containsKey(key);
        }
    }

    /** The client with the key, or null when none is in the room. */
    public RankedEntry get(TimeSpan key) {
        synchronized (clients) {
            return clients.get(key);
        }
    }

    /** The client with the key, as get. */
    public RankedEntry findEntry(TimeSpan key) {
        return get(key);
    }

    public Collection<RankedEntry> getClients() {
        return clients.values();
    }

    /** The rank of the client with the key; UNKNOWN for one not in the room. */
    public StatusCode2 kindOf(TimeSpan key) {
        RankedEntry entry = get(key);
        return entry == null ? StatusCode2.UNKNOWN : entry.status;
    }

    /** The text of a rank, as the guild messages name it. */
    public String describeStatus(StatusCode2 status) {
        return Strings2.get(status.errorCode);
    }
}
