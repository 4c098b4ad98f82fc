/*
 * Holds a per-instance byte order and a shared DEFAULT_ORDER, null until assigned.
 */
package app.core;

public class ListSorter {
    public byte[] order;

    public static byte[] DEFAULT_ORDER;
}
