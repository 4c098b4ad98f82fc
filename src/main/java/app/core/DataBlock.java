/*
 * Decodes a binary message into per-entry stats plus an optional short-to-int table, then shows
 * them in one tab of the guide window. readFields reads every field in a fixed order from buffer,
 * and which optional fields an entry carries depends on the block's format and on that entry's own
 * mode. apply then picks the tab from the first non-solid terrain type whose material equals
 * format and passes it all the decoded fields.
 */
package app.core;

public final class DataBlock extends Message2 {

	public byte category;
	public ModeCode format;
	public short channels;
	public int sampleRate;
	public UnitStats[] entries;
	public ShortIntMap mapping;

	@Override
	public final void readFields() {
		category = buffer.get();
		format = ModeCode.fromCode(readUnsignedByte());
		channels = buffer.getShort();
		sampleRate = buffer.getInt();
		// The entry count is an unsigned byte, so a block holds 0 to 255 entries.
		entries = new UnitStats[readUnsignedByte()];
		for (int i = 0; i < entries.length; i++) {
			boolean isTwoType;
			if (format == ModeCode.TWO) {
				isTwoType = true;
			} else {
				isTwoType = false;
			}
			TimeSpan span = readTimeSpan();
			ModeCode mode = ModeCode.fromCode(readUnsignedByte());
			UnitStats stats = new UnitStats();
			stats.values = new short[6];
			stats.entity = span;
			stats.owner = mode;
			stats.width = 0;
			stats.level = 0;
			stats.height = 0;
			stats.phase = 0;
			stats.priority = 0;
			stats.totalCost = 0;
			stats.duration = 0;
			stats.count = 0;
			stats.range = 0;
			stats.speed = 0;
			stats.stage = 0;
			// Every entry carries three ints and a short; any field that the flags below skip
			// keeps the zero set above.
			stats.totalCost = buffer.getInt();
			stats.duration = buffer.getInt();
			stats.count = buffer.getInt();
			stats.range = buffer.getShort();
			// The optional reads must keep this order. Format TWO adds stage and speed; TWO or
			// mode ONE adds width and level; only TWO together with mode ZERO adds height, phase
			// and priority. For example, format TWO with mode ZERO reads all seven fields.
			if (isTwoType) {
				stats.stage = buffer.get();
				stats.speed = buffer.getShort();
			}
			if (isTwoType || mode == ModeCode.ONE) {
				stats.width = buffer.getShort();
				stats.level = buffer.get();
			}
			if (isTwoType && mode == ModeCode.ZERO) {
				stats.height = buffer.getShort();
				stats.phase = buffer.get();
				stats.priority = buffer.get();
			}
			if (mode == ModeCode.ZERO) {
				int targets = readUnsignedByte();
				// Only a target count of exactly 1 reads the creature and the six shorts; any
				// other count reads nothing more and leaves values all zero.
				if (targets == 1) {
					stats.bounds = readCreature(true);
					for (byte j = 0; j < 6; j = (byte) (j + 1)) {
						short value = buffer.getShort();
						stats.values[j] = value;
					}
				}
			}
			entries[i] = stats;
		}
		// Only format ONE carries the trailing table, so for any other format mapping is not
		// assigned here.
		if (format != ModeCode.ONE) {
			return;
		}
		int count = readUnsignedByte();
		mapping = new ShortIntMap();
		for (int i = 0; i < count; i++) {
			ShortIntMap map = mapping;
			short key = buffer.getShort();
			int value = buffer.getInt();
			// The int value goes in as the first argument and the short key as the second.
			map.putValue(value, key);
		}
	}

	@Override
	public final void apply() {
		GameSession handler = (GameSession) getSession();
		byte category = this.category;
		ModeCode format = this.format;
		short channels = this.channels;
		int sampleRate = this.sampleRate;
		UnitStats[] entries = this.entries;
		ShortIntMap mapping = this.mapping;
		MainHud hud = handler.session.hud;
		// With no HUD or no guide window the message is dropped without effect.
		if (hud == null) {
			return;
		}
		BrokerWindow guideWindow = hud.guideWindow;
		if (guideWindow == null) {
			return;
		}
		TerrainType terrainType = null;
		TerrainType[] values = TerrainType.VALUES;
		TerrainType[] copy = (TerrainType[]) values.clone();
		int copyLength = copy.length;
		for (int i = 0; i < copyLength; i++) {
			TerrainType type = copy[i];
			if (type.material == format && !type.solid) {
				terrainType = type;
				break;
			}
		}
		// apply relies on a matching terrain type existing; its id indexes tabPanes.
		int index = terrainType.id;
		guideWindow.tabPanes[index].showEntries(category, channels, sampleRate, entries, mapping);
		return;
	}

}
