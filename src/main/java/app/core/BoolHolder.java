package app.core;

/**
 * Mutable boolean that a callback can set for its caller.
 */
public final class BoolHolder {
    public boolean value;

    public BoolHolder(boolean value) {
        this.value = value;
    }
}
