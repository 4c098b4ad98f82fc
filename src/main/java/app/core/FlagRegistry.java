/*
 * Keeps a flag set for each client. For clients 0 to 4 it derives from that set a count of the
 * table codes present and a looked-up value, while slot 10 feeds computeScore. refreshCounts must
 * run for a client before valueAt or isFlagSet can see anything but zero, since both arrays start
 * at zero. A client's set slot must be filled before checkFlag, getFlagValue or refreshCounts use
 * it; only computeScore tolerates a null slot. checkFlag and getFlagValue first validate the
 * client/code pair through CompatHelpers and throw on a rejected pair.
 */
package app.core;

/**
 * The player's flags as the server sends them, per game (client 0 to 4, and 10 for the scored
 * codes): the badge counts and level caps they give, and the ids the server granted.
 */
public final class FlagRegistry extends PlayerLevel {

    /**
     * Row index is the client number 0 to 4, and each row lists the nine codes whose presence
     * refreshCounts counts; rows 3 and 4 hold the same codes in a different order.
     */
    public static final short[][] flagTable = {
        { 2080, 2081, 2082, 2083, 2084, 2085, 2086, 2087, 2092 },
        { 2151, 2152, 2153, 2154, 2155, 2156, 2157, 2158, 2175 },
        { 1521, 1522, 1523, 1524, 1525, 1526, 1527, 1528, 2400 },
        { 1361, 1362, 1365, 1363, 1364, 1366, 1367, 1368, 2404 },
        { 1361, 1362, 1363, 1364, 1365, 1366, 1367, 1368, 2404 },
    };

    /** The codes computeScore counts: 771 scores 5, the others 1. */
    public static final short[] SCORED = { 771, 772, 773, 774 };

    public ShortArrayList profile;
    public byte[] values;
    public ShortSet2[] clients;

    /** Room for the five games' counts and caps, and a flag set per client up to 10. */
    public FlagRegistry() {
        this.counts = new byte[5];
        this.values = new byte[5];
        this.clients = new ShortSet2[11];
    }

    /**
     * An out-of-range index, including any negative byte, returns 100 instead of reading the
     * array.
     */
    public final byte valueAt(final byte index) {
        return (index >= 0 && index < 5)
                ? this.values[index]
                : (byte) 100;
    }

    public final boolean isFlagSet(final short code) {
        boolean ret;
        switch (code) {
            case 146:
            case 145:
            case 144:
                // True once refreshCounts has recorded at least eight of client 0's nine codes.
                ret = this.counts[0] >= 8;
                break;

            case 244:
            case 243:
            case 245:
                // Delegates to checkFlag on client 4, so this case throws if CompatHelpers rejects
                // that pair.
                ret = this.checkFlag((byte) 4, (short) 1496);
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }

    public final boolean checkFlag(final byte client, final short code) {
        if (!CompatHelpers.isValidCode(client, code)) {
            throw new RuntimeException(DuelUtils.formatPair("Attempt to check non-client aware flag. ", client, " ", code));
        }
        // This pair answers true without consulting the set, so it works even when slot 4 holds no
        // set.
        if (client == 4 && code == 1490) return true;
        return this.clients[client].contains(code);
    }

    public final short computeScore() {
        final ShortSet2 set = this.clients[10];
        short score = 0;
        // With no set in slot 10 the score is 0. If the set holds 771 and 773, the score is 5 + 1
        // = 6, and the highest possible score is 8.
        if (set == null) return score;
        final short[] codes = SCORED;
        // Only the first four codes are scored
        for (int i = 0; i < 4; i++) {
            final short code = codes[i];
            if (set.contains(code)) {
                switch (code) {
                    case 773:
                    case 772:
                    case 774:
                        score += 1;
                        break;

                    case 771:
                        score += 5;
                        break;
                }
            }
        }
        return score;
    }

    public final short getFlagValue(final byte client, final short code) {
        if (!CompatHelpers.isValidCode(client, code)) {
            throw new RuntimeException("Attempt to check non-client aware flag.");
        }
        final ShortSet2 set = this.clients[client];
        // The read takes the set's table lock, the same lock refreshCounts holds while scanning.
        synchronized (set.table) {
            return set.table.getAt(code);
        }
    }

    public final void refreshCounts(final byte client) {
        // Slot 10 has no row in flagTable; without this return, flagTable[10] would throw
        // ArrayIndexOutOfBoundsException.
        if (client == 10) {
            return;
        }
        final byte[] counts = this.counts;
        final ShortSet2 set = this.clients[client];
        final short[] codes = flagTable[client];
        int count = 0;
        if (codes != null && codes.length != 0) {
            synchronized (set.table) {
                int found = 0;
                for (short code : codes) {
                    // A code counts as present when its table entry is nonzero; for example, six
                    // nonzero codes in row 0 store 6.
                    if (set.table.getAt(code) != 0) {
                        found++;
                    }
                }
                count = found;
            }
        }
        counts[client] = (byte) count;
        // The value is derived from the fresh count and the client's set, so it is stored only
        // after counts is updated.
        this.values[client] = CompatHelpers.lookupTableValue(client, this.counts[client], this.clients[client]);
    }
}
