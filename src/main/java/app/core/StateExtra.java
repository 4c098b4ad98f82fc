package app.core;

/**
 * The extra state a StateRecord may carry for a job entry: two bytes and an int, as the server
 * sends them (the int comes first on the wire).
 */
public final class StateExtra {
    public final byte first;
    public final byte second;
    public final int value;

    public StateExtra(byte first, byte second, int value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }
}
