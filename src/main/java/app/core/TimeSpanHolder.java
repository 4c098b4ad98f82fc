package app.core;

/**
 * Packet 2 of the secure account connection once authed (PacketRegistry3): it carries one key,
 * span (ZERO until read). Nothing in the client shows what the key is for, so applying it refuses;
 * LoggingTask logs that and the connection goes on.
 */
public final class TimeSpanHolder extends LoggingTask {
    public TimeSpan span;

    @Override
    public final void readFields() {
        this.span = this.readTimeSpan();
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("account packet 2 (key " + this.span + ") has no known use");
    }
}
