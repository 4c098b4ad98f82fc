package app.core;

import java.io.IOException;

public interface PacketWriter3 {

	/**
	 * Implementations receive the stream and a length and may fail with IOException.
	 */
	void writePacket(QueueFileInputStream data, int length) throws IOException;
}
