/*
 * Combines several behaviours in one class, and the int calendarType fixed by the constructor
 * decides which branch each switch takes. The calendar methods feed each other: getEpochDayOfYear
 * and getMonthLength back getYearLength and toJulianDay, and decomposeDate uses all of them to
 * turn a day number into year, month, day and day of year. Type 12 uses a pure arithmetic 30-year
 * cycle of 354- and 355-day years. Every other type reads per-year tables for 1300-1600 and defers
 * to CalendarData.FALLBACK outside that range. Static helpers build path objects, and the
 * remaining methods act as file and byte filters, a handle factory and a bitmap source.
 */
package app.core;

import java.io.File;

public class FileHandles implements ChunkAcceptor, DateSource, HandleFactory, FileFilter2, BitmapSource {
    // Selects which of the merged behaviours below this instance implements.
    public int calendarType;

    /**
     * Defaults to type 5: accept(byte[]) then needs a first byte of 1, and the calendar switches
     * treat it like every type other than 12.
     */
    public FileHandles() {
        this(5);
    }

    /**
     * Gets ThreadValueComponent from the default FirebaseApp instance and casts its thresholdD
     * value to ThreadValue.
     */
    public static ThreadValue getThreadValue() {
        return (ThreadValue) ((ThreadValueComponent) FirebaseApp.getInstance().get(ThreadValueComponent.class)).thresholdD.get();
    }

    /**
     * Uses the file's toString form and passes false as the normalize flag.
     */
    public static FilePath openSource(File file) {
        String defaultName = FilePath.SEPARATOR;
        String s = file.toString();
        GameDataKt.checkNotNullMsg(s, "toString()");
        return openSourceFromString(s, false);
    }

    /**
     * Writes the path as UTF-8 into a new Buffer3 and passes it, with the flag, to
     * PathUtils.normalize.
     */
    public static FilePath openSourceFromString(String path, boolean normalize) {
        GameDataKt.checkNotNullParam(path, "<this>");
        PathBytes buffer = PathUtils.SLASH;
        Buffer3 Buffer3 = new Buffer3();
        Buffer3.writeUtf8(path);
        return PathUtils.normalize(Buffer3, normalize);
    }

