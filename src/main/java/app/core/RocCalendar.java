/*
 * Calendar that counts years from 1911 of field 19, in two eras. computeFields derives the era and
 * year from field 19, and computeYear maps them back.
 */
package app.core;

public final class RocCalendar extends BaseCalendar
{

	private static final long serialVersionUID = 2583005278132380631L;


	public RocCalendar(CalendarRules rules, Keys keys)
	{
		super(rules, keys);
	}


	@Override
	public final void computeFields(int mask)
	{
		super.computeFields(mask);

		// Example: 2000 gives era 1, year 89; 1911 gives era 0, year 1; 1910 gives era 0, year 2.
		int year = fields[19] - 1911;

		if (year > 0)
		{
			setField(0, 1);
		}
		else
		{
			setField(0, 0);
			year = 1 - year;
		}

		setField(1, year);
	}


	@Override
	public final int getEra(int rawValue, int eraValue)
	{
		if (rawValue == 0)
		{
			if (eraValue == 0 || eraValue == 1)
			{
				return 0;
			}

			return 1;
		}

		return super.getEra(rawValue, eraValue);
	}


	@Override
	public final String getCalendarName()
	{
		return "roc";
	}


	@Override
	public final int computeYear()
	{
		// Field 19 is returned, defaulting to 1970, when latestSetField reports it against both
		// fields 1 and 0. Otherwise era 1, year 89 gives 2000 and era 0, year 2 gives 1910.
		if (latestSetField(19, 1) == 19 && latestSetField(19, 0) == 19)
		{
			return fieldOrDefault(19, 1970);
		}

		if (fieldOrDefault(0, 1) == 1)
		{
			return fieldOrDefault(1, 1) + 1911;
		}

		return 1912 - fieldOrDefault(1, 1);
	}

}
