package app.core;

/**
 * The case numbers BitmapCellView switches on for each texel format (by TileType.index): A3I5 is
 * 1, the 2-, 4- and 8-bit palette formats 2 to 4, A5I3 5; the block and direct-colour formats 0.
 */
public abstract class FormatSwitchMap {
	public static final int[] FORMAT_INDEX = new int[TileType.OCCUPIED.index + 1];

	static {
		FORMAT_INDEX[TileType.A3I5.index] = 1;
		FORMAT_INDEX[TileType.SMALL.index] = 2;
		FORMAT_INDEX[TileType.MEDIUM.index] = 3;
		FORMAT_INDEX[TileType.PALETTE256.index] = 4;
		FORMAT_INDEX[TileType.A5I3.index] = 5;
	}
}
