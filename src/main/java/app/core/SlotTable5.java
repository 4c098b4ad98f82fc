/*
 * Shared default table of five status registries, each created with 2. Entries are looked up by
 * slot row and slot number.
 */
package app.core;

public final class SlotTable5 {

	public static final SlotTable5 DEFAULT = new SlotTable5();
	
	static {
		StatusRegistry[] i = ((SlotTable5) DEFAULT).rows = new StatusRegistry[5];
		for (byte b = 0; b < i.length; b++) {
			i[b] = new StatusRegistry(2);
		}
	}
	
	public EntryTable fallback;

	public StatusRegistry[] rows;

	public final TypedRecord findEntry(final byte slot, final short slotNumber) {
		// For DEFAULT, slot must be 0 to 4, otherwise an ArrayIndexOutOfBoundsException is thrown.
		return (TypedRecord) this.rows[slot].entries.get(slotNumber);
	}
	
}
