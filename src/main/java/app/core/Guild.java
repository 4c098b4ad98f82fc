package app.core;

import java.util.ArrayList;

/**
 * The player's guild as the session knows it: its status (name, message, rank tags and rank
 * permissions) and its members with their ranks.
 */
public class Guild {
    /** The guild's name, message of the day, rank tags and the permission masks of its ranks. */
    public TimedStatus info;

    /** Set when the guild changed since its window last showed it; the window clears it. */
    public boolean changed;

    /** The members, each with its rank; readers lock the list. */
    public final ArrayList<RankedEntry> members = new ArrayList<>();

    public ArrayList<RankedEntry> getMembers() {
        return members;
    }

    /** The guild's name, the window's title. */
    public String getTitle() {
        return info == null ? "" : info.effectName;
    }

    /** The rank of the member with the key; UNKNOWN for one not in the guild. */
    public StatusCode2 rankOf(TimeSpan key) {
        synchronized (members) {
            for (RankedEntry member : members) {
                if (member.key.equals(key)) {
                    return member.status;
                }
            }
        }
        return StatusCode2.UNKNOWN;
    }

    /** Whether the rank of the member with the key holds every bit of flag. */
    public boolean hasPermission(TimeSpan key, short flag) {
        return info != null && info.matchesFlag(rankOf(key), flag);
    }

    /** The guild's tag for the rank; an empty tag shows the rank's own text. */
    public String rankName(StatusCode2 rank) {
        String tag = info == null || info.tags == null ? null : info.tags[rank.code];
        return tag == null || tag.isEmpty() ? Strings2.get(rank.errorCode) : tag;
    }
}
