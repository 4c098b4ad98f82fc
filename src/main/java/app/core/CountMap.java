package app.core;

public class CountMap {
    public int findSlot(short arg0) {
        return 0;
    }

    public byte[] counts;

    public byte[] states;

    public Object capacity;

    public void grow(Object arg0) {
    }

    public void forEach(EntryVisitor arg0) {
    }
}
