package app.core;

/**
 * Writes the entries of a primitive hash map into a StringBuilder as "key=value" separated by
 * ", ", for the maps' toString; the map passes each entry under whichever visitor interface its
 * loop takes. kind names the map it was made for.
 */
public final class StringElementVisitor implements ShortPairVisitor, SlotListener, IntIntProcedure, Callback4, ValueFilter {
    public final Object source;
    public final StringBuilder out;
    public final int kind;
    public boolean first = true;

    public StringElementVisitor(Object source, StringBuilder out, int kind) {
        this.source = source;
        this.out = out;
        this.kind = kind;
    }

    /** Appends one entry; a value that is the map itself shows as "(this Map)". */
    public final void append(Object key, Object value) {
        if (this.first) {
            this.first = false;
        } else {
            this.out.append(", ");
        }
        this.out.append(key).append('=').append(value == this.source ? "(this Map)" : value);
    }

    @Override
    public final boolean visit(short key, short value) {
        this.append(key, value);
        return true;
    }

    @Override
    public final void onSlotChanged(short slotId, int value) {
        this.append(slotId, value);
    }

    @Override
    public final void execute(int key, int value) {
        this.append(key, value);
    }

    @Override
    public final void onEvent(byte event, Object param) {
        this.append(event, param);
    }

    @Override
    public final boolean accept(short id, Object value) {
        this.append(id, value);
        return true;
    }
}
