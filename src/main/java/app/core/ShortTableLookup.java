/*
 * Offers a byte read, a short-to-short mapping and a short array.
 */
package app.core;

public interface ShortTableLookup {
    byte readByte();

    short mapShort(short hash);

    short[] getShortArray();
}
