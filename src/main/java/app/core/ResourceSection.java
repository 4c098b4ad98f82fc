/*
 * Message that reads an optional byte payload and an optional byte-keyed name table from its
 * buffer. It then installs both on the session's clock and sets a new ClockView over that clock as
 * the active one. readFields must run before apply, because apply uses only what readFields
 * stored.
 */
package app.core;

public final class ResourceSection extends Message2 {

    public final ByteObjectMap names = new ByteObjectMap();
    public byte[] payload = new byte[0];

    @Override
    public final void readFields() {
        // Bit 0 of the flags marks a payload and bit 1 a name table. A missing part keeps its
        // empty default.
        byte flags = buffer.get();

        if ((flags & 1) != 0) {
            // Masking with 0xFF reads the length as unsigned, so a byte of 0x80 means 128 bytes
            // rather than -128, with at most 255.
            int len = buffer.get() & 0xFF;
            payload = new byte[len];
            for (int i = 0; i < payload.length; i++)
                payload[i] = buffer.get();
        }

        if ((flags & 2) != 0) {
            int count = buffer.get() & 0xFF;
            for (int i = 0; i < count; i++) {
                byte key = buffer.get();
                String[] val = new String[1];
                val[0] = readString();
                names.put(key, val[0]);
            }
        }
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        // Without a session the message is dropped and the clock is left untouched.
        if (session == null) return;

        byte[] data = payload;
        SessionClock clock = (SessionClock) session.clock;
        ByteObjectMap map = names;
        // These fallbacks mean the clock never receives a null name map or null data.
        ByteObjectMap nameMap = map == null ? new ByteObjectMap() : map;
        byte[] bytes = data == null ? SessionClock.DEFAULT_DATA : data;
        clock.names = nameMap;
        clock.data = bytes;
        ClockView.active = new ClockView(clock);
    }
}
