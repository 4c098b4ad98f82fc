package app.core;

/**
 * A test on an int value, such as a code point or an index. Implementers give the test under one
 * of the names below; contains asks whichever one they gave.
 */
public interface ValueCheck {

    /** The index a new entry takes when none is given. */
    int INDEX = 0;

    default boolean check(int value) {
        return false;
    }

    default boolean matches(int value) {
        return false;
    }

    default boolean matchesValue(int value) {
        return false;
    }

    default boolean contains(int value) {
        return check(value) || matches(value) || matchesValue(value);
    }
}
