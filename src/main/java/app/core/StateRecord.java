package app.core;

public final class StateRecord extends Message2 {
    public SlotAttachment extra;
    public byte flags;
    public TimeSpan key;

    public StateRecord() {}

    @Override
    public final void readFields() {
        key = readTimeSpan();
        flags = buffer.get();
        // Extra data follows only when the marker byte is 1, otherwise extra keeps its value. The
        // wire order is the int then two bytes, while SlotAttachment takes the bytes first.
        if (buffer.get() == 1) {
            int value = buffer.getInt();
            extra = new SlotAttachment(buffer.get(), buffer.get(), value);
        }
    }

    @Override
    public final void apply() {
        for (FlagEnum key : FlagEnum.VALUES) {
            SlotTable2 value = getSession().getSlotTable(key);
            if (value != null) {
                ItemEntry entry = value.find(this.key);
                if (entry != null) {
                    SlotInfo cached = entry.source;
                    // A flags value of -1 is stored as kind 0. This is applied to every job table
                    // holding the key.
                    if (flags == -1) {
                        cached.kind = (byte) 0;
                    } else {
                        cached.kind = flags;
                    }
                    cached.attachment = extra;
                }
            }
        }
        getSession().refreshUi();
    }
}
