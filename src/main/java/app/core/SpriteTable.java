/*
 * Builds a fixed, ordered table of 64 AnimationSegment records once, in the shared INSTANCE, from
 * literal constructor arguments. The first 7 entries carry byte 0 and the other 57 carry byte 1.
 * The three runs built in loops step the fourth argument by 4 and number their frameIndex from 0.
 * Every other entry keeps the frameIndex that the AnimationSegment constructor gives it, except
 * one that is set to 2.
 */
package app.core;

import java.util.ArrayList;

public final class SpriteTable {
    /**
     * Built during class initialization, so the table exists before any code reads
     * INSTANCE.entries.
     */
    public static final SpriteTable INSTANCE = new SpriteTable();
    /**
     * Entries keep insertion order, so a segment's position comes from the order of the add calls
     * below; inserting a call shifts every later index.
     */
    public final AnimationSegment[] entries;

    public SpriteTable() {
        ArrayList list = new ArrayList();
        list.add(new AnimationSegment((byte) 0, 0, 5, 508, 4, -141));
        list.add(new AnimationSegment((byte) 0, 0, 8, 464, 18, -61));
        list.add(new AnimationSegment((byte) 0, 0, 8, 416, 48, -101));
        list.add(new AnimationSegment((byte) 0, 45, 4, 976, 8, -53));
        list.add(new AnimationSegment((byte) 0, 28, 2, 880, 7, -33));
        list.add(new AnimationSegment((byte) 0, 57, 4, 896, 8, -33));
        list.add(new AnimationSegment((byte) 0, 7, 5, 744, 8, -53));
        list.add(new AnimationSegment((byte) 1, 0, 4, 508, 4, 203));
        list.add(new AnimationSegment((byte) 1, 0, 8, 432, 30, 243));
        list.add(new AnimationSegment((byte) 1, 0, 8, 464, 10, 283));
        list.add(new AnimationSegment((byte) 1, 0, 4, 496, 6, 323));
        // Eight segments whose fourth argument runs 640, 644 up to 668, with frameIndex 0 to 7;
        // for example, i=3 gives 652.
        for (int i = 0; i < 8; i++) {
            AnimationSegment segment = new AnimationSegment((byte) 1, 2, 8, (i * 4) + 640, 4, 2003);
            segment.frameIndex = i;
            list.add(segment);
        }
        list.add(new AnimationSegment((byte) 1, 2, 2, 960, 4, 2043));
        list.add(new AnimationSegment((byte) 1, 3, 4, 682, 6, 2175));
        list.add(new AnimationSegment((byte) 1, 4, 4, 736, 4, 2251));
        // Sixteen segments from 608 up to 668 in steps of 4, with frameIndex 0 to 15; this run
        // ends on the same fourth argument as the first loop.
        for (int i = 0; i < 16; i++) {
            AnimationSegment segment2 = new AnimationSegment((byte) 1, 5, 16, (i * 4) + 608, 4, 1735);
            segment2.frameIndex = i;
            list.add(segment2);
        }
        list.add(new AnimationSegment((byte) 1, 6, 4, 800, 4, 1479));
        list.add(new AnimationSegment((byte) 1, 6, 4, 672, 4, 1999));
        // A single segment given frameIndex 2 outside any loop, added after two entries built by
        // the constructor alone.
        AnimationSegment segment3 = new AnimationSegment((byte) 1, 6, 4, 804, 4, 1479);
        segment3.frameIndex = 2;
        list.add(segment3);
        // Eight segments from 736 to 764 in steps of 4, with frameIndex 0 to 7.
        for (int i = 0; i < 8; i++) {
            AnimationSegment segment4 = new AnimationSegment((byte) 1, 11, 8, (i * 4) + 736, 4, 1755);
            segment4.frameIndex = i;
            list.add(segment4);
        }
        list.add(new AnimationSegment((byte) 1, 12, 4, 976, 30, 1275));
        list.add(new AnimationSegment((byte) 1, 12, 8, 1008, 8, 1355));
        list.add(new AnimationSegment((byte) 1, 13, 8, 752, 96, 2375));
        list.add(new AnimationSegment((byte) 1, 14, 4, 730, 6, 1779));
        list.add(new AnimationSegment((byte) 1, 15, 4, 730, 6, 1735));
        list.add(new AnimationSegment((byte) 1, 16, 2, 496, 4, 2911));
        list.add(new AnimationSegment((byte) 1, 30, 2, 1008, 9, 2007));
        list.add(new AnimationSegment((byte) 1, 44, 4, 1008, 4, 1135));
        list.add(new AnimationSegment((byte) 1, 46, 3, 1008, 12, 1999));
        list.add(new AnimationSegment((byte) 1, 46, 3, 976, 20, 2007));
        list.add(new AnimationSegment((byte) 1, 51, 2, 656, 16, 2011));
        list.add(new AnimationSegment((byte) 1, 58, 2, 992, 4, 2007));
        list.add(new AnimationSegment((byte) 1, 58, 4, 1016, 1, 1967));
        list.add(new AnimationSegment((byte) 1, 65, 3, 663, 8, 2047));
        list.add(new AnimationSegment((byte) 1, 65, 3, 647, 8, 2091));
        // Passing a zero-length array makes toArray allocate an array of exactly the list's size,
        // 64 here.
        this.entries = (AnimationSegment[]) list.toArray(new AnimationSegment[0]);
    }
}
