/*
 * Holds one animation segment: a fixed type, id, offset and start-to-end window, plus mutable
 * flags, position, counter and frame index, with its own empty entries map.
 */
package app.core;

import java.util.HashMap;

public final class AnimationSegment {
    public final byte type;
    public final int id;
    public int flags;
    public int position;
    public final int offset;
    public final int start;
    public final int end;
    public final int duration;
    public int counter;
    /** Which frame of the sprite sheet this segment shows. */
    public int frameIndex;
    public final HashMap entries;

    public AnimationSegment(byte type, int id, int offset, int start, int duration, int flags) {
        this.flags = 0;
        counter = 0;
        entries = new HashMap<>();
        this.type = type;
        this.id = id;
        position = 0;
        this.offset = offset;
        this.start = start;
        // The end is derived, e.g. start 10 and duration 5 give end 15.
        end = start + duration;
        this.duration = duration;
        this.flags = flags;
    }
}
