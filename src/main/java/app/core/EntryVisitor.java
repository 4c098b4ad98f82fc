package app.core;

public class EntryVisitor {
    public EntryVisitor() {
    }

    public EntryVisitor(Counter arg0, int arg1, StringBuilder arg2) {
    }
}
