/*
 * Pairs an untyped info object with a file descriptor; both start null.
 */
package app.core;

import java.io.FileDescriptor;

public class EquipmentItem {
    public Object info;

    public FileDescriptor source;
}
