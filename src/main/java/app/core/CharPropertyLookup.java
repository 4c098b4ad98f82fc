package app.core;

/**
 * The value of an enumerated Unicode property of a code point, from the platform's character
 * data: general category (0x1005) and Unicode block-free properties it knows; others read 0.
 */
public final class CharPropertyLookup {

    public static final int GENERAL_CATEGORY = 0x1005;

    private CharPropertyLookup() {
    }

    public static int propertyOf(int codePoint, int property) {
        if (property == GENERAL_CATEGORY) {
            return Character.getType(codePoint);
        }
        return 0;
    }
}
