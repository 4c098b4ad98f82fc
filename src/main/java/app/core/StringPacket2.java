/*
 * An immutable message with a channel, a name, a value and an enabled flag.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringPacket2 extends RegisteredMessage {

	public final short channel;

	public final String name, value;
	
	public final boolean enabled;

	public StringPacket2 (short channel, String name, String value, boolean enabled) {
		super();
		this.channel = channel;
		this.name = name;
		this.value = value;
		this.enabled = enabled;
	}

	@Override
	public final void write (ClientConnection2 client, ByteBuffer buffer) {
		// The wire order is the flag, then channel as a short, then name, then value. A reader
		// must consume them in the same order.
		BufferWriter3.writeBoolean(this.enabled, buffer);
		buffer.putShort(this.channel);
		BufferWriter3.writeString(this.name, buffer);
		BufferWriter3.writeString(this.value, buffer);
		
	}

}
