package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface PacketWriter3 {

	/**
	 * Implementations receive the stream and a length and may fail with IOException.
	 */
	void writePacket(InputStream data, int length) throws IOException;
}
