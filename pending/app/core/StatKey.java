package app.core;

public class StatKey {
    public static StatKey of(byte arg0, byte arg1) {
        return null;
    }

    public byte high;

    public byte low;
}
