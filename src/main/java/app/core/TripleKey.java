/*
 * Key made of three ints and a flag. equals requires the exact class, and hashCode mixes first and
 * second piece by piece through HashMix before adding third and the flag.
 */
package app.core;

public final class TripleKey {

	public int first, second, third;

	public boolean flag;

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;

		if (other.getClass().equals(TripleKey.class) == false)
			return false;

		final TripleKey that;

		that = (TripleKey) other;

		return this.first == that.first && this.second == that.second && this.flag == that.flag &&
			this.third == that.third;
	}

	@Override
	public int hashCode() {
		final int h;

		// -2128831035 is the 32-bit FNV offset basis
		h = HashMix.mix(HashMix.mix(HashMix.mix(-2128831035, first & 0xFF), first >> 8 & 0xFF), first >> 16);

		// For both first and second, the low two bytes go in separately and the bits from 16 up go
		// in as one value; third goes in whole through combine, and the flag adds 0 or 1.
		return HashMix.mix(HashMix.combine(
			HashMix.mix(HashMix.mix(HashMix.mix(h, second & 0xFF), second >> 8 & 0xFF), second >> 16), third),
			(flag == false ? 0 : 1));
	}
}
