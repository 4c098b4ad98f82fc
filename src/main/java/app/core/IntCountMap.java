package app.core;

public class IntCountMap {
    public int findSlot(int arg0) {
        return 0;
    }

    public byte[] counts;

    public byte[] states;

    public Object capacity;

    public boolean indexOf(int arg0) {
        return false;
    }

    public Object get(int arg0) {
        return null;
    }

    public void grow(Object arg0) {
    }
}
