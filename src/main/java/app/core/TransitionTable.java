/*
 * Holds either four fixed modifiers in slotA to slotD with slots null, or an array of
 * StandardPlural.COUNT * 4 entries with all four slot fields null.
 */
package app.core;

public final class TransitionTable {
	public final StyleSource slotA;
	public final StyleSource slotB;
	public final StyleSource slotC;
	public final StyleSource slotD;
	public final StyleSource[] slots;

	public TransitionTable()
	{
		this.slotA = null;
		this.slotB = null;
		this.slotC = null;
		this.slotD = null;
		this.slots = new StyleSource[StandardPlural.COUNT * 4];
	}

	public TransitionTable(final ConstantMultiFieldModifier first, final ConstantMultiFieldModifier second, final ConstantMultiFieldModifier third, final ConstantMultiFieldModifier fourth) {
		this.slotA = first;
		this.slotB = second;
		this.slotC = third;
		this.slotD = fourth;
		this.slots = null;
	}

	/**
	 * Flattens a plural key and a sign into one index: key ordinal 2 with sign ordinal 1 gives 2 *
	 * Sign.SIZE + 1.
	 */
	public static int computeIndex(final Sign sign, final StandardPlural key) {
		final int baseIndex = key.ordinal() * Sign.SIZE;
		return baseIndex + sign.ordinal();
	}
}
