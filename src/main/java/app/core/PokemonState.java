/*
 * Reads a TimeSpan key and a short value from the packet. For each FlagEnum whose job table exists
 * in the session, it sets the matching entry's source level to that value, then refreshes the UI
 * once after all tables.
 */
package app.core;

public final class PokemonState extends Message2 {
	public TimeSpan pokemon;
	public short savedValue;

	@Override
	public final void readFields() {
		this.pokemon = this.readTimeSpan();
		this.savedValue = buffer.getShort();
	}

	@Override
	public final void apply() {
		FlagEnum[] values = FlagEnum.VALUES;
		int count = values.length;

		for(int index = 0; index < count; ++index) {
			FlagEnum flag = values[index];
			SlotTable2 table = this.getSession().getJob(flag);
			if (table != null) {
				TimeSpan pokemon = this.pokemon;
				short savedValue = this.savedValue;
				// The lookup and the write happen under the entries map's own monitor; a table
				// without this key is skipped.
				synchronized (table.entries) {
					ItemEntry entry = (ItemEntry) table.entries.get(pokemon);
					if (entry != null) {
						entry.source.level = savedValue;
					}
				}
			}
		}

		this.getSession().refreshUi();
	}
}
