package app.core;

public class SortMode {
    public byte type;

    /** The mode as its number: the code names no text for it. */
    @Override
    public String toString() {
        return String.valueOf(this.type);
    }
}
