package app.core;

/**
 * The kind a record carries as a byte code: codes 0, 2, 3, 4 and 5 have their own constant, and
 * any other code (1, negatives, above 5) is OTHER.
 */
public enum RecordKind {
    ZERO,
    TWO,
    THREE,
    FOUR,
    FIVE,
    OTHER;

    /** The kinds by code. */
    public static final Codes BY_CODE = new Codes();

    /** Looks a kind up by its code. */
    public static final class Codes {
        public RecordKind fromCode(int code) {
            switch (code) {
                case 0:
                    return ZERO;
                case 2:
                    return TWO;
                case 3:
                    return THREE;
                case 4:
                    return FOUR;
                case 5:
                    return FIVE;
                default:
                    return OTHER;
            }
        }
    }
}
