package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The guild the player is in, as the session's guild room (GameSession.guildRoom, set by
 * GuildMenuState): the Guild's status and ranked members, looked up by key, and the join
 * requests waiting for an answer.
 */
public final class GuildRoom extends Guild {
    /** The join requests waiting for an answer (RankedEntry), by the asker's key; readers lock the map. */
    public final HashMap requests = new HashMap();

    /** A room for the guild whose status the server sent. */
    public GuildRoom(TimedStatus info) {
        this.info = info;
    }

    /** The guild's key, which its notices and groups are filed under. */
    public TimeSpan getId() {
        return info.owner;
    }

    /** The guild's name, as the guild messages show it. */
    public String getName() {
        return getTitle();
    }

    public boolean contains(TimeSpan key) {
        return get(key) != null;
    }

    /** The member with the key, or null when none is in the guild. */
    public RankedEntry get(TimeSpan key) {
        synchronized (members) {
            for (RankedEntry member : members) {
                if (member.key.equals(key)) {
                    return member;
                }
            }
        }
        return null;
    }

    /** Drops every member (a new member list follows, NcEntryGroup). */
    public void reset() {
        synchronized (members) {
            members.clear();
        }
        changed = true;
    }

    /** Adds a member the server sent, in place of one with the same key. */
    public void addEntry(RankedEntry entry) {
        synchronized (members) {
            members.remove(get(entry.key));
            members.add(entry);
        }
        changed = true;
    }

    /** A copy of the members, safe to walk while the list changes. */
    public ArrayList<RankedEntry> getClients() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }

    /** The text of a rank, as the guild messages name it. */
    public String describeStatus(StatusCode2 status) {
        return Strings2.get(status.errorCode);
    }
}
