/*
 * Holds a tile's layout fields. isHidden treats category codes 1 and 35 as hidden, and
 * resolveShape maps shapeCode to an AnimationType only for tiles that are not hidden.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class Tile2 {
	
	public byte category;
	
	public short colorIndex;
	
	public short cellWidth, cellHeight;
	
	public short offsetX, offsetY;
	
	public short baseWidth, baseHeight;
	
	/**
	 * The scale starts at 1 on both axes.
	 */
	public short scaleX = 1, scaleY = 1;
	
	public byte shapeCode;

	public boolean flagged;

	public Tile2(ByteBuffer buffer) {
		
		if (buffer != null) {
			buffer.position();
		}
	}

	/**
	 * Category codes 1 and 35 mark a hidden tile.
	 */
	public final boolean isHidden () {
		
		return this.category == 1 || this.category == 35;
	}

	/**
	 * @return the shape for {@link #shapeCode}, or null when hidden
	 */
	public final AnimationType resolveShape () {
		
		if (this.isHidden()) return null;
		
		// Codes 0, 2 and 3 have their own types. Any other code, such as 1, falls back to TYPE_12.
		switch ((int) this.shapeCode) {
		case 0: return AnimationType.TYPE_13;
		case 2: return AnimationType.TYPE_15;
		case 3: return AnimationType.TYPE_14;
		default:return AnimationType.TYPE_12;
		}
	}

}
