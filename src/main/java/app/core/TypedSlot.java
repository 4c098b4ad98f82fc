/*
 * Token slot with fixed kind, start and code, where code is the span added to start by endOffset.
 */
package app.core;

public final class TypedSlot {

	public final int kind;
	public final int start;
	public final char code;

	public short index;

	public int extra;

	public final int resolveValue() {

		// Kinds 6 and 7 read TypeTables.widths at index; every other kind yields 1.
		return (this.kind != 6 && this.kind != 7) ? 1 : TypeTables.widths[this.index];
	}

	public final int endOffset() {

		return this.start + code;
	}

	@Override
	public final boolean equals(Object o) {

		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		TypedSlot tt = (TypedSlot) o;

		return (DuelUtils.matchesCode(kind, tt.kind) && start == tt.start && code == tt.code && index == tt.index
				&& extra == tt.extra);
	}

	@Override
	public final int hashCode() {

		// Leaves out extra, so slots differing only in extra share a hash.
		return (((DuelUtils.zeroBasedIndex(kind) * 37 + start) * 37 + code) * 37 + index);
	}

	@Override
	public final String toString() {

		String s =
			(kind == 6) || (kind == 7)
			? KeyFactory.getArgTypeName(this.resolveValue())
			: Integer.toString(index);

		return KeyFactory.getTokenTypeName(kind) + "(" + s + ")@" + start;
	}

	public TypedSlot(int kind, int start, int code, int index) {

		this.kind = kind;
		this.start = start;
		// Narrowed on store: code 70000 keeps 70000 - 65536 = 4464, and index 40000 becomes
		// -25536.
		this.code = (char) code;
		this.index = (short) index;
	}
}
