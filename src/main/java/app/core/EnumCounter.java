package app.core;

public class EnumCounter {
    public void add(StatKind arg0) {
    }

    public boolean contains(StatKind arg0) {
        return false;
    }

    public Object count(StatKind arg0) {
        return null;
    }
}
