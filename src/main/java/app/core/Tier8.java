/*
 * Defines seven tiers with byte codes 1 to 7. Only BASIC, ADVANCED and PREMIUM carry label ids,
 * and those three make up the selectable list. byCode finds any of the seven by its code.
 */
package app.core;

public final class Tier8 {
	public final byte code;
	public final int labelId;

	public Tier8(byte code, int labelId) {
		this.code = code;
		this.labelId = labelId;
	}

	@Override
	public String toString()
	{
		// When the label id has no entry in the string table, the tier falls back to Object's
		// default text.
		if (Strings2.table.hasKey(labelId)) {
			return Strings2.get(labelId);
		}
		return super.toString();
	}

	public static final Tier8 BASIC = new Tier8((byte) 1, 129);
	public static final Tier8 ADVANCED = new Tier8((byte) 2, 130);
	public static final Tier8 PREMIUM;

	public static final Tier8[] selectable;

	public static final ByteObjectMap byCode;

	static {
		// Tiers without a label, only registered for lookup by code
		Tier8 tier3 = new Tier8((byte) 3, 0);
		Tier8 tier4 = new Tier8((byte) 4, 0);
		Tier8 tier5 = new Tier8((byte) 5, 0);
		Tier8 tier6 = new Tier8((byte) 6, 0);
		PREMIUM = new Tier8((byte) 7, 131);

		// BASIC and ADVANCED are declared above this block, and static initializers run in textual
		// order, so both are already set here; moving the block above them would put nulls into
		// these arrays.
		Tier8[] all = {
				BASIC,
				ADVANCED,
				tier3,
				tier4,
				tier5,
				tier6,
				PREMIUM
		};
		selectable = new Tier8[] {
				BASIC,
				ADVANCED,
				PREMIUM
		};

		byCode = new ByteObjectMap();
		// Each code is distinct, so every tier gets its own entry; a repeated code would replace
		// the earlier tier.
		for (Tier8 r : all.clone()) {
			byCode.put(r.code, r);
		}
	}
}
