/*
 * Holds nine fixed lanes, each with a zero-based index, a scale from 1 to 9 and a bit count. ALL
 * lists them in index order, and THIRD and FOURTH are the entries at indices 2 and 3. ALL_COPY is
 * a separate clone of that array, so reassigning its slots leaves ALL unchanged while both still
 * share the same Lane objects.
 */
package app.core;

public final class Lane {
    public static final Lane THIRD;
    public static final Lane FOURTH;
    public static final Lane ALL[];
    public static final Lane[] ALL_COPY;

    static {
        Lane lane1 = new Lane(((int)0), 1, 8);
        Lane lane2 = new Lane(((int)1), 2, 2);
        Lane lane3 = new Lane(((int)2), 3, 4);
        THIRD = lane3;
        Lane lane4 = new Lane(((int)3), 4, 8);
        FOURTH = lane4;
        Lane lane5 = new Lane(((int)4), 5, 8);
        Lane lane6 = new Lane(((int)5), 6, 8);
        Lane lane7 = new Lane(((int)6), 7, 16);
        Lane lane8 = new Lane(((int)7), 8, 1);
        Lane lane9 = new Lane(((int)8), 9, 32);
        Lane[] laneArray = ALL = new Lane[]{lane1, lane2, lane3, lane4, lane5, lane6, lane7, lane8, lane9};
        ALL_COPY = laneArray.clone();
    }

    public final int bitCount;
    public final int index;
    public final int scale;

    public Lane(int index, int scale, int bitCount) {
        this.index = index;
        this.scale = scale;
        this.bitCount = bitCount;
    }
}
