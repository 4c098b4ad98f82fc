/*
 * Immutable holder for a single int value set at construction.
 */
package app.core;

public final class IdBox {
    public final int value;
    public IdBox(int value) { this.value = value; }
}
