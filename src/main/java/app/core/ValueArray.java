package app.core;

/** Read-only access to an array of values by index. */
public abstract class ValueArray {

    public abstract int length();

    public abstract int charAt(int index);
}
