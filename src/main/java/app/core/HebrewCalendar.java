/*
 * Implements the Hebrew lunisolar calendar on CalendarBase: conversion between fixed day numbers
 * and year, month and day fields, plus month arithmetic. getStartOfYear derives each year's first
 * day from elapsed months and parts, applies postponements, and caches the result per year in a
 * static map shared by all instances. A year's length picks one of three columns in the cumulative
 * day tables, which computeStart and computeFields both read with the same 347997 offset, so they
 * convert in opposite directions. Months run 0 to 12; slot 5 has no days in common years, and add,
 * roll and set skip or reject it there.
 */
package app.core;

public final class HebrewCalendar extends CalendarBase {
	private static final long serialVersionUID = -1952524560588825816L;
	public static final int[][] MONTH_LIMITS = {{0, 0, 0, 0}, {-5000000, -5000000, 5000000, 5000000}, {0, 0, 12, 12},
			{1, 1, 51, 56}, new int[0], {1, 1, 29, 30}, {1, 1, 353, 385}, new int[0], {-1, -1, 5, 5}, new int[0],
			new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
			{-5000000, -5000000, 5000000, 5000000}, new int[0], {-5000000, -5000000, 5000000, 5000000}, new int[0],
			new int[0], new int[0], {0, 0, 11, 12}};
	public static final int[][] MONTH_LENGTHS = {{30, 30, 30}, {29, 29, 30}, {29, 30, 30}, {29, 29, 29}, {30, 30, 30},
			{30, 30, 30}, {29, 29, 29}, {30, 30, 30}, {29, 29, 29}, {30, 30, 30}, {29, 29, 29}, {30, 30, 30},
			{29, 29, 29}};
	public static final int[][] CUMULATIVE_DAYS_COMMON = {{0, 0, 0}, {30, 30, 30}, {59, 59, 60}, {88, 89, 90}, {117, 118, 119},
			{147, 148, 149}, {147, 148, 149}, {176, 177, 178}, {206, 207, 208}, {235, 236, 237}, {265, 266, 267},
			{294, 295, 296}, {324, 325, 326}, {353, 354, 355}};
	public static final int[][] CUMULATIVE_DAYS_LEAP = {{0, 0, 0}, {30, 30, 30}, {59, 59, 60}, {88, 89, 90}, {117, 118, 119},
			{147, 148, 149}, {177, 178, 179}, {206, 207, 208}, {236, 237, 238}, {265, 266, 267}, {295, 296, 297},
			{324, 325, 326}, {354, 355, 356}, {383, 384, 385}};
	public static final LongHashMap cache = new LongHashMap();

	public static boolean isLeapYear(int year) {
		// Leap years are those where (12·year + 17) mod 19 is 12 or more. Java's % is negative for
		// negative years, and a negative remainder r stands for r + 19, so r ≥ -7 is the same
		// test. Example: 5784 gives 69425 mod 19 = 18, leap; 5785 gives 11, common.
		int leapIndex = (year * 12 + 17) % 19;
		return leapIndex >= (leapIndex < 0 ? -7 : 12);
	}

	public static int getMonthsInYear(int year) {
		return isLeapYear(year) ? 13 : 12;
	}

	// Day count up to the start of the year, with the postponement rules applied; cached per year.
	public static long getStartOfYear(int year) {
		long y = year;
		LongHashMap cache = HebrewCalendar.cache;
		long start = cache.get(y);
		// Long.MIN_VALUE from the cache means the year has not been computed yet.
		if (start == Long.MIN_VALUE) {
			// Months elapsed before this year, floor((235·y − 234) / 19); floorDiv keeps the
			// result right for negative years.
			int cycle = (int) CalendarBase.floorDiv(235L * y - 234L, 19L);
			// Each month adds 29 days plus 13753 parts, with 25920 parts to a day; whole days go
			// into start and the leftover parts into rem.
			long parts = cycle * 13753L + 12084L;
			start = parts / 25920L + cycle * 29;
			long rem = parts % 25920L;
			int dow = (int) (start % 7L);
			// A start whose remainder mod 7 is 2, 4 or 6 moves one day later. Otherwise, remainder
			// 1 in a common year with rem above 16404 moves two days, and remainder 0 right after
			// a leap year with rem above 23269 moves one day.
			if (dow != 2 && dow != 4 && dow != 6) {
				if (dow == 1 && rem > 16404L && !isLeapYear(year)) {
					start += 2L;
				} else if (dow == 0 && rem > 23269L && isLeapYear(year - 1)) {
					start += 1L;
				}
			} else {
				start += 1L;
				long weekday = start % 7L;
			}
			cache.put(y, start);
		}
		return start;
	}

