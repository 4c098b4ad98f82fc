/*
 * A Keyed subtype that adds only one constant, FLAG_NONE, equal to zero.
 */
package app.core;

public interface FlagsHolder extends Keyed {
    public static final int FLAG_NONE = 0;
}
