/*
 * Defines a fixed table of twenty-four ApiLevel records, each pairing an id with a level number
 * and a year, and builds a lookup from level number to record. The static block creates every
 * instance in id order, exposes some as named constants and keeps the rest as locals. It then
 * collects all of them into VERSIONS and fills BY_LEVEL keyed by the byte level. Level numbers
 * skip values, so level 9 belongs to id 7 and level 16 to id 8.
 */
package app.core;

public final class ApiLevel {

    public static final ApiLevel VERSION_0 = new ApiLevel(0, 0, 0);

    public static final ApiLevel VERSION_1 = new ApiLevel(1, 1, 2000);
    public static final ApiLevel VERSION_3;
    public static final ApiLevel VERSION_5;
    public static final ApiLevel VERSION_9;
    public static final ApiLevel VERSION_10;
    public static final ApiLevel VERSION_11;
    public static final ApiLevel VERSION_16;
    public static final ApiLevel VERSION_18;
    public static final ApiLevel VERSION_19;
    public static final ApiLevel[] VERSIONS;

    /**
     * Filled only by the static block and keyed by apiLevel, so lookups go by level number, not by
     * id or array position.
     */
    public static final ByteObjectMap BY_LEVEL;

    public final byte apiLevel;
    public final int id;
    public final int year;

    public ApiLevel(int id, int level, int year) {
        this.id = id;
        // Narrowed to a byte, so a level above 127 would wrap to a negative key; every level
        // defined here is 36 or below.
        this.apiLevel = (byte) level;
        this.year = year;
    }

    static {
        ApiLevel version2 = new ApiLevel(2, 2, 2001);
        VERSION_3 = new ApiLevel(3, 3, 0);
        ApiLevel version4 = new ApiLevel(4, 6, 2002);
        VERSION_5 = new ApiLevel(5, 7, 2003);
        ApiLevel version6 = new ApiLevel(6, 8, 2004);

        ApiLevel version7 = new ApiLevel(7, 9, 2005);
        ApiLevel version8 = new ApiLevel(8, 16, 2006);
        VERSION_9 = new ApiLevel(9, 22, 2013);
        VERSION_10 = new ApiLevel(10, 23, 2008);

        VERSION_11 = new ApiLevel(11, 24, 2009);
        ApiLevel version12 = new ApiLevel(12, 25, 2010);
        ApiLevel version13 = new ApiLevel(13, 26, 2013);
        ApiLevel version14 = new ApiLevel(14, 27, 2012);

        ApiLevel version15 = new ApiLevel(15, 28, 2013);
        VERSION_16 = new ApiLevel(16, 29, 2014);
        ApiLevel version17 = new ApiLevel(17, 30, 2015);
        VERSION_18 = new ApiLevel(18, 31, 2016);

        VERSION_19 = new ApiLevel(19, 32, 2017);
        ApiLevel version20 = new ApiLevel(20, 33, 2018);
        ApiLevel version21 = new ApiLevel(21, 34, 6803);
        ApiLevel version22 = new ApiLevel(22, 35, 2021);

        ApiLevel version23 = new ApiLevel(23, 36, 2019);

        // Listed in id order, so VERSIONS[n].id == n for every entry from 0 to 23.
        VERSIONS = new ApiLevel[]{VERSION_0, VERSION_1, version2, VERSION_3, version4, VERSION_5, version6, version7, version8, VERSION_9, VERSION_10, VERSION_11, version12, version13, version14, version15, VERSION_16, version17, VERSION_18, VERSION_19, version20, version21, version22, version23};

        BY_LEVEL = new ByteObjectMap();
        // Every level in the table is distinct, so each record gets its own key and no put
        // replaces another.
        for (ApiLevel level : VERSIONS.clone()) {
            BY_LEVEL.put(level.apiLevel, level);
        }
    }
}
