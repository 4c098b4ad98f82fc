/*
 * Abstract base for cells exposing texture slots, blocking and a kind; new cells start at level
 * and size 1, hidden.
 */
package app.core;

public abstract class Cell {

	public byte flags;
	public byte size;
	public byte level;
	public boolean visible;

	public Cell() {
		this.flags = 0;
		this.level = 1;
		this.size = 1;
		this.visible = false;
	}
	
	public abstract TextureCache[] getSlots();

	public abstract TextureCache getSlot(int variant);

	public abstract boolean isBlocked(int place);

	public abstract byte getKind();
}
