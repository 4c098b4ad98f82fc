/*
 * Pairs a context and an entity with a label showing the entity's facing and priority in hex.
 */
package app.core;

public final class ByteHexPair {
	public final Request2 context;
	public final MapEntity byteValue;
	public final TextLabel3 hexText;


	public ByteHexPair(Request2 context, TileEntity byteValue) {
		this.context = context;
		this.byteValue = byteValue;
		// Masking with 0xFF keeps each value to two digits, so a facing of -1 prints "FF".
		this.hexText = new TextLabel3(String.format("%02X", byteValue.getFacing() & 0xFF) +
			"\n" +
			String.format("%02X", (byte) byteValue.priority & 0xFF));
	}
}
