/*
 * Holds tile sets, object sets, tiles and triggers in arrays that start empty rather than null,
 * and finds tiles by coordinate. findTileAt tests flagged and unflagged tiles against different
 * fields, while findTileExact matches only a tile's origin.
 */
package app.core;

public abstract class Owner2 {
	public ActionDispatcher[] tileSets;
	public FrameState2[] objectSets;
	public Tile2[] tiles;
	public SegmentRefs[] triggers;

	public Owner2() {
		this.tileSets = new ActionDispatcher[0];
		this.objectSets = new FrameState2[0];
		this.tiles = new Tile2[0];
		this.triggers = new SegmentRefs[0];
	}

	// Tiles of type 1 store their coordinates and spacing in sixteenths.
	public final Tile2 findTileAt(boolean requireFlagged, short tileX, short tileY,
						   byte type, float spacing) {
		// The first match in array order wins. A flagged tile uses cellHeight and offsetX as its
		// origin and scaleX and scaleY as its extent, with half-open ranges, and its offsetY must
		// equal type.
		for (Tile2 tile : tiles) {
			if (requireFlagged && tile.flagged && tileX >= tile.cellHeight
					&& tileX < tile.cellHeight + tile.scaleX
					&& tileY >= tile.offsetX
					&& tileY < tile.offsetX + tile.scaleY
					&& type == tile.offsetY) {
				return tile;
			}
			// An unflagged tile is read as a TileState. For example, with type 1, advance 160 and
			// scaleX 4, the origin is 10, so tileX 10 to 13 matches. Its spacing must also lie
			// within 2 of the requested value.
			if (!requireFlagged && !tile.flagged) {
				TileState tileState = (TileState) tile;
				if (tileX >= (tileState.type != 1 ? tileState.advance : tileState.advance >> 4)
						&& tileX < (tileState.type != 1 ? tileState.advance : tileState.advance >> 4)
						+ tile.scaleX
						&& tileY >= (tileState.type != 1 ? tileState.cellWidth : tileState.cellWidth >> 4)
						&& tileY < (tileState.type != 1 ? tileState.cellWidth : tileState.cellWidth >> 4)
						+ tile.scaleY
						&& Math.abs(spacing
						- (tileState.type != 1 ? tileState.spacing
						: tileState.spacing / 16F)) < 2.0F) {
					return tile;
				}
			}
		}
		return null;
	}

	public final Tile2 findTileExact(short x, short y) {
		for (Tile2 tile : tiles) {
			// Every tile is cast to TileState here, so any other tile type throws. Only the origin
			// must match; the extent is not checked.
			TileState tileState = (TileState) tile;
			if (x == (tileState.type != 1 ? tileState.advance : tileState.advance >> 4)
					&& y == (tileState.type != 1 ? tileState.cellWidth : tileState.cellWidth >> 4)) {
				return tile;
			}
		}
		return null;
	}
}
