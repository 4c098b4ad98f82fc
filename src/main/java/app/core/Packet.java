/*
 * Base for packets that learn their opcode from PacketRegistry by runtime class, throwing
 * UnknownPacketException when unregistered.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class Packet extends BufferWriter3 {
	
	public Packet() {
		Class<?> type = getClass();
		
		Integer opcode = (Integer) PacketRegistry.OPCODES.get(type);
		if (opcode == null) throw new UnknownPacketException(type.getName());
		
		this.opcode = opcode;
	}
	
	public abstract void read(ByteBuffer buffer);
}
