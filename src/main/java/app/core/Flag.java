/*
 * Immutable holder for one boolean, isFinal, set at construction.
 */
package app.core;

public final class Flag {
    public final boolean isFinal;

    public Flag(boolean isFinal) {
        this.isFinal = isFinal;
    }
}
