/*
 * Reads two ints and 32 bytes into a ByteSlice, and apply later publishes that slice to
 * AppState.pageLink.
 */
package app.core;

public final class RecordLoader extends SafeRunnable {
    public ByteSlice pendingRecord;

    @Override
    public final void skipInt() {
        final int v1 = reader.getInt();
        final int v2 = reader.getInt();
        final byte[] data = this.readBytes(32);
        final ByteSlice c = new ByteSlice();
        // The first int read becomes length and the second offset.
        c.length = v1;
        c.offset = v2;
        c.data = data;
        this.pendingRecord = c;
    }

    @Override
    public final void apply() {
        AppState.pageLink = this.pendingRecord;
    }
}
