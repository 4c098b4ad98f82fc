/*
 * Describes one episode: its timing, type, name, monster record, amount and mode, plus a derived
 * array of tree nodes. The constructor checks that monsterCode resolves to the same MonsterInfo as
 * the supplied record and throws IllegalStateException if it does not. It then decides the special
 * flag from the monster kind and the mode, and builds kind - 1 SymbolNode entries whose levels
 * come from levelOf. describeEpisode and formatAmount turn the name and the amount into display
 * text through Strings2.
 */
package app.core;

import java.text.NumberFormat;
import java.util.HashMap;

public final class EpisodeInfo {
    public final TimeSpan timeSpan;
    public final byte typeId;
    public final byte level;
    public final String name;
    public final short kind;
    public ItemHolder3[] slots;
    public final EpisodeRecord monster;
    public final long timestamp;
    public final byte mode;
    public final int amount;
    public byte flags;
    public final boolean enabled;
    public TrackElement[] episodes;
    public HashMap cache;
    public SymbolNode[] nodes;
    public boolean special;

    public EpisodeInfo(TimeSpan timeSpan, byte typeId, byte level, String name, short kind, short monsterCode,
                       EpisodeRecord monster, long timestamp, byte mode, int amount, byte flags,
                       boolean enabled, boolean special) {
        // Defaults are set before the parameters. flags 15 is replaced at once by the argument,
        // and special stays false unless the checks below set it.
        this.slots = new ItemHolder3[0];
        this.flags = 15;
        this.episodes = null;
        this.cache = new HashMap();
        this.special = false;
        this.timeSpan = timeSpan;
        this.typeId = typeId;
        this.level = level;
        this.name = name;
        this.kind = kind;
        this.monster = monster;
        this.timestamp = timestamp;
        this.mode = mode;
        this.amount = amount;
        this.flags = flags;
        this.enabled = enabled;

        MonsterInfo m = MonsterInfo.fromCode(monsterCode);
        MonsterInfo mi = monster.kind;
        // Compared by identity, so the code and the record must resolve to the very same
        // MonsterInfo constant.
        if (m != mi) {
            throw new IllegalStateException(m.toString() + " vs " + monster.kind.toString());
        }
        // The argument is kept only when the monster kind's ordinal is 1, 2, 3, 6, 7, 8, 11, 12,
        // 14 or 15. For any other kind, or a null kind, special stays false. pays only marks
        // whether a match was found.
        if (special) {
            // Only some monster kinds have a matching special episode type.
            EpisodeType pays = null;
            if (mi != null) {
                switch (mi.ordinal()) {
                    case 1:
                        pays = EpisodeType.SPECIAL_1;
                        break;
                    case 2:
                        pays = EpisodeType.SPECIAL_2;
                        break;
                    case 3:
                        pays = EpisodeType.SPECIAL_3;
                        break;
                    case 6:
                        pays = EpisodeType.SPECIAL_6;
                        break;
                    case 7:
                        pays = EpisodeType.SPECIAL_7;
                        break;
                    case 8:
                        pays = EpisodeType.SPECIAL_8;
                        break;
                    case 11:
                        pays = EpisodeType.SPECIAL_11;
                        break;
                    case 12:
                        pays = EpisodeType.SPECIAL_12;
                        break;
                    case 14:
                        pays = EpisodeType.SPECIAL_14;
                        break;
                    case 15:
                        pays = EpisodeType.SPECIAL_15;
                        break;
                }
            }
            if (pays != null) {
                this.special = special;
            }
        }

        // Mode 1 makes the episode special whatever the argument or the monster kind.
        if (mode == 1) {
            this.special = true;
        }

        // One node fewer than kind, so kind 8 gives 7 nodes. kind must be at least 1, because 0
        // would give a negative size and the allocation would throw.
        this.nodes = new SymbolNode[(short) (this.kind - 1)];
        for (short i = 0; i < this.nodes.length; i = (short) (i + 1)) {
            // With kind 8, nodes 0 to 6 get levels 0, 0, 0, 0, 1, 1, 2.
            this.nodes[i] = new SymbolNode(i, levelOf(i, this.kind));
        }
    }

    /**
     * For "SEASONFINALE-3-5-2" the parts give stage 3, the type with code 5, and a positive count
     * of 2. Names without the prefix go through Strings2.textForKey.
     */
    public String describeEpisode() {
        // Names look like SEASONFINALE-<stage>-<type>-<count>.
        if (name.startsWith("SEASONFINALE")) {
            byte stage;
            EpisodeType epsd = null;
            boolean positive = false;

            // If part 1 is missing or is not a byte, stage becomes 0 and the type and count stay
            // unset. A failure in part 2 or 3 keeps the parsed stage and leaves the type null or
            // positive false; if part 2 parses but part 3 fails, the type is kept.
            try {
                String[] parts = name.split("-");
                stage = Byte.parseByte(parts[1]);
                try {
                    epsd = EpisodeType.fromCode(Byte.parseByte(parts[2]));
                    positive = Integer.parseInt(parts[3]) > 0;
                } catch (Exception e) {
                }
            } catch (Exception e) {
                stage = 0;
            }

            // An alternate type is swapped for the first non-alternate type in ALL with the same
            // baseId. If there is none, epsd becomes null and the label stays "?".
            if (epsd != null && epsd.alternate) {
                EpisodeType base = null;
                for (EpisodeType et : EpisodeType.ALL) {
                    if (et.baseId == epsd.baseId && !et.alternate) {
                        base = et;
                        break;
                    }
                }
                epsd = base;
            }

            String label = "?";
            if (epsd != null) {
                label = epsd.toString();
            }

            // Message 5402 receives the type label, the stage and the text for 5403 when the count
            // was positive, otherwise 5404.
            return Strings2.format(5402, label, KeyFactory.concatIntString(stage, ""), Strings2.get(positive ? 5403 : 5404));
        }

        return Strings2.textForKey(name);
    }

    public SymbolNode getNode(final short index) {
        // Any index outside the array, including a negative one, yields null instead of throwing.
        if (index >= 0 && index < this.nodes.length) {
            return this.nodes[index];
        }
        return null;
    }

    // Level of a node index when each level holds half as many nodes as the one before.
    public static short levelOf(short nodeId, short depth) {
        // accum is the number of nodes in every level seen so far. The first level whose running
        // total passes nodeId is the answer. With depth 8 the totals are 4, 6 and 7, so ids 0 to 3
        // are level 0, ids 4 and 5 level 1, id 6 level 2, and larger ids level 3.
        int accum = 0;
        int level = 0;
        // Integer halving, so an odd depth rounds down. Depth 7 gives levels of 3 and then 1.
        while (depth / 2 > 0) {
            accum += depth / 2;
            if (accum > nodeId) {
                return (short) level;
            }
            ++level;
            depth /= 2;
        }
        return (short) level;
    }

    public String formatAmount() {
        switch (mode) {
            case 1:
                return Strings2.get(9121);
            case 2:
                // Mode 2 formats the amount with the default-locale NumberFormat into a builder
                // that already holds "$".
                return ViewUtils3.formatTo(NumberFormat.getInstance(), amount, new StringBuilder("$"));
            case 3:
                // The left operand is a String, so the char appends a space rather than adding a
                // number.
                return NumberFormat.getInstance().format(amount) + ' ' + Strings2.get(121);
            default:
                // Any mode other than 1, 2 or 3 gets the default label.
                return Strings2.get(MessageKeys.DEFAULT_AMOUNT_LABEL);
        }
    }
}
