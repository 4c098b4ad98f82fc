/*
 * Holds a short value, a file descriptor and three untyped references; both methods do nothing.
 */
package app.core;

import java.io.FileDescriptor;

public class ItemRegistry2TTable {
    public short value;

    public FileDescriptor source;

    public Object listener;

    public Object minValue;

    public Object maxValue;

    public void attachListener() {
    }

    public void setValue(Object arg0) {
    }
}