	@Override
	public final int computeStart(int year, int month, boolean lenient) {
		// Any int month is normalised first: each whole block of 235 months becomes 19 years, then
		// the loops borrow or carry one year at a time using that year's 12 or 13 months. Example:
		// year 5785, month −1 becomes year 5784 (leap, 13 months), month 12.
		if (month <= -235 || 235 <= month) {
			year += month / 235 * 19;
			month %= 235;
		}
		for (; month < 0; month += getMonthsInYear(year)) {
			year--;
		}
		while (month > 12) {
			month -= getMonthsInYear(year);
			year++;
		}
		long startOfYear = getStartOfYear(year);
		// 347997 shifts onto the fixed-date scale; computeFields subtracts the same value.
		return (int) ((month != 0
				? startOfYear + (isLeapYear(year) ? CUMULATIVE_DAYS_LEAP[month][getYearTypeIndex(year)] : CUMULATIVE_DAYS_COMMON[month][getYearTypeIndex(year)])
				: startOfYear) + 347997L);
	}

	@Override
	public final void computeFields(int fixedDate) {
		// Undoes computeStart's offset and estimates the year from a mean month of 765433/25920
		// days. It then steps back a year at a time until the day falls after that year's start,
		// which makes dayOfYear 1-based.
		long days = fixedDate - 347997;
		int year = (int) (CalendarBase.floorDiv(CalendarBase.floorDiv(25920L * days, 765433L) * 19L + 234L, 235L) + 1L);
		int dayOfYear;
		while (true) {
			dayOfYear = (int) (days - getStartOfYear(year));
			if (dayOfYear >= 1) {
				break;
			}
			year--;
		}
		int yearType = getYearTypeIndex(year);
		boolean leap = isLeapYear(year);
		int[][] table;
		if (leap) {
			table = CUMULATIVE_DAYS_LEAP;
		} else {
			table = CUMULATIVE_DAYS_COMMON;
		}
		int m;
		// Scans to the first month whose cumulative start is not below dayOfYear; the month before
		// it holds the day. Example, common year of type 1: dayOfYear 31 stops at m = 2 (59),
		// giving month 1, day 31 − 30 = 1. Common-year rows 5 and 6 are equal, so month 5 is never
		// produced there.
		for (m = 0; dayOfYear > table[m][yearType]; m++) {}
		int month = m - 1;
		int day = dayOfYear - table[month][yearType];
		setField(0, 0);
		setField(1, year);
		setField(19, year);
		// Field 23 gets a 12-month numbering. In common years, months above 5 drop by one, since m
		// − 2 equals month − 1; otherwise it equals field 2.
		if (!leap && month > 5) {
			m -= 2;
		} else {
			m = month;
		}
		setField(23, m);
		setField(2, month);
		setField(5, day);
		setField(6, dayOfYear);
	}

	@Override
	public final int getMonthLength(int year, int month) {
		if (month <= -235 || 235 <= month) {
			year += month / 235 * 19;
			month %= 235;
		}
		for (; month < 0; month += getMonthsInYear(year)) {
			year--;
		}
		while (month > 12) {
			month -= getMonthsInYear(year);
			year++;
		}
		int[][] monthLengths = HebrewCalendar.MONTH_LENGTHS;
		// Only months 1 and 2 differ between year types; every other row has equal columns, so
		// column 0 serves.
		if (month != 1 && month != 2) {
			return monthLengths[month][0];
		}
		return monthLengths[month][getYearTypeIndex(year)];
	}

	@Override
	public final void roll(int amount) {
		int month = internalGet(2);
		int year = internalGet(1);
		boolean leap = isLeapYear(year);
		// The amount is first reduced modulo the year's month count. In a common year, crossing
		// slot 5 in either direction takes one more step to skip it, and adding 13 before % 13
		// keeps negative sums in 0..12. Example: common year, month 4, amount 1 gives 5, then 6.
		int newMonth = amount % getMonthsInYear(year) + month;
		if (!leap) {
			if (amount > 0 && month < 5 && newMonth >= 5) {
				newMonth++;
			} else if (amount < 0 && month > 5 && newMonth <= 5) {
				newMonth--;
			}
		}
		newMonth += 13;
		set(2, newMonth % 13);
		pinDayOfMonth(5);
	}

