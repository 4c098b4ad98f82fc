/*
 * Immutable pair of minimum and maximum integer digit counts, where a maximum of -1 means no
 * limit. Requests for the default shape (minimum 1, no maximum) return the shared DEFAULT
 * instance.
 */
package app.core;

public final class DigitsFormat
{
	public static final DigitsFormat DEFAULT=new DigitsFormat(1,-1);

	public final int minIntegerDigits;
	public final int maxIntegerDigits;

	public DigitsFormat(int min, int max)
	{
		minIntegerDigits=min;
		maxIntegerDigits=max;
	}

	/**
	 * Returns this when the value is unchanged. A maximum of -1, or one from 0 to 999 that is at
	 * least the minimum, builds a new format. Any other value throws. For example,
	 * withMaxIntegerDigits(5) on a minimum of 8 throws.
	 */
	public final DigitsFormat withMaxIntegerDigits(int maxDigits)
	{
		if(maxDigits==maxIntegerDigits)
		{
			return this;
		}

		int minDigits=minIntegerDigits;

		if(maxDigits<0||maxDigits>999||maxDigits<minDigits)
		{
			if(minDigits==1&&maxDigits==-1)
			{
				return DigitsFormat.DEFAULT;
			}

			if(maxDigits!=-1)
			{
				throw new IllegalArgumentException("Integer digits must be between -1 and 999 (inclusive)");
			}
		}

		return new DigitsFormat(minDigits,maxDigits);
	}

	/**
	 * A minimum of 1 reuses DEFAULT. Values outside 0..999 throw.
	 */
	public static DigitsFormat forMinIntegerDigits(int minDigits)
	{
		if(minDigits==1)
		{
			return DigitsFormat.DEFAULT;
		}

		if(minDigits<0||minDigits>999)
		{
			throw new IllegalArgumentException("Integer digits must be between 0 and 999 (inclusive)");
		}

		return new DigitsFormat(minDigits,-1);
	}

}
