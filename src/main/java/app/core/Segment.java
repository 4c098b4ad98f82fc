package app.core;

/*
 * A slice of a byte array of 8 KiB, linked to other segments in a circular list.
 * A segment reads from pos up to limit and, if it owns its array, may be written after limit.
 */
public final class Segment {

    /**
     * Owned arrays are always 8192 bytes; the capacity checks in writeTo rely on that size.
     */
    public final byte[] data;
    public int pos;
    public int limit;

    //This field distinguishes between the original owner node and any shared branches derived from the same initial byte array
    public final boolean owner;
    /**
     * Once true, nothing in this class clears it, and a shared sink cannot be compacted.
     */
    public boolean shared;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[8 * 1024];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        GameDataKt.checkNotNullParam(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        // Segments wrapping an existing array never own it, so writeTo rejects them as sinks.
        this.owner = false;
    }

    /**
     * Removes this node from its surrounding structure, relinking its neighbors
     * Returns the previous node if one exists, otherwise null
     */
    public final Segment pop() {
        // A lone segment links to itself, so popping it returns null.
        Segment result = this.prev != this ? this.prev : null;
        Segment next = this.next;
        GameDataKt.checkNotNullNoMsg(next);
        next.prev = this.prev;
        Segment previous = this.prev;
        GameDataKt.checkNotNullNoMsg(previous);
        previous.next = this.next;
        this.prev = null;
        this.next = null;
        return result;
    }

    /**
     * Creates a secondary reference to the exact same underlying byte array and offset indices without duplicating the heavy byte data
     * Both this segment and the copy are marked as shared
     */
    public final Segment sharedCopy() {
        // Both sides are marked because either one shifting its bytes would change what the other
        // reads.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }

    /**
     * Inserts the new node directly into the linked chain right behind this current frame
     */
    public final void push(Segment segment) {
        // The new segment becomes this.prev; this segment must already be linked, even if only to
        // itself.
        segment.next = this;
        segment.prev = this.prev;
        Segment previous = this.prev;
        GameDataKt.checkNotNullNoMsg(previous);
        previous.next = segment;
        this.prev = segment;
    }

    /**
     * Writes a portion of the data from this node into the target Sink segment
     * If the destination segment lacks room after its limit, its data is first shifted to the start of its array
     */
    public final void writeTo(Segment sink, int bytes) {
        if (!sink.owner) throw new IllegalStateException("only owner can write".toString());
        // Holds the sink's limit before any shift, which is the end of the range moved to index 0.
        int bytesToWrite = sink.limit;
        int requestedLength = sink.limit + bytes;
        byte[] target = sink.data;
        //If the sink segment cannot hold the requested amount of data within its raw capacity bounds
        if (requestedLength > 8 * 1024) {
            //If the target segment is currently shared, we cannot perform shifts or appends on it directly
            if (sink.shared) throw new IllegalArgumentException();
            //Verify that our existing byte payload alone is small enough that shifting it back to index zero will leave enough space for our new data
            if (requestedLength - sink.pos > 8 * 1024) throw new IllegalArgumentException();
            //Shift the current active data block back to position zero in the target array
            ByteCopier.copyRange(0, sink.pos, bytesToWrite, target, target);
            //Adjust pointers to reflect the shifted layout
            sink.limit -= sink.pos;
            // Example: pos 3000, limit 7000, 2000 bytes. 9000 exceeds 8192 but 6000 fits, so the
            // bytes move to 0..4000 and the write lands at 4000..6000.
            sink.pos = 0;
        }
        //Copy the requested number of bytes from the current node’s data array into the target node's data array and then update its current limit
        ByteCopier.copyRange(sink.limit, this.pos, this.pos + bytes, this.data, target);
        // bytes must not exceed this segment's readable count, and nothing here checks it.
        sink.limit += bytes;
        //Update this node's reading cursor to indicate that we have consumed these bytes
        this.pos += bytes;
    }
}
