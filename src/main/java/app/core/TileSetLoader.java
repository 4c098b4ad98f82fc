/*
 * Reads a binary tile-set resource into a RegionData that holds one LayoutTable per region, each
 * with per-frame Pool entries whose StateRecord2 payload carries the frame's data. The table's
 * flags value (0, 1 or 2) chooses how a frame record is laid out, and computeTransform and
 * layoutSprite read a frame's payload using the same three cases. getFrameDuration and frameAt
 * treat each entry's Pool.flags as a duration, summing them or walking them to turn a time
 * position into a frame index. layoutSprite writes into the shared sizeScratch and positionScratch
 * fields on every call.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Parses the header and the per-region frame tables once, in the constructor. The Vector2 fields
 * are scratch space reused by layoutSprite.
 */
public final class TileSetLoader {
    public final RegionData header = new RegionData();
    public final Vector2 scratchA = new Vector2();
    public final StackTraceFilter state = new StackTraceFilter();
    public final Vector2 sizeScratch = new Vector2();
    public final Vector2 positionScratch = new Vector2();

    public TileSetLoader(BufferSlice src, boolean alwaysLatest) {
        ByteBuffer buf = src.buildBuffer(alwaysLatest);
        // The first int must be one of the accepted magic values. The shorts and ints read after
        // it are skipped only to move the position forward.
        int checkMagic = buf.getInt();
        buf.getShort();
        buf.getShort();
        buf.getInt();
        buf.getShort();
        buf.getShort();
        int[] magics = new int[]{1312902738, 1313685842};
        boolean ok = false;
        // A linear scan over the accepted values sets ok on the first match. Any other first int
        // throws before the rest of the header is read.
        for (int m : magics) {
            if (checkMagic != m) continue;
            ok = true;
            break;
        }
        if (!ok) {
            throw new RuntimeException(TextUtil.concat("Header magic mismatch = ", checkMagic));
        }
        byte[] sig = new byte[4];
        buf.get(sig);
        buf.getInt();
        // The region count is read as a signed short, so a stored value above 32767 comes out
        // negative and is rejected below.
        this.header.count = buf.getShort();
        buf.getShort();
        buf.getInt();
        this.header.offset = buf.getInt();
        this.header.dataOffset = buf.getInt();
        buf.getLong();
        if (this.header.count < 0) {
            throw new RuntimeException(TextUtil.concat("Region count out of range = ", this.header.count));
        }
        this.header.tables = new LayoutTable[this.header.count];
        for (int i = 0; i < this.header.count; ++i) {
            // Region records are fixed 16-byte entries starting at byte 48, so region 2 is read
            // from 48 + 2*16 = 80.
            int ranPos = 48 + i * 16;
            buf.position(ranPos);
            LayoutTable ran = new LayoutTable();
            ran.count = buf.getInt();
            ran.flags = buf.getShort();
            buf.getShort();
            buf.getShort();
            buf.getShort();
            ran.extent = buf.getInt();
            // Each frame record is 8 bytes, so the count is capped at a buffer-length eighth: a
            // 4000-byte buffer allows at most 500 frames.
            if (ran.count < 0 || ran.count > buf.limit() / 8) {
                throw new RuntimeException(TextUtil.concat("Frame count out of range = ", ran.count));
            }
            ran.entries = new Pool[ran.count];
            for (int j = 0; j < ran.count; ++j) {
                // header.offset and extent act as offsets here, e.g. offset 100, extent 16, frame
                // 3: 24+100+24+16 = 164.
                int pos2 = 24 + this.header.offset + j * 8 + ran.extent;
                buf.position(pos2);
                Pool pi = new Pool(0);
                pi.count = buf.getInt();
                pi.flags = buf.getShort();
                buf.getShort();
                // pi.count is used as a payload offset from 24 + header.dataOffset.
                buf.position(24 + this.header.dataOffset + pi.count);
                ((StateRecord2)pi.payload).height = buf.getShort();
                switch (ran.flags) {
                    case 0: {
                        buf.getShort();
                        break;
                    }
                    // Layout 1 reads an angle short, two ints, then a pivot pair. Layout 2 skips
                    // the angle slot and reads only the pivot pair. Layout 0 skips one short.
                    case 1: {
                        ((StateRecord2)pi.payload).flags = buf.getShort();
                        ((StateRecord2)pi.payload).scale = -360.0f * (float)(((StateRecord2)pi.payload).flags & 0xFFFF) / 65536.0f;
                        ((StateRecord2)pi.payload).bufferSize = buf.getInt();
                        ((StateRecord2)pi.payload).count = buf.getInt();
                        Vector2 sc = new Vector2(CompatHelpers.fixed4096ToFloat(((StateRecord2)pi.payload).bufferSize), CompatHelpers.fixed4096ToFloat(((StateRecord2)pi.payload).count));
                        // A negative x converted by CompatHelpers.fixed4096ToFloat sets visible,
                        // and a negative y sets enabled. Both are then stored as positive
                        // magnitudes in listener.
                        if (sc.x < 0.0f) {
                            ((StateRecord2)pi.payload).visible = true;
                            sc.x = - sc.x;
                        }
                        if (sc.y < 0.0f) {
                            ((StateRecord2)pi.payload).enabled = true;
                            sc.y = - sc.y;
                        }
                        ((StateRecord2)pi.payload).listener = sc;
                        ((StateRecord2)pi.payload).width = buf.getShort();
                        ((StateRecord2)pi.payload).level = buf.getShort();
                        break;
                    }
                    case 2: {
                        buf.getShort();
                        ((StateRecord2)pi.payload).width = buf.getShort();
                        ((StateRecord2)pi.payload).level = buf.getShort();
                    }
                }
                ran.entries[j] = pi;
            }
            this.header.tables[i] = ran;
        }
    }

