/*
 * Abstract RecordReader2 subtype whose only addition is the IDLE constant, zero.
 */
package app.core;

public abstract class BaseState extends RecordReader2 {
    public static final int IDLE = 0x0;
}
