/*
 * Message listing value slots for one layout. readFields reads a layout code byte, a count and
 * then one token and mode per slot, checking both the code and the count. apply wraps the layout
 * and slots in a StateHolder and stores it in the session's inventories under the layout's code,
 * so readFields must run first.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SlotTable extends Message2 {
    public TypeEntry layout;
    public ValueSlot[] slots;

    @Override
    public final void apply() {
        StateHolder holder = new StateHolder(layout, slots);
        GameSession session = this.getSession();
        // The holder replaces any earlier one stored for the same layout code.
        session.inventories[((TypeEntry) holder.primary).code] = holder;
    }

    @Override
    public final void readFields() {
        byte code = buffer.get();
        // The byte is signed, so codes above 127 arrive negative and are rejected here.
        if (code < 0 || code >= TypeEntry.VALUES.length) {
            throw new ParseStateException("Unknown layout code: " + code);
        }
        layout = TypeEntry.VALUES[code];
        int count = this.readCount();
        // Each slot holds a long and a short, plus a short for layouts with flags
        int entrySize = layout.flags > 0 ? 12 : 10;
        // Checking against the bytes left keeps a bad count from allocating a huge array. Example:
        // 120 bytes left with a flagged layout allow at most 10 slots.
        if (count < 0 || count > buffer.remaining() / entrySize) {
            throw new ParseStateException("Invalid slot count: " + count);
        }
        slots = new ValueSlot[count];

        for (int i = 0; i < slots.length; i++) {
            TypeEntry layout = this.layout;
            ByteBuffer buffer = this.buffer;
            ValueSlot slot = new ValueSlot();
            TimeSpan token = TimeSpan.of(buffer.getLong());
            short mode = buffer.getShort();
            // Layouts with flags carry an extra short that is skipped
            if (layout.flags > 0) {
                buffer.getShort();
            }
            slot.token = token;
            slot.mode = mode;
            slots[i] = slot;
        }
    }
}