	@Override
	public final int getLimit(int field, int limitType) {
		// Rows are field numbers and columns are limit types 0 to 3. A field with an empty row, or
		// one beyond 23, throws ArrayIndexOutOfBoundsException.
		return MONTH_LIMITS[field][limitType];
	}

	@Override
	public final String getType() {
		return "hebrew";
	}

	@Override
	public final boolean isInLeapYear() {
		return isLeapYear(internalGet(19));
	}

	@Override
	public final void set(int field) {
		// Setting either month field fails in a common year when getMaximumMonth reports slot 5.
		if ((field == 2 || field == 23) && !isLeapYear(computeYear()) && getMaximumMonth() == 5) {
			throw new IllegalArgumentException("MONTH cannot be ADAR_1(5) except leap years");
		}
		super.set(field);
	}

	@Override
	public final int getYearLength(int year) {
		// Days from this year's start to the next one's start; getYearTypeIndex accepts only 353
		// to 355 days, or those plus 30.
		return (int) (getStartOfYear(year + 1) - getStartOfYear(year));
	}

	@Override
	public final void add(int field, int amount) {
		// Only the month fields 2 and 23 get custom stepping; all other fields go to CalendarBase.
		if (field != 2 && field != 23) {
			super.add(field, amount);
		} else {
			int month = internalGet(2);
			int year = internalGet(1);
			int adjusted = 0;
			int newMonth;
			// adjusted marks that slot 5 still lies ahead in the stepping direction. While it
			// does, reaching or passing 5 in a common year costs one extra step, and each wrap
			// past 12 (or below 0) changes the year by one and sets adjusted again. Example:
			// common year, month 4, amount 2 gives 6, then 7.
			if (amount > 0) {
				if (month < 5) {
					adjusted = 1;
				}
				newMonth = month + amount;
				while (true) {
					if (adjusted != 0 && newMonth >= 5 && !isLeapYear(year)) {
						newMonth++;
					}
					if (newMonth <= 12) {
						break;
					}
					newMonth -= 13;
					year++;
					adjusted = 1;
				}
			} else {
				if (month > 5) {
					adjusted = 1;
				}
				newMonth = month + amount;
				while (true) {
					if (adjusted != 0 && newMonth <= 5 && !isLeapYear(year)) {
						newMonth--;
					}
					if (newMonth >= 0) {
						break;
					}
					newMonth += 13;
					year--;
					adjusted = 1;
				}
			}
			set(2, newMonth);
			set(1, year);
			pinDayOfMonth(5);
		}
	}

	@Override
	public final int getMaximumMonth() {
		// When lastSetField reports field 23, its value is returned, plus 1 for values above 5 in
		// common years; otherwise CalendarBase decides.
		if (lastSetField(CalendarBase.STAMP_FIELD) == 23) {
			int monthValue = fields[23];
			return monthValue + (!isLeapYear(computeYear()) && monthValue > 5 ? 1 : 0);
		}
		return super.getMaximumMonth();
	}

	@Override
	public final int getEpochOffset() {
		return -3760;
	}

	// Maps the year length (353/354/355 days, or those plus 30 in leap years) to a column index of the tables.
	public final int getYearTypeIndex(int year) {
		int yearLength = getYearLength(year);
		// Leap years are 30 days longer, so subtracting 30 maps them onto the same 353, 354 and
		// 355 cases; any other length throws.
		if (yearLength > 380) {
			yearLength -= 30;
		}
		int index;
		switch (yearLength) {
			case 353:
				index = 0;
				break;
			case 354:
				index = 1;
				break;
			case 355:
				index = 2;
				break;
			default:
				throw new IllegalArgumentException(DuelUtils.formatPair("Illegal year length ", yearLength, " in year ", year));
		}
		return index;
	}

	@Override
	public final int computeYear() {
		// Field 19 is used when latestSetField reports it ahead of field 1; otherwise field 1 is
		// used.
		return latestSetField(19, 1) == 19 ? fieldOrDefault(19, 1) : fieldOrDefault(1, 1);
	}

	public HebrewCalendar(CalendarRules rules, Keys keys) {
		super(rules, keys);
	}
}