    // Fills a fixed-point 2x2 matrix (256 = 1.0) and the pivot for the given frame.
    public static boolean computeTransform(LayoutTable ran, int frame, StackTraceFilter rs, short[] transform, Vector2 pivot) {
        // An out-of-range frame returns false and leaves rs, transform and pivot untouched.
        if (frame < 0 || frame >= ran.count) {
            return false;
        }
        StateRecord2 meta = (StateRecord2)ran.entries[frame].payload;
        switch (ran.flags) {
            // A flags value other than 0, 1 or 2 sets limit to 0 and returns true without writing
            // transform or pivot.
            default: {
                rs.limit = 0;
                return true;
            }
            case 1: {
                rs.limit = meta.height;
                // 65536 angle units make a full turn and the results are scaled by 4096. For
                // example, flags 16384 gives sin 4096 and cos 0.
                int sin = (int)(Math.sin((double)meta.flags * 6.283185307179586 / 65536.0) * 4096.0);
                int cos = (int)(Math.cos((double)meta.flags * 6.283185307179586 / 65536.0) * 4096.0);
                if (transform != null) {
                    // The scaled sin and cos are divided by the raw bufferSize and count ints.
                    // With cos 4096 and bufferSize 4096, element 0 becomes 256, which is 1.0.
                    transform[0] = (short)(256 * cos / meta.bufferSize);
                    transform[1] = (short)(256 * sin / meta.bufferSize);
                    transform[2] = (short)(-256 * sin / meta.count);
                    transform[3] = (short)(256 * cos / meta.count);
                }
                break;
            }
            case 0: {
                rs.limit = meta.height;
                if (transform != null) {
                    transform[0] = 256;
                    transform[1] = 0;
                    transform[2] = 0;
                    transform[3] = 256;
                }
                // Layout 0 returns here, so its pivot is never written. Only layouts 1 and 2 reach
                // the pivot lines, and for those pivot must be non-null, while transform may be
                // null.
                return true;
            }
            case 2: {
                rs.limit = meta.height;
                if (transform != null) {
                    transform[0] = 256;
                    transform[1] = 0;
                    transform[2] = 0;
                    transform[3] = 256;
                }
            }
        }
        pivot.x = meta.width;
        pivot.y = meta.level;
        return true;
    }

    /**
     * Returns -1 for an unknown region, otherwise the sum of the frame durations: durations 3, 5
     * and 2 give 10.
     */
    public int getFrameDuration(int region) {
        if (region < 0 || region >= this.header.count) {
            return -1;
        }
        LayoutTable ran = this.header.tables[region];
        Pool[] arr = ran.entries;
        int t = 0;
        for (int i = 0; i < ran.count; ++i) {
            t += arr[i].flags;
        }
        return t;
    }

    /**
     * The first pass finds the frame directly when pos is inside the total duration. Past the end,
     * r wraps modulo the total. For durations 3, 5 and 2 and pos 14, r ends the first pass at 4,
     * stays 4 after the modulo, and the second pass returns frame 1. A negative pos returns 0 when
     * the first duration is positive.
     */
    public int frameAt(int pos, short region) {
        if (region < 0 || region >= this.header.count) {
            return -1;
        }
        LayoutTable ran = this.header.tables[region];
        Pool[] arr = ran.entries;
        int t = 0;
        int r = pos;
        for (int i = 0; i < ran.count; ++i) {
            int s = arr[i].flags;
            if (r < s) {
                return i;
            }
            r -= s;
            t += s;
        }
        // When every duration is zero, frame 0 is returned, which avoids a modulo by zero.
        if (t == 0) {
            return 0;
        }
        r %= t;
        for (int i = 0; i < ran.count; ++i) {
            int s = arr[i].flags;
            if (r < s) {
                return i;
            }
            r -= s;
        }
        return 0;
    }

    public boolean layoutSprite(short region, int frame, BoardRenderer la, float posX, float posY) {
        // The region is checked before a state is taken from the pool, so a bad region obtains
        // nothing. A bad frame frees the state it obtained.
        if (region < 0 || region >= this.header.count) {
            return false;
        }
        LayoutTable ran = this.header.tables[region];
        ResettableState ls = (ResettableState)la.pool.obtain();
        if (frame < 0 || frame >= ran.count) {
            la.pool.free(ls);
            return false;
        }
        StateRecord2 m = (StateRecord2)ran.entries[frame].payload;
        // Every layout copies the height into state. Layout 1 also keeps the payload as mode, and
        // layouts 1 and 2 take frame and count from the pivot pair.
        switch (ran.flags) {
            case 0: {
                ls.state = m.height;
                break;
            }
            case 1: {
                ls.state = m.height;
                ls.mode = m;
                ls.frame = m.width;
                ls.count = m.level;
                break;
            }
            case 2: {
                ls.state = m.height;
                ls.frame = m.width;
                ls.count = m.level;
            }
        }
        // The pivot is offset by the position and truncated to an int.
        ls.frame = (int)((float)ls.frame + posX);
        ls.count = (int)((float)ls.count + posY);
        // computeBounds fills the two scratch vectors. scale and speed become the third argument
        // minus half the second: with sizeScratch.x 4 and positionScratch.x 10, scale is 8.
        la.renderer.computeBounds(ls.state, this.sizeScratch, this.positionScratch);
        ls.scale = this.positionScratch.x - this.sizeScratch.x / 2.0f;
        ls.speed = this.positionScratch.y - this.sizeScratch.y / 2.0f;
        // The y value is negated after the offset, so level 5 with posY 3 becomes -8.
        ls.count = - ls.count;
        // The state goes onto the draw list instead of being freed here.
        la.drawList.add(ls);
        return true;
    }
}
