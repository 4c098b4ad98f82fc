/*
 * Serves unrelated roles, chosen by what items and parent hold, and each method casts them to the
 * types it expects. parse fills it as a texture container, a ByteChunk array plus the source
 * slice, which getTexture decodes into bitmaps. With a list of views and a
 * StaggeredGridLayoutManager it tracks one span: cachedStart and baseOffset cache its start and
 * end edges, and Integer.MIN_VALUE means not cached. The int-mode constructor sets it up as a
 * break cache for nextBoundary, currentBoundary and moveToPrevious.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.CharacterIterator;
import java.util.ArrayList;

public final class LayoutCursor2 {
    public Object items;
    public Object parent;
    public int currentIndex;
    public int baseOffset;
    public int cachedStart;
    public int lastIndex;

    /**
     * Any mode but 2 prepares the break cache: room for 20 offsets in items and a one-element
     * count in parent. baseOffset -1 makes the first nextBoundary call recompute. Mode 2 leaves
     * every field null or zero for parse to fill.
     */
    public LayoutCursor2(int mode) {
        if (mode != 2) {
            this.items = new int[20];
            this.parent = new int[1];
            this.baseOffset = -1;
            return;
        }
    }

    public LayoutCursor2() {
    }

    public static LayoutCursor2 parse(BufferSlice bufferSlice) {

        LayoutCursor2 layoutCursor2 = new LayoutCursor2(2);
        // In this role cachedStart keeps the slice's flags, not a layout edge.
        layoutCursor2.cachedStart = bufferSlice.flags;
        layoutCursor2.parent = bufferSlice;
        ByteBuffer byteBuffer = bufferSlice.buildBuffer(false);
        // header magic
        if (byteBuffer.getInt(byteBuffer.position()) != 1397768480) {
            // The signature is checked without advancing the buffer, and a mismatch yields null
            // rather than an empty cursor.
            return null;
        }
        // Consumes the signature, then one ignored int. The rest of the header is currentIndex
        // (short), chunk count (short), an ignored int, lastIndex, an ignored int, the chunk table
        // offset and a last ignored int.
        byteBuffer.getInt();
        byteBuffer.getInt();
        layoutCursor2.currentIndex = byteBuffer.getShort();
        int n = byteBuffer.getShort();
        byteBuffer.getInt();
        layoutCursor2.lastIndex = byteBuffer.getInt();
        byteBuffer.getInt();
        int n2 = byteBuffer.getInt();
        byteBuffer.getInt();
        // baseOffset records where the header ended, before the jump to the absolute table offset;
        // byte order is whatever buildBuffer set.
        layoutCursor2.baseOffset = byteBuffer.position();
        ((Buffer) byteBuffer).position(n2);
        layoutCursor2.items = new ByteChunk[n];
        int n3 = 0;
        // Each record is a 32-byte fixed part followed by dataLength pixel bytes and paletteLength
        // palette bytes, and the next record starts right after them, so records must be read
        // strictly in sequence.
        while (n3 < n) {
            ByteChunk byteChunk = ((ByteChunk[])layoutCursor2.items)[n3] = new ByteChunk();
            byteBuffer.position();
            byteBuffer.getInt();
            short header = byteBuffer.getShort();
            int headerBits = 0xFFFF & header;
            // Header bits 0-2 give the format (stored in limit), bits 4-6 and 8-10 the width and
            // height as 8 shifted left by them; e.g. header 0x0326 gives format 6, width 32 and
            // height 64.
            byteChunk.limit = (byte)(header & 7);
            byteChunk.position = 8 << (byte)(headerBits >> 4 & 7);
            byteChunk.mark = 8 << (byte)(headerBits >> 8 & 7);
            byteBuffer.get();
            byteBuffer.get();
            int dataLength = byteBuffer.getInt();
            byteBuffer.getInt();
            short paletteLength = byteBuffer.getShort();
            byteBuffer.getShort();
            byteBuffer.getInt();
            byteBuffer.getShort();
            byteBuffer.getShort();
            byteBuffer.getInt();
            byteChunk.data = new byte[dataLength];
            byteChunk.buffer = new byte[paletteLength];
            byteBuffer.get(byteChunk.data);
            byteBuffer.get(byteChunk.buffer);
            ++n3;
        }
        return layoutCursor2;
    }

    // position of the first view in the range that lies only partly inside the padded area
    public int findPartiallyVisibleIndex(int n, int n2) {
        // n2 is an exclusive end. The scan steps +1 when n2 lies above n and -1 otherwise, and n
        // == n2 returns -1 at once.
        int n3 = n2 > n ? 1 : -1;
        int n4 = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getStartAfterPadding();
        int n5 = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getEndAfterPadding();
        while (n != n2) {
            View view = (View)((ArrayList)this.items).get(n);
            int n6 = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getDecoratedStart(view);
            int n7 = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getDecoratedEnd(view);
            int n8 = 0;
            // A view counts when it overlaps the padded range yet sticks out of it on either side;
            // e.g. with range 0..1000 a view at 950..1050 qualifies, one at 100..200 does not.
            int n9 = n6 <= n5 ? 1 : 0;
            if (n7 >= n4) {
                n8 = 1;
            }
            if (n9 != 0 && n8 != 0 && (n6 < n4 || n7 > n5)) {
                ((StaggeredGridLayoutManager)this.parent).getClass();
                // The adapter position is returned, not the list index.
                return ChildPositions.getPosition(view);
            }
            n += n3;
        }
        return -1;
    }

    /**
     * Breaks are recomputed only when the iterator has moved off the cached start baseOffset.
     * Repeat calls at the same index reuse items and the count in parent[0]. Either way the
     * iterator ends on the last break and both cursors point at it.
     */
    public int nextBoundary(CharacterIterator characterIterator, Clock2 clock, int n) {
        int index = characterIterator.getIndex();
        if (index != this.baseOffset) {
            this.baseOffset = index;
            // n - index is the length handed to the clock. Its return value goes to cachedStart,
            // and items is read afterwards as offsets relative to baseOffset.
            this.cachedStart = clock.nextBreakPosition(characterIterator, n - index, (int[])this.items, (int[])this.parent, ((int[])this.items).length, null);
            // With no breaks the iterator is put back on the start.
            if (((int[])this.parent)[0] <= 0) {
                characterIterator.setIndex(this.baseOffset);
            }
        }
        if (((int[])this.parent)[0] > 0) {
            // Example: start 10 with breaks {3, 7} and count 2 moves the iterator to 17 and sets
            // both indexes to 1; a count of 0 leaves them at -1.
            characterIterator.setIndex(this.baseOffset + ((int[])this.items)[((int[])this.parent)[0] - 1]);
        }
        this.lastIndex = ((int[])this.parent)[0] - 1;
        this.currentIndex = this.lastIndex;
        return ((int[])this.parent)[0];
    }

    public int currentBoundary(CharacterIterator characterIterator) {
        // Uses currentIndex as nextBoundary left it, which moveToPrevious does not change. It
        // returns the offset relative to baseOffset and moves the iterator to the absolute index.
        characterIterator.setIndex(this.baseOffset + ((int[])this.items)[this.currentIndex]);
        return ((int[])this.items)[this.currentIndex];
    }

    /**
     * Walks the span from its front when n2 is -1, else from its back, and returns the last view
     * of the unbroken run of focusable views that have not yet reached position n; mReverseLayout
     * swaps the position test. It stops at the first view that reaches n or has no focusable, so
     * it returns null when the first view checked fails.
     */
    public View findFocusableView(int n, int n2) {
        View result = null;
        if (n2 == -1) {
            int size = ((ArrayList)this.items).size();
            int n3 = 0;
            while (n3 < size) {
                View view = (View)((ArrayList)this.items).get(n3);
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)this.parent;
                if (manager.mReverseLayout) {
                    manager.getClass();
                    if (ChildPositions.getPosition(view) <= n) {
                        return result;
                    }
                }
                StaggeredGridLayoutManager manager2 = (StaggeredGridLayoutManager)this.parent;
                if (!manager2.mReverseLayout) {
                    manager2.getClass();
                    if (ChildPositions.getPosition(view) >= n) {
                        return result;
                    }
                }
                if (!view.hasFocusable()) {
                    return result;
                }
                ++n3;
                result = view;
            }
            return result;
        }
        int n3 = ((ArrayList)this.items).size() - 1;
        while (n3 >= 0) {
            View view = (View)((ArrayList)this.items).get(n3);
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)this.parent;
            if (manager.mReverseLayout) {
                manager.getClass();
                if (ChildPositions.getPosition(view) >= n) {
                    break;
                }
            }
            StaggeredGridLayoutManager manager2 = (StaggeredGridLayoutManager)this.parent;
            if (!manager2.mReverseLayout) {
                manager2.getClass();
                if (ChildPositions.getPosition(view) <= n) {
                    break;
                }
            }
            if (!view.hasFocusable()) {
                break;
            }
            --n3;
            result = view;
        }
        return result;
    }

    public int findFirstVisibleIndex() {
        // mReverseLayout flips the scan direction. findLastVisibleIndex mirrors this method.
        int n;
        if (!((StaggeredGridLayoutManager)this.parent).mReverseLayout) {
            n = 0;
            // size() is the exclusive end, matching the step rule of findPartiallyVisibleIndex.
            return this.findPartiallyVisibleIndex(n, ((ArrayList)this.items).size());
        }
        n = ((ArrayList)this.items).size() - 1;
        return this.findPartiallyVisibleIndex(n, -1);
    }

    public void clear2() {
        ((ArrayList)this.items).clear();
        // MIN_VALUE marks both edges as not cached, so getStartOrDefault and getEndOrDefault
        // measure again on next use.
        this.baseOffset = Integer.MIN_VALUE;
        this.cachedStart = this.baseOffset;
        this.currentIndex = 0;
    }

    public void cacheStartOfFirst() {
        // Needs a non-empty list; getStartOrDefault checks the size before calling.
        View view = (View)((ArrayList)this.items).get(0);
        ExtendedLayoutParams extendedLayoutParams = (ExtendedLayoutParams)view.getLayoutParams();
        this.cachedStart = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getDecoratedStart(view);
        // getClass only throws when the view has no layout params; the params are not otherwise
        // used.
        extendedLayoutParams.getClass();
    }

    public Bitmap2 getTexture(int n) {
        // An index outside the chunk array yields null rather than an exception.
        if (((ByteChunk[])this.items).length <= n || n < 0) {
            return null;
        }
        ByteChunk byteChunk = ((ByteChunk[])this.items)[n];
        byte[] palette = byteChunk.buffer;
        // Palette entries are 2-byte little-endian values whatever the main buffer's order, and a
        // trailing odd byte is ignored.
        ByteBuffer byteBuffer = ByteBuffer.wrap(palette).order(ByteOrder.LITTLE_ENDIAN);
        int colorCount = palette.length / 2;
        int[] nArray = new int[colorCount];
        for (int i = 0; i < palette.length / 2; ++i) {
            // Each 5-bit field is multiplied by 8: bits 10-14 land in the low byte, bits 5-9 in
            // the next and bits 0-4 in bits 16-23; e.g. 0x7FFF gives 0xFFF8F8F8 and 0x001F gives
            // 0xFFF80000.
            short color = byteBuffer.getShort();
            // 15-bit palette entry to an opaque 32-bit color
            nArray[i] = ((color & 0x7C00) >> 10) * 8 & 0xFF
                    | (((color & 0x1F) * 8 & 0xFF) << 16 | 0xFF000000 | (((color & 0x3E0) >> 5) * 8 & 0xFF) << 8);
        }
        // Width and height come from the record header, so pixels beyond the data array are never
        // drawn.
        Bitmap2 pixmap = new Bitmap2(byteChunk.position, byteChunk.mark, PixelFormat.RGBA8888);
        pixmap.setBlending(Blending.None);
        int format = byteChunk.limit;
        // pixels are rotated from ARGB to RGBA before drawing
        if (format == 6) {
            for (int y = 0; y < byteChunk.mark; ++y) {
                for (int x = 0; x < byteChunk.position; ++x) {
                    int offset = byteChunk.position * y + x;
                    if (byteChunk.data.length <= offset) continue;
                    byte value = byteChunk.data[offset];
                    // Format 6 uses the low 3 bits as an index into up to 8 colours, and the other
                    // 5 bits times 8 as alpha. The byte's sign does not matter because only the
                    // low 8 bits of alpha survive the shift by 24, so 0xF9 gives index 1 and alpha
                    // 0xF8.
                    int colorIndex = value & 7;
                    int alpha = (value >> 3) * 8;
                    // Indexes past the palette are skipped, leaving that pixel undrawn.
                    if (colorIndex >= colorCount) continue;
                    int argb = alpha << 24 | nArray[colorIndex] & 0xFFFFFF;
                    pixmap.drawPixel(x, y, argb << 8 | argb >>> 24);
                }
            }
        } else if (format == 1) {
            for (int y = 0; y < byteChunk.mark; ++y) {
                for (int x = 0; x < byteChunk.position; ++x) {
                    int offset = byteChunk.position * y + x;
                    if (byteChunk.data.length <= offset) continue;
                    byte value = byteChunk.data[offset];
                    // Format 1 uses the low 5 bits as an index into up to 32 colours and the top 3
                    // bits as a level; the masked read avoids sign extension.
                    int colorIndex = value & 0x1F;
                    if (colorIndex >= colorCount) continue;
                    int level = (value & 0xFF) >> 5;
                    // Spreads level 0-7 over 0-255: level 7 gives 31*8 = 248, and OR-ing in 248 >>
                    // 5 = 7 makes 255; level 1 gives 32 | 1 = 33.
                    int alpha = (level * 4 + level / 2) * 8;
                    int argb = (alpha >> 5 | alpha) << 24 | nArray[colorIndex] & 0xFFFFFF;
                    pixmap.drawPixel(x, y, argb << 8 | argb >>> 24);
                }
            }
        } else if (format == 3) {
            // The split bytes go to a copy, so a later call on the same chunk splits the same data.
            byte[] pixels = GameDataKt.splitNibbles(byteChunk.data);
            // Entry 0 gets alpha 0, so pixels with index 0 draw fully transparent; only the local
            // colour table changes.
            nArray[0] = 0;
            for (int y = 0; y < byteChunk.mark; ++y) {
                for (int x = 0; x < byteChunk.position; ++x) {
                    int offset = byteChunk.position * y + x;
                    if (pixels.length > offset) {
                        // Each split byte is one palette index, read unsigned.
                        int colorIndex = pixels[offset] & 0xFF;
                        if (colorIndex < colorCount) {
                            int argb = nArray[colorIndex];
                            pixmap.drawPixel(x, y, argb << 8 | argb >>> 24);
                        }
                    }
                }
            }
        } else {
            // Unknown formats are logged, and the undrawn bitmap is still returned.
            Integer boxedFormat = format;
            ByteChunk.log.info("unk aps texture format = {}", boxedFormat);
        }
        return pixmap;
    }

    public void cacheEndOfLast() {
        View view = (View)((ArrayList)this.items).get(((ArrayList)this.items).size() - 1);
        ExtendedLayoutParams extendedLayoutParams = (ExtendedLayoutParams)view.getLayoutParams();
        // In the layout role baseOffset doubles as the cached end edge.
        this.baseOffset = ((StaggeredGridLayoutManager)this.parent).mPrimaryOrientation.getDecoratedEnd(view);
        extendedLayoutParams.getClass();
    }

    /**
     * Steps back through the breaks found by nextBoundary, one per call, moving the iterator to
     * baseOffset plus the earlier offset. Example: with breaks {3, 7} at start 10 the first call
     * moves to 13 and the second returns false.
     */
    public boolean moveToPrevious(CharacterIterator characterIterator) {
        if (this.lastIndex > 0) {
            characterIterator.setIndex(this.baseOffset + ((int[])this.items)[--this.lastIndex]);
            return true;
        }
        return false;
    }

    /**
     * Returns the cached end if there is one. Otherwise it measures and caches it from the last
     * view, or returns n for an empty list without caching anything.
     */
    public int getEndOrDefault(int n) {
        if (this.baseOffset != Integer.MIN_VALUE) {
            return this.baseOffset;
        }
        if (((ArrayList)this.items).size() == 0) {
            return n;
        }
        this.cacheEndOfLast();
        return this.baseOffset;
    }

    public int findLastVisibleIndex() {
        int n;
        if (!((StaggeredGridLayoutManager)this.parent).mReverseLayout) {
            n = ((ArrayList)this.items).size() - 1;
            return this.findPartiallyVisibleIndex(n, -1);
        }
        n = 0;
        return this.findPartiallyVisibleIndex(n, ((ArrayList)this.items).size());
    }

    /**
     * Same rule as getEndOrDefault, using the first view and cachedStart.
     */
    public int getStartOrDefault(int n) {
        if (this.cachedStart != Integer.MIN_VALUE) {
            return this.cachedStart;
        }
        if (((ArrayList)this.items).size() == 0) {
            return n;
        }
        this.cacheStartOfFirst();
        return this.cachedStart;
    }
}
