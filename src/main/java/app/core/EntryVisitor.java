package app.core;

/**
 * Visits a CountMap's keys and counts. Mode 19 (the party summary) adds to total the members
 * beyond the first of each species, the duplicates it reports.
 */
public class EntryVisitor {
    public Counter total;

    public int mode;

    public StringBuilder out;

    public EntryVisitor() {
    }

    public EntryVisitor(Counter total, int mode, StringBuilder out) {
        this.total = total;
        this.mode = mode;
        this.out = out;
    }

    public void visit(short key, int count) {
        if (mode == 19 && count > 1) {
            total.value += count - 1;
        }
    }
}
