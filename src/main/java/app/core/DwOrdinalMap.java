/*
 * Builds a lookup table sized to SingletonHolder.ALL in which index 0 maps to 1 and every other
 * entry stays 0.
 */
package app.core;

public abstract class DwOrdinalMap
{
	public static final int[] dwOrdinals;

	static
	{
		SingletonHolder[] vals = SingletonHolder.ALL;
		dwOrdinals = new int[vals.clone().length];

		try
		{
			dwOrdinals[0] = 1;
		}
		catch(NoSuchFieldError unused)
		{
		}
	}
}
