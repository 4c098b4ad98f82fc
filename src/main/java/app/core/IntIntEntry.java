/*
 * Mutable int key/value pair that prints as key=value, for example 3=7.
 */
package app.core;

public final class IntIntEntry
{
    public int key;
    public int value;

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
