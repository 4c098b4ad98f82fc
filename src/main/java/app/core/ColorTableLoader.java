/*
 * Reads a mode byte and a count-prefixed list of short key/value pairs from the buffer into
 * colorTable. apply then wraps that table in a new ShortSet2 and stores it on the session, on the
 * activity holder or in one slot of the server config's clients array.
 */
package app.core;

public final class ColorTableLoader extends Message2 {
    public ShortShortMap colorTable = new ShortShortMap();
    public byte mode;

    @Override
    public final void readFields() {
        mode = buffer.get();
        int count = readCount();
        for(int i = 0; i < count; i++) {
            short s = buffer.getShort();
            short s2 = buffer.getShort();
            colorTable.put(s, s2);
        }
    }

    @Override
    public final void apply() {
        if(getSession() != null) {
            byte i = mode;
            ShortShortMap table = colorTable;
            // Mode -128 targets the activity holder; any other mode is a slot index
            if(-128 == i) {
                ActivityHolder page = getSession().activityHolder;
                ShortSet2 entry = new ShortSet2(table);
                page.payload = entry;
                return;
            }
            FlagRegistry flags = getSession().serverConfig;
            // A mode outside the clients array, such as -1, is silently ignored. A valid index
            // replaces that slot and then refreshes its counts.
            if(i < 0 || i >= flags.clients.length) {
                return;
            }
            ShortSet2 entryobj = new ShortSet2(table);
            flags.clients[i] = entryobj;
            flags.refreshCounts(i);
        }
    }
}
