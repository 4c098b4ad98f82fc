/*
 * Immutable terrain/value pairs interned in a static table built once at class load. Terrains that
 * are not flagged get one entry with value 0. Flagged terrains get one entry per value from 1 up
 * to a terrain-specific limit. find and findStatic read that table with the same Objects.hash key
 * that filled it. Instances sort in descending order of terrain code and then of value, and
 * describe renders them through the string table when a key exists.
 */
package app.core;

import java.util.Objects;

import java.util.EnumMap;

import java.util.Collections;
public final class ClauseKey implements Comparable<ClauseKey> {
    public static final ClauseKey[] EMPTY = new ClauseKey[0];

    public static final short[] CODES = { 5213, 5255 };
    public static final UnmodifiableList2 TABLE;
    public static final ClauseKey[] DEFAULT_CLAUSES;
    public final Terrain kind;
    public final byte value;

    public ClauseKey(Terrain terrain, byte value) {
        // Terrains that are not flagged only accept value 0. Any other value throws.
        if (!terrain.flagged && value != 0)
            throw new IllegalArgumentException("Only dynamic clauses take value parameters");
        this.kind = terrain;
        this.value = value;
    }

    static {
        IntKeyMap table = new IntKeyMap();
        for (Terrain terrain : Terrain.ALL) {
            if (!terrain.flagged) {
                byte binding = 0;
                // Keys are Objects.hash(terrain, value), the same formula find and hashCode use.
                int key = Objects.hash(terrain, binding);
                table.setItem(key, new ClauseKey(terrain, binding));
                continue;
            }
            // Flagged terrains fill values 1 to 6 for SPECIAL_A and SPECIAL_B and 1 to 100 for the
            // rest. SPECIAL_A, for example, gets six entries.
            for (byte key = terrain.flagged ? (byte)1 : (byte)-1;
                 key <= (!terrain.flagged ? -1 : ((terrain == Terrain.SPECIAL_A || terrain == Terrain.SPECIAL_B) ? 6 : 100)); key++) {
                int compoundKey = Objects.hash(terrain, key);
                table.setItem(compoundKey, new ClauseKey(terrain, key));
            }
        }
        TABLE = new UnmodifiableList2(table);

        // DEFAULT_CLAUSES resolves only the BASE terrain, through findAll.
        DEFAULT_CLAUSES = findAll(Terrain.BASE);
        findAll(Terrain.EXTRA);

        EnumMap<EpisodeType, ClauseKey[]> map = new EnumMap<>(EpisodeType.class);
        for(EpisodeType type : EpisodeType.VALUES) {
            ClauseKey[] clauses = findAll(type.clauses);
            map.put(type, clauses);
        }
        Collections.unmodifiableMap(map);
    }

    public static ClauseKey find(Terrain flag, byte value) {
        // For terrains that are not flagged the value argument is ignored and the lookup always
        // uses 0.
        if (!flag.flagged) {
            int key = Objects.hash(flag, (byte) 0);
            return (ClauseKey) TABLE.delegate.get(key);
        }
        int key = Objects.hash(flag, value);
        return (ClauseKey) TABLE.delegate.get(key);
    }

    public static ClauseKey findStatic(Terrain flag) {
        if (flag.flagged)
            throw new IllegalArgumentException("Dynamic clauses need value parameters");
        return find(flag, (byte) 0);
    }

    public static ClauseKey[] findAll(Terrain... flags) {
        // Null or empty input returns the shared EMPTY array. Any flagged terrain in the list
        // throws.
        if (flags == null || flags.length < 1)
            return EMPTY;
        ClauseKey[] resolved = new ClauseKey[flags.length];

        for (int i = 0; i < flags.length; i++) {
            Terrain flag = flags[i];
            if (flag.flagged)
                throw new IllegalArgumentException("Dynamic clauses need value parameters");
            else
                resolved[i] = findStatic(flag);
        }
        return resolved;
    }

    public String describe() {
        // When nameKey exists in the string table, the value is formatted into it. Otherwise the
        // terrain's own toString is used.
        if ((Strings2.table.hasKey(this.kind.nameKey)))
            return Strings2.format(this.kind.nameKey, String.valueOf(this.value));
        else return this.kind.toString();
    }

    public String describeTail() {
        if ((Strings2.table.hasKey(this.kind.descKey)))
            return Strings2.format(this.kind.descKey, String.valueOf(this.value));
        else return "";
    }

    @Override
    public int compareTo(ClauseKey other) {
        int result = 0;
        // The order is descending: this.code 3 against other.code 5 gives 5 - 3 = 2, so the higher
        // code sorts first. Values break ties the same way.
        if (other.kind.code != this.kind.code) {
            result = other.kind.code - this.kind.code;
        } else {
            if (other.value != this.value) {
                result = other.value - this.value;
            } else result = 0;
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClauseKey))
            return false;
        ClauseKey entry = (ClauseKey) other;
        // Terrains are compared by identity and values by number, which matches hashCode.
        return entry.kind == this.kind && entry.value == this.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, value);
    }

    @Override
    public String toString() {
        return new StringBuilder("[").append(kind).append(", ").append(value).append("]").toString();
    }
}
