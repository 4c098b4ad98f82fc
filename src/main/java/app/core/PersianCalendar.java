package app.core;

import java.util.BitSet;

/**
 * Persian calendar over a fixed-day count. Months are 0-based (0..11) and days are 1-based.
 */
public final class PersianCalendar extends CalendarBase
{
    // Per month: length in a common year, length in a leap year, days before the month.
    public static final int[][] MONTH_TABLE =                               
        {                                                               
            {31, 31,  0}, 
            {31, 31, 31}, 
            {31, 31, 62}, 
            {31, 31, 93}, 
            {31, 31,124}, 
            {31, 31,155}, 
            {30, 30,186},
            {30, 30,216}, 
            {30, 30,246}, 
            {30, 30,276}, 
            {30, 30,306},
            {29, 30,336},                                                   
        };                                                              
 
    /**
     * Listed years are never leap years; the year after a listed year always is.
     * Stored as a bitmap offset from the first listed year.
     */
    public static final LeapTable LEAP_TABLE = new LeapTable();
    
    static {
        // The bitmap spans LEAP_YEARS[0] to LEAP_YEARS[77]. Entries 0..77 must lie in that span,
        // or set() gets a negative offset and throws.
        LEAP_TABLE.bits = new BitSet(LeapTable.LEAP_YEARS[77] - LeapTable.LEAP_YEARS[0] + 1);
        LEAP_TABLE.firstYear = LeapTable.LEAP_YEARS[0];
        LEAP_TABLE.lastYear = LeapTable.LEAP_YEARS[77];
        for (int ith=0; ith < 78; ith++) {
            LEAP_TABLE.bits.set(LeapTable.LEAP_YEARS[ith] - LEAP_TABLE.firstYear);
        }
    }

    // Four limits per field, indexed by field number.
    public static final int[][] FIELD_RANGES =
        {
            {0, 0, 0, 0},
            {-5000000, -5000000, 5000000, 5000000},
            {0, 0, 11, 11},
            {1, 1, 52, 53},
            {},
            {1, 1, 29, 31},
            {1, 1, 365, 366},
            {},
            {-1, -1, 5, 5},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {-5000000, -5000000, 5000000, 5000000},
            {},
            {-5000000, -5000000, 5000000, 5000000},
            {},
            {},
            {},
            {0, 0, 11, 11},
        };
 
    /**
     * Days from the start of year 1 to the start of year. Year 2 gives 365 * 1 + floorDiv(37, 33)
     * = 366, because year 1 is leap. When the year before is listed, it is not leap, so one day is
     * taken off.
     */
    public static long daysBeforeYear(int year) {
      long o = year;
      o = 365 * (o - 1) + CalendarBase.floorDiv(8 * o + 21, 33);
      
      if( LEAP_TABLE.isLeap(year - 1) ) {
          o--;
      }
    
      return o;
    }
    
    // Listed years are never leap, the year after a listed year always is;
    // otherwise the 33-year rule applies.
    public final static boolean isLeapYear(int Y)
    {
        if (LEAP_TABLE.isLeap(Y)) {
            return false;
        } 
        else if (LEAP_TABLE.isLeap(Y - 1)) {
            return true;
        }
        else {          
            int[] r = new int[1];
            
            // Leap when (25Y + 11) mod 33 < 8, which gives 8 leap years in every 33. For Y = 1, 36
            // mod 33 = 3, so year 1 is leap.
            int _33A = (25 * Y + 11);
            
            CalendarBase.divideWithRemainder(_33A, 33, r);
            
            return (r[0] < 8);
        }
    }

    @Override
    public final int computeStart(int yyyy, int month, boolean limit) 
    {
        // Out-of-range months carry into the year. Month -1 becomes month 11 of the year before,
        // and 12 becomes month 0 of the next.
        if (month < 0 || month > 11) {
            int rem[] = new int[1];
            int quo = CalendarBase.divideWithRemainder(month, 12, rem);
            yyyy += quo;
            month  = rem[0];
        }
        
        // fixed day number at the start of the month
        long day_of_month = 1948319L + daysBeforeYear(yyyy);
          
        if (month != 0) {
            day_of_month += MONTH_TABLE[month][2];
        }
        
        // The result is one less than the month's first day. Year 1, month 0 gives 1948319; adding
        // day 1 gives 1948320, which computeFields reads back as year 1, day 1.
        return (int)day_of_month;
    }
     
    @Override
    public final void computeFields(int fixedDay_in) 
    {
        // Zero-based day count from the start of year 1.
        long fixedDay = fixedDay_in - 1948320;
        
        // 33 years hold 12053 days
        int year_of_num = (int) CalendarBase.floorDiv(33L * fixedDay + 3L, 12053L);
        int year = year_of_num + 1;
        int dayOfYear = (int) (fixedDay - daysBeforeYear(year));
      
        // a listed year has no 366th day; it is the first day of the next year
        if (dayOfYear == 365 && LEAP_TABLE.isLeap(year)) {
            year = year_of_num + 2;
            dayOfYear = 0;
        }
    
        int month;
        // The first six months have 31 days each, 186 in all, so days 186..215 still give month 6
        // through /31. From 216 on, (d - 6) / 30 gives months 7..11. For d = 200, month is 6 and
        // day is 201 - 186 = 15.
        if (dayOfYear < 216) {
            month = dayOfYear / 31;
        } else {
            month = (dayOfYear - 6) / 30;
        }
      
        int day = dayOfYear + 1 - MONTH_TABLE[month][2];
    
        // Fields 1 and 19 both take the year, and 2 and 23 both take the month. Field 6 is the
        // 1-based day of the year.
        setField(0, 0);
        setField(1, year);
        setField(19, year);
        setField(2, month);
        setField(23, month);
        setField(5, day);
        setField(6, dayOfYear + 1);
    }  

    @Override
    public final int getMonthLength(int year, int month) {
        if (month < 0 || month > 11)
        {
            int rem[] = new int[1];
            int quo = CalendarBase.divideWithRemainder(month, 12, rem);
            year += quo;
            month  = rem[0];
        }
        // Only the last month differs: 29 days, or 30 in a leap year.
        return MONTH_TABLE[month][isLeapYear(year) ? 1 : 0];
    }

    @Override
    public final int getLimit(int field, int limit)
    {
        // limit indexes 0..3. Fields with an empty row throw ArrayIndexOutOfBoundsException.
        return FIELD_RANGES[field][limit];
    }

    @Override
    public final String getCalendarName()
    {
        return "persian";
    }

    @Override
    public final int getYearLength(int year)
    {
        return isLeapYear(year) ? 366 : 365 ;
    }

    @Override
    public final int computeYear()
    {
        return 622;
    }

    @Override
    public final int getNewYearDay()
    {
        if (latestSetField(19, 1) == 19)
        {
            return (fieldOrDefault(19, 1));
        }
        else
        {
            return (fieldOrDefault(1, 1));
        }
    }
    
	public PersianCalendar(CalendarRules rules, Keys keys)
	{
	    super(rules, keys);
	}

    private static final long serialVersionUID = -6727306982975111643L;

}
