/*
 * Acts as a sink that drops every write, reports every read as successful without touching the
 * buffer, and reports size zero. A single shared instance serves all callers.
 */
package app.core;

public final class DiscardSink extends UiBridge {
	public static final DiscardSink INSTANCE;

	static {
		DiscardSink sink;

		sink = new DiscardSink();

		INSTANCE = sink;
	}

	@Override
	public final void writeBytes(byte[] data, int offset, int length) {}

	@Override
	public final boolean tryReadBytes(byte[] data, int offset, int length) {
		return true;
	}

	@Override
	public final int getSize() {
		return 0;
	}
}