    /**
     * Wraps the UTF-8 bytes in a PathBytes and stores the source string in its utf8 field as well.
     */
    public static PathBytes toBuffer(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF8);
        GameDataKt.checkNotNullMsg(bytes, "this as java.lang.String).getBytes(charset)");
        PathBytes buffer = new PathBytes(bytes);
        buffer.utf8 = str;
        return buffer;
    }

    @Override
    public final int getYearLength(int year) {
        int n = 0;
        switch (calendarType) {
            case 12:
                // A year has 355 days when (11*year + 14) mod 30 is below 11, else 354; e.g. year
                // 2 gives 36 % 30 = 6, so 355, and year 1 gives 25, so 354. Since 11 and 30 share
                // no factor, exactly 11 years in every 30 get the extra day.
                if ((year * 11 + 14) % 30 < 11) {
                    n = 1;
                }
                return n + 354;
            default:
                // Inside 1300-1600 the length is the sum of the twelve table-driven month lengths.
                if (year < 1300 || year > 1600) {
                    return CalendarData.FALLBACK.getYearLength(year);
                }
                int i = 0;
                do {
                    i += getMonthLength(year, n);
                    n++;
                } while (n < 12);
                return i;
        }
    }

    @Override
    public final boolean accept(File file) {
        return file != null && file.canRead();
    }

    public final long getEpochDayOfYear(int year) {
        switch (calendarType) {
            case 12:
                // Counts 354 days per completed year plus floor((11*year + 3)/30) extra days; e.g.
                // year 3 gives 708 + 1 = 709, which matches 354 + 355 for years 1 and 2.
                return (long) ((year - 1) * 354) + (long) Math.floor((year * 11 + 3) / 30.0);
            default:
                // A table year starts at its YEAR_OFFSETS entry plus a linear estimate of 354.3672
                // days per year from 1300; adding 0.5 before the int cast rounds the estimate.
                return (year < 1300 || year > 1600) ? CalendarData.FALLBACK.getEpochDayOfYear(year) : CalendarData.YEAR_OFFSETS[year - 1300] + ((int) (((year - 1300) * 354.3672d) + 460322.05d + 0.5d));
        }
    }

    @Override
    public final boolean accept(byte[] bytes) {
        // Only leading bytes are read, so an empty array throws ArrayIndexOutOfBoundsException.
        // Type 6 accepts a first byte of 1 with a non-zero second byte, or a first byte of 2 or 3.
        switch (calendarType) {
            case 5:
                return bytes[0] == 1;
            case 6:
                byte b = bytes[0];
                return (b == 1 && ((bytes[1] & 255) >= 1)) || (2 <= b && b <= 3);
            case 7:
                return bytes[0] == 5;
            case 9:
                return bytes[0] == 4;
            case 10:
                return bytes[0] == 1;
            default:
                return bytes[0] == 5;
        }
    }

    // Splits a day number into year, month, day of month and day of year.
    @Override
    public final void decomposeDate(long julianDay, long extra, ChannelIntSetter yearOut, ChannelIntSetter monthOut, ChannelIntSetter dayOut, ChannelIntSetter dayOfYearOut) {
        int floor;
        long epochDayOfYear;
        int n = 11;
        switch (calendarType) {
            case 12:
                // For type 12, epoch 0 traces as year floor(10646/10631) = 1, month ceil(-29/29.5)
                // = 0, day 1 and day of year 1. Month is capped at 11.
                long epoch = julianDay - getEpoch();
                floor = (int) Math.floor((10646 + (epoch * 30)) / 10631.0d);
                int min = Math.min((int) Math.ceil(((epoch - 29) - getEpochDayOfYear(floor)) / 29.5d), 11);
                yearOut.accept(floor);
                monthOut.accept(min);
                dayOut.accept((int) ((epoch - toJulianDay(floor, min)) + 1));
                dayOfYearOut.accept((int) ((epoch - getEpochDayOfYear(floor)) + 1));
                return;
            default:
                long epoch2 = julianDay - getEpoch();
                // Days before 1300 go whole to the fallback, which receives the original
                // julianDay.
                if (epoch2 < getEpochDayOfYear(1300)) {
                    CalendarData.FALLBACK.decomposeDate(julianDay, extra, yearOut, monthOut, dayOut, dayOfYearOut);
                    return;
                }
                // Estimate the year, then step forward until the day falls inside it.
                floor = ((int) ((epoch2 - 460322.55d) / 354.3672d)) + 1299;
                // Starting at 1 forces at least one pass, and each pass moves to the next year and
                // recomputes the 1-based day inside it.
                epochDayOfYear = 1;
                while (true) {
                    // A non-positive day stops the search in the year just tried, with month 0.
                    if (epochDayOfYear <= 0) {
                        n = 0;
                        break;
                    }
                    floor++;
                    epochDayOfYear = (epoch2 - getEpochDayOfYear(floor)) + 1;
                    long yearLength = getYearLength(floor);
                    // The last day of the year stops with n still 11 and skips the month walk.
                    if (epochDayOfYear == yearLength) {
                        break;
                    }
                    // Subtracts whole months until the remainder fits; e.g. day 45 with a 30-day
                    // month 0 leaves day 15 in month 1.
                    if (epochDayOfYear < yearLength) {
                        n = 0;
                        while (true) {
                            long monthLength = getMonthLength(floor, n);
                            if (epochDayOfYear <= monthLength) {
                                break;
                            }
                            n++;
                            epochDayOfYear -= monthLength;
                        }
                        break;
                    }
                }
                yearOut.accept(floor);
                monthOut.accept(n);
                dayOut.accept((int) ((epoch2 - toJulianDay(floor, n)) + 1));
                dayOfYearOut.accept((int) ((epoch2 - getEpochDayOfYear(floor)) + 1));
                return;
        }
    }

    @Override
    public final int getMonthLength(int year, int month) {
        switch (calendarType) {
            case 12:
                // Even months have 30 days and odd months 29, and month 11 gains a day in the leap
                // years getYearLength counts.
                int n = month % 2 == 0 ? 30 : 29;
                return (month == 11 && (year * 11 + 14) % 30 < 11) ? n + 1 : n;
            default:
                // In table years, bit (11 - month) of the year's mask marks a 30-day month; e.g.
                // month 0 tests bit 11 and month 11 tests bit 0.
                return (year < 1300 || year > 1600) ? CalendarData.FALLBACK.getMonthLength(year, month) : (((1 << (11 - month)) & CalendarData.MONTH_BITS[year - 1300]) != 0) ? 30 : 29;
        }
    }

    @Override
    public long getEpoch() {
        // The same for every type; decomposeDate subtracts it to get days since the calendar's day
        // 0.
        return 1948440L;
    }

    @Override
    public int getLeapMonth() {
        switch (calendarType) {
            case 12:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final long toJulianDay(int year, int month) {
        switch (calendarType) {
            case 12:
                // Months past 11 carry into later years via month/12, and each month adds 29.5
                // days rounded up once; e.g. month 3 adds ceil(88.5) = 89, which equals 30 + 29 +
                // 30.
                return getEpochDayOfYear(year + (month / 12)) + ((long) Math.ceil((month % 12) * 29.5));
            default:
                // Years above 1600 also work, because getEpochDayOfYear and getMonthLength fall
                // back for them.
                int y = year + (month / 12);
                int m = month % 12;
                if (y < 1300) {
                    return CalendarData.FALLBACK.toJulianDay(y, m);
                }
                long epochDayOfYear = getEpochDayOfYear(y);
                for (int month2 = 0; month2 < m; month2++) {
                    epochDayOfYear += getMonthLength(y, month2);
                }
                return epochDayOfYear;
        }
    }

    @Override
    public boolean isLeapYear() {
        switch (calendarType) {
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final MeasureUnit createHandle(String name, String value) {
        // Builds the Atom from value alone; name plays no part.
        return new Atom(value);
    }

    @Override
    public final Bitmap2 createPixmap() {
        // Type 17 allocates a new 1x1 RGBA8888 bitmap on each call, and every other type returns
        // the static ScratchBitmap.DEFAULT.
        switch (calendarType) {
            case 17:
                return new Bitmap2(1, 1, PixelFormat.RGBA8888);
            default:
                return ScratchBitmap.DEFAULT;
        }
    }

    public FileHandles(int type) {
        this.calendarType = type;
    }

    public FileHandles(int type, int i) {
        // Keeps type only when it is 1-4 or 19-29 and stores 0 otherwise; e.g. 5 becomes 0.
        this(type == 1 || type == 2 || type == 3 || type == 4 || (type >= 19 && type <= 29) ? type : 0);
    }

    /**
     * In this and the overloads below, the parameter type alone picks a fixed calendarType, and
     * the argument itself is not stored.
     */
    public FileHandles(EffectFactory effectFactory) {
        this(7);
    }

    public FileHandles(EmptyBase3 emptyBase3) {
        this(13);
    }

    public FileHandles(AbstractHolder holder) {
        this(9);
    }

    public FileHandles(BaseEntry baseEntry) {
        this(12);
    }

    public FileHandles(BaseRecord baseRecord) {
        this(15);
    }

    public FileHandles(BaseHolder3 baseHolder3) {
        this(10);
    }

    public FileHandles(KeyTable keyTable) {
        this(11);
    }

    public FileHandles(Object obj) {
        this(6);
    }
}
