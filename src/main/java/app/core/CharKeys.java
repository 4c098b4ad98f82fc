package app.core;

/**
 * Locale extension keys are single ASCII letters compared without case; a key is kept lower case.
 */
public final class CharKeys {

    private CharKeys() {
    }

    /** The key for c: an ASCII capital becomes its small letter, anything else stays. */
    public static Character toKey(Character c) {
        char ch = c.charValue();
        return ch >= 'A' && ch <= 'Z' ? Character.valueOf((char) (ch + ('a' - 'A'))) : c;
    }
}
