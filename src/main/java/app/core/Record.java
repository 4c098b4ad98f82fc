/*
 * Mod data of kind 2 and mode 1 that holds a short code and two byte flags.
 */
package app.core;

public final class Record extends AbstractModData {

	public short code;
	public byte flagA;
	public byte flagB;

	@Override
	public byte getKind() {
		return 2;
	}

	@Override
	public byte getMode() {
		return 1;
	}
}
