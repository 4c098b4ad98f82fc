/*
 * A value holder whose shared NONE instance holds -1.
 */
package app.core;

public final class EmptyIndex extends ValueHolderBase {
    public static final EmptyIndex NONE = new EmptyIndex(-1);

    public EmptyIndex(int value) {
        super(value);
    }
}
