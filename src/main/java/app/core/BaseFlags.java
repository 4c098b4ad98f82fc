/*
 * Abstract RecordReader2 subtype that only adds a zero DEFAULT_FLAGS constant for its subclasses.
 */
package app.core;

public abstract class BaseFlags extends RecordReader2 {
    public static final int DEFAULT_FLAGS = 0;
}
