/*
 * Holds two untyped values and prints them as "o=v".
 */
package app.core;

public final class Pair {
    public Object o;
    public Object v;

    @Override
    public final String toString() {
        return this.o + "=" + this.v;
    }
}
