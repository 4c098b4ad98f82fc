/*
 * Maps a fixed set of short codes to other short codes through a switch. It also exposes two code
 * lists: a twelve-entry base list, whose length readByte reports, and a thirteen-entry extended
 * list, which getShortArray returns. Codes that the switch does not list are rejected with an
 * exception rather than mapped to a default.
 */
package app.core;

public final class CodeTable2 implements ShortTableLookup {

    /**
     * Twelve consecutive codes; readByte returns this count, 12, not any entry.
     */
    public static final short[] BASE_CODES = {
        1520, 1521, 1522, 1523,
        1524, 1525, 1526, 1527,
        1528, 1529, 1530, 1531,
    };

    /**
     * The base codes plus 1533; getShortArray hands out this same array object, not a copy.
     */
    public static final short[] EXTENDED_CODES = {
        1520, 1521, 1522, 1523,
        1524, 1525, 1526, 1527,
        1528, 1529, 1530, 1531,
        1533,
    };

    public static final CodeTable2 INSTANCE = new CodeTable2();

    @Override public final byte readByte() {
        return (byte) BASE_CODES.length;
    }

    @Override public final short mapShort(final short code) {
        final short result;
        switch (code) {
            case 1520: result = 471; break;
            case 1521: result = 26; break;
            case 1522: result = 234; break;
            case 1523: result = 358; break;
            case 1524: result = 586; break;
            case 1525: result = 614; break;
            case 1526: result = 36; break;
            case 1527: result = 465; break;
            case 1528: result = 584; break;
            case 1529: result = 468; break;
            case 1530: result = 282; break;
            case 1531: result = 373; break;

            // 1533 and 1534 share one result, and 1534 is accepted even though it appears in
            // neither list.
            case 1533:
            case 1534:
                result = 385;
                break;

            // Any other code, including 1532, throws IllegalArgumentException with the code as its
            // message.
            default:
                throw new IllegalArgumentException(String.valueOf(code));
        }
        return result;
    }

    @Override public final short[] getShortArray() {
        return EXTENDED_CODES;
    }

}
