/*
 * Serializes a battle record in this order: the battle type ordinal as a byte, the turn limit, the
 * participant count as a byte, then each participant written by a PacketWriter into the same
 * buffer.
 */
package app.core;


import java.nio.ByteBuffer;

import java.util.Arrays;
public final class PacketEncoder extends RegisteredMessage {
	public BattleRecord payload;

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		BattleRecord record = payload;
		buffer.put((byte) record.battleType.ordinal());
		buffer.put(record.turnLimit);
		PokemonConfig[] participants = record.participants;
		buffer.put((byte) participants.length);
		Arrays.stream(participants).forEach(new PacketWriter(buffer, 0));
	}
}
