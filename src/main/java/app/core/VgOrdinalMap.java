/*
 * Builds a table sized to Flags.ALL that maps nine listed flag ordinals to fixed numbers from 1 to
 * 9. Each assignment sits in its own try, so a missing Flags constant raises NoSuchFieldError and
 * skips only that entry. Flags that are not listed map to 0.
 */
package app.core;

public abstract class VgOrdinalMap
{
	public static final int[] vgOrdinals;

	static
	{
		Flags[] vals = Flags.ALL;
		vgOrdinals = new int[vals.clone().length];

		try
		{
			vgOrdinals[Flags.ACTIVE.ordinal] = 1;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.BOLD.ordinal] = 2;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.PLAIN.ordinal] = 3;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.BORDERED.ordinal] = 4;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.IDLE.ordinal] = 5;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.LOOSE.ordinal] = 6;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.LEFT.ordinal] = 7;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.RIGHT.ordinal] = 8;
		}
		catch(NoSuchFieldError unused)
		{
		}

		try
		{
			vgOrdinals[Flags.BACK_ITEM.ordinal] = 9;
		}
		catch(NoSuchFieldError unused)
		{
		}
	}
}
