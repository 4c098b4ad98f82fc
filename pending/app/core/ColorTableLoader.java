package app.core;

public final class ColorTableLoader extends Packet3 {
    public ShortShortMap colorTable;
    public byte mode;

    @Override
    public final void readEntries() {
        // Wire order is the mode byte, then a count, then that many pairs of shorts; changing the
        // read order breaks decoding.
        mode = QueryResolver.get();
        int count = readCount();
        for(int i = 0; i < count; i++) {
            short s = QueryResolver.getShort();
            short s2 = QueryResolver.getShort();
            colorTable.put(s, s2);
        }
    }

    @Override
    public final void applyEntries() {
        if(getClient() != null) {
            byte i = mode;
            ShortShortMap table = colorTable;
            // Mode -128 targets the activity holder; any other mode is a slot index
            if(-128 == i) {
                ActivityHolder page = getClient().activityHolder;
                ColorTableEntry entry = new ColorTableEntry(table);
                page.payload = entry;
                return;
            }
            FlagRegistry flags = getClient().flagRegistry;
            // Negative modes other than -128, and slot indexes past the array, are dropped
            // silently.
            if(i < 0 || i >= flags.clients.length) {
                return;
            }
            ColorTableEntry entryobj = new ColorTableEntry(table);
            flags.clients[i] = entryobj;
            flags.refreshCounts(i);
        }
    }
}
