/*
 * Reads a counted list of shorts from the buffer and installs it as the session's server-config
 * profile.
 */
package app.core;

public final class ShortListReader extends Message2 {

    public ShortArrayList shorts;

    public ShortListReader() {
    }

    @Override
    public final void readFields() {
        int count = this.readCount();
        // Appends count shorts read in sequence to the list that shorts currently holds.
        for (int i = 0; i < count; ++i) {
            short v = buffer.getShort();
            this.shorts.add(v);
        }
    }

    @Override
    public final void apply() {
        // Without a session the list that was read is not stored.
        if (this.getSession() != null) {
            this.getSession().serverConfig.profile = this.shorts;
        }
    }
}
