package app.core;

/**
 * A length value with a unit code; unit 6 is AUTO.
 */
public final class LengthValue {

	public static final LengthValue ZERO_PX = new LengthValue(0, 1);
	public static final LengthValue AUTO = new LengthValue(0, 6);

	public final float value;

	public final int unit;

	/**
	 * Creates a {@link LengthValue}.
	 * 
	 * @throws NullPointerException     If {@code unit} is 0.
	 * @throws IllegalArgumentException If {@code unit} is AUTO (6) but
	 *                                  {@code value} is not zero.
	 */
	public LengthValue(final float value, final int unit) {
		this.value = value;
		this.unit = unit;
		// Unit 0 is rejected as if it were a missing unit.
		if (unit == 0)
			throw new NullPointerException("unit");
		// Exact float comparison, so -0.0f also counts as zero here.
		if (unit == 6 && value != 0) throw new IllegalArgumentException("value must be 0 for Unit.AUTO");
	}

	@Override
	public boolean equals(final Object o) {
		boolean b = false;
		if (o instanceof LengthValue) {
			final LengthValue other = (LengthValue) o;
			if (this.value == other.value && this.unit == other.unit) b = true;
		}
		return b;
	}

	@Override
	public int hashCode() {
		return DuelUtils.zeroBasedIndex(this.unit)
						+ ((Float.floatToIntBits(this.value + 0.0f) + 51) * 17);
	}

	@Override
	public String toString() {
		// AUTO prints its suffix alone, since its value is always 0.
		if (this.unit == 6) {
			return ViewUtils3.unitSuffix(this.unit);
		} else {
			return value + ViewUtils3.unitSuffix(this.unit);
		}
	}

}
