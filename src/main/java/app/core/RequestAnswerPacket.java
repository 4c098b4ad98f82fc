/*
 * A registered message that holds two bytes, fixed when it is built and written in field order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class RequestAnswerPacket extends RegisteredMessage {

	public final byte first;
	public final byte second;

	/**
	 * Writes exactly two bytes, first and then second.
	 */
	@Override
	public final void write(ClientConnection2 pr, ByteBuffer dis) {
		// Each relative put advances the buffer's position by one byte.
		dis.put(first);
		dis.put(second);
	}

	public RequestAnswerPacket(byte first, byte second) {
		this.first = first;
		this.second = second;
	}

}
