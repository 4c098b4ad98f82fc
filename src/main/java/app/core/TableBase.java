/*
 * Reads a table header from a ByteBuffer. init finds the vtable by subtracting the int stored at
 * tablePos and records the vtable's short size. fieldOffset then reads short entries from that
 * vtable.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class TableBase {

	public int tablePos;

	public int vtableSize;

	public Object buffer;

	public int tableOffset;

	public TableBase() {
		// The shared AppHelper.last is created only on the first construction that finds it null.
		if (AppHelper.last == null) {
			AppHelper.last = new AppHelper();
		}
	}

	public final void init(ByteBuffer buf, int tablePos) {
		buffer = buf;

		short vtableSize_;
		if (buf != null) {
			this.tablePos = tablePos;
			int vtableRel = buf.getInt(tablePos);
			// For example, a tablePos of 40 holding 12 puts the vtable at 28.
			this.tableOffset = tablePos - vtableRel;
			vtableSize_ = ((ByteBuffer) buffer).getShort(tableOffset);
		}
		else {
			vtableSize_ = 0;
			this.tablePos = 0;
			this.tableOffset = 0;
		}
		vtableSize = vtableSize_;
	}

	public final int fieldOffset(int fieldPosition) {
		int i = fieldPosition;
		// fieldPosition is a byte offset into the vtable. A position at or beyond vtableSize
		// returns 0, as every position does after an init with a null buffer.
		if (i < vtableSize) {
			short fieldRel = ((ByteBuffer) buffer).getShort(tableOffset + i);

			return (int) fieldRel;
		}
		return 0;
	}
}
