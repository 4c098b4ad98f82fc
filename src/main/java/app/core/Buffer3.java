package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in a ring of segments: written at the tail, read from the head. Numbers are big-endian.
 * Reading a byte drops it; size counts what is left.
 */
public final class Buffer3 implements ChannelBase {
    public Segment head;
    public long size;

    public final boolean exhausted() {
        return this.size == 0L;
    }

    /** The tail segment, or a new one, with room for at least minCapacity bytes. */
    public final Segment writableChunk(int minCapacity) {
        if (this.head == null) {
            Segment segment = SegmentCache.take();
            segment.next = segment;
            segment.prev = segment;
            this.head = segment;
            return segment;
        }
        Segment tail = this.head.prev;
        if (tail.limit + minCapacity > 8192 || !tail.owner) {
            Segment segment = SegmentCache.take();
            tail.next.prev = segment;
            segment.next = tail.next;
            segment.prev = tail;
            tail.next = segment;
            return segment;
        }
        return tail;
    }

    /** Unlinks the head once it is read to its end. */
    public final void dropHeadIfEmpty() {
        Segment segment = this.head;
        if (segment != null && segment.pos == segment.limit) {
            this.head = segment.pop();
            SegmentCache.recycle(segment);
        }
    }

    public final void write(byte[] source, int offset, int count) {
        int end = offset + count;
        while (offset < end) {
            Segment tail = this.writableChunk(1);
            int n = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            this.size += n;
        }
    }

    public final void writeByte(int b) {
        Segment tail = this.writableChunk(1);
        tail.data[tail.limit++] = (byte) b;
        this.size++;
    }

    public final void writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        this.write(bytes, 0, bytes.length);
    }

    public final void write(PathBytes bytes) {
        this.write(bytes.data, 0, bytes.data.length);
    }

    /** Copies the source's remaining bytes to the end of this buffer; returns how many. */
    public final int write(java.nio.ByteBuffer source) {
        int count = source.remaining();
        while (source.hasRemaining()) {
            Segment tail = this.writableChunk(1);
            int n = Math.min(source.remaining(), 8192 - tail.limit);
            source.get(tail.data, tail.limit, n);
            tail.limit += n;
            this.size += n;
        }
        return count;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    @Override
    public final void write2(Buffer3 source, long byteCount) {
        if (byteCount < 0L || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " of " + source.size);
        }
        byte[] chunk = new byte[8192];
        while (byteCount > 0L) {
            int n = (int) Math.min(byteCount, chunk.length);
            source.readFully(chunk, n);
            this.write(chunk, 0, n);
            byteCount -= n;
        }
    }

    /** Moves up to byteCount bytes into sink; -1 when this buffer is empty. */
    public final long read2(Buffer3 sink, long byteCount) {
        if (this.size == 0L) {
            return -1L;
        }
        long n = Math.min(byteCount, this.size);
        sink.write2(this, n);
        return n;
    }

    /** Copies as much as fits into the byte buffer; -1 when this buffer is empty. */
    public final int read(ByteBuffer target) {
        if (this.size == 0L) {
            return -1;
        }
        int n = (int) Math.min(target.remaining(), this.size);
        byte[] bytes = new byte[n];
        this.readFully(bytes, n);
        target.put(bytes);
        return n;
    }

    public final void readFully(byte[] target, int count) {
        if (count > this.size) {
            throw new IllegalStateException("Only " + this.size + " bytes buffered, " + count + " asked");
        }
        int offset = 0;
        while (offset < count) {
            Segment segment = this.head;
            int n = Math.min(count - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, target, offset, n);
            segment.pos += n;
            offset += n;
            this.size -= n;
            this.dropHeadIfEmpty();
        }
    }

    public final byte readByte() {
        if (this.size == 0L) {
            throw new IllegalStateException("size == 0");
        }
        Segment segment = this.head;
        byte b = segment.data[segment.pos++];
        this.size--;
        this.dropHeadIfEmpty();
        return b;
    }

    public final short readShort() {
        return (short) ((this.readByte() & 0xFF) << 8 | this.readByte() & 0xFF);
    }

    public final int readInt32() {
        return (this.readShort() & 0xFFFF) << 16 | this.readShort() & 0xFFFF;
    }

    public final long readInt64() {
        return (this.readInt32() & 0xFFFFFFFFL) << 32 | this.readInt32() & 0xFFFFFFFFL;
    }

    public final String readUtf8(long byteCount) {
        byte[] bytes = new byte[(int) byteCount];
        this.readFully(bytes, bytes.length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Reads byteCount bytes as one piece of a path. */
    public final PathBytes readSegment(long byteCount) {
        byte[] bytes = new byte[(int) byteCount];
        this.readFully(bytes, bytes.length);
        return new PathBytes(bytes);
    }

    public final void skip(long byteCount) {
        while (byteCount > 0L) {
            Segment segment = this.head;
            if (segment == null) {
                throw new IllegalStateException("Skipping past the end");
            }
            int n = (int) Math.min(byteCount, segment.limit - segment.pos);
            segment.pos += n;
            this.size -= n;
            byteCount -= n;
            this.dropHeadIfEmpty();
        }
    }

    /** The byte at index, counted from the head, without reading it. */
    public final byte getByte(long index) {
        if (index < 0L || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + this.size);
        }
        Segment segment = this.head;
        while (index >= segment.limit - segment.pos) {
            index -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[segment.pos + (int) index];
    }

    public final boolean startsWith(PathBytes prefix) {
        if (prefix.data.length > this.size) {
            return false;
        }
        for (int i = 0; i < prefix.data.length; i++) {
            if (this.getByte(i) != prefix.data[i]) {
                return false;
            }
        }
        return true;
    }

    /** Where the first byte that is one of the given bytes lies; -1 when there is none. */
    public final long indexOfSeparator(PathBytes separators) {
        for (long i = 0L; i < this.size; i++) {
            byte b = this.getByte(i);
            for (byte s : separators.data) {
                if (b == s) {
                    return i;
                }
            }
        }
        return -1L;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }
}
