/*
 * Reads bytes from a shared RandomAccessHandle, starting at this source's own position, into a
 * segmented Buffer3. Several sources can share one handle. close decrements the handle's refCount
 * under its ReentrantLock and closes the file only when the count reaches zero and the handle is
 * already marked closed. Each seek and its reads run while holding the handle's monitor, so
 * sources sharing the file cannot move each other's file pointer mid-read.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileSource implements ReadableSource {
    public boolean closed;
    public final RandomAccessHandle fileHandle;
    /**
     * File offset of the next read; it advances only by bytes actually read.
     */
    public long position;

    public FileSource(RandomAccessHandle fileHandle, long position) {
        GameDataKt.checkNotNullParam(fileHandle, "fileHandle");
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public final void close() throws IOException {
        // A repeat close returns early, so each source decrements refCount at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        RandomAccessHandle handle = this.fileHandle;
        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            // Other sources still use the file, so it stays open; the finally block still releases
            // the lock on this return.
            if (--handle.refCount != 0) {
                return;
            }
            if (!handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // the last open source of a closed handle releases the file
        synchronized (handle) {
            handle.file.close();
        }
    }

    // Returns the number of bytes read, or -1 when nothing could be read at the end of the file.
    @Override
    public final long read2(Buffer3 sink, long byteCount) throws IOException {
        GameDataKt.checkNotNullParam(sink, "sink");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        RandomAccessHandle handle = this.fileHandle;
        long start = this.position;
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // Exclusive end of the requested range, e.g. start 100 and byteCount 50 give end 150;
        // byteCount 0 makes the loop return 0 at once.
        long end = byteCount + start;
        long offset = start;
        long result;
        while (true) {
            if (offset < end) {
                Segment segment = sink.writableChunk(1);
                byte[] data = segment.data;
                int limit = segment.limit;
                // Reads no more than fits in the 8192-byte segment: with limit 8000 and 500 bytes
                // left, toRead is 192.
                int toRead = (int) Math.min(end - offset, 8192 - limit);
                int read;
                // Seek and read happen under the handle's monitor, so another source cannot seek
                // between them.
                synchronized (handle) {
                    GameDataKt.checkNotNullParam(data, "array");
                    handle.file.seek(offset);
                    read = 0;
                    // A single read may return fewer bytes than asked, so the loop repeats until
                    // toRead bytes have arrived or the file ends.
                    while (read < toRead) {
                        int count = handle.file.read(data, limit + read, toRead - read);
                        if (count != -1) {
                            read += count;
                            continue;
                        }
                        // -1 marks end of file only when no byte arrived; a partial read keeps its
                        // count.
                        if (read == 0) {
                            read = -1;
                        }
                        break;
                    }
                }
                if (read != -1) {
                    segment.limit += read;
                    long advanced = read;
                    offset += advanced;
                    sink.size += advanced;
                    continue;
                }
                // An empty segment taken for this read is popped and recycled, so the sink keeps
                // no empty segment.
                if (segment.pos == segment.limit) {
                    sink.head = segment.pop();
                    SegmentCache.recycle(segment);
                }
                // -1 only when this call read nothing at all; otherwise the bytes read so far are
                // returned.
                if (start == offset) {
                    result = -1L;
                    break;
                }
            }
            result = offset - start;
            break;
        }
        // position stays unchanged when the end of the file was hit at once.
        if (result != -1L) {
            this.position += result;
        }
        return result;
    }
}
