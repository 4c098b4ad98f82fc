/*
 * Abstract base that stores one final int for its subclasses.
 */
package app.core;

public abstract class ValueHolderBase {
    public final int value;

    public ValueHolderBase(int i) {
        this.value = i;
    }
}
