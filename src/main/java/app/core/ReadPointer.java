/*
 * Writes buffered bytes to a shared random-access file at a tracked position, forces them to
 * storage on flush, and gives up its share of the file on close. Several pointers can share one
 * RandomAccessHandle. Each seek-and-write pair locks on the handle, and the file is closed only
 * once the reference count reaches zero and the handle is already marked closed.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class ReadPointer implements ChannelBase {
    public final RandomAccessHandle handle;
    public boolean closed;
    public long position;

    public ReadPointer(RandomAccessHandle fileHandle, long position) {
        GameDataKt.checkNotNullParam(fileHandle, "fileHandle");
        this.handle = fileHandle;
        this.position = position;
    }

    @Override 
    public final void write2(Buffer3 source, long byteCount) {
        try {
            GameDataKt.checkNotNullParam(source, "source");
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            RandomAccessHandle handle = this.handle;
            long offset = this.position;
            ByteChecks.checkOffsetAndCount(source.size, 0L, byteCount);
            long end = offset + byteCount;
            // Each pass writes at most what remains in the head segment. Writing 10 bytes at
            // position 100 from a 6-byte head writes 6 at 100, drops that segment, then writes 4
            // at 106, and position ends at 110.
            while (offset < end) {
                Segment head = source.head;
                GameDataKt.checkNotNull(head);
                int toCopy = (int) Math.min(end - offset, head.limit - head.pos);
                byte[] array = head.data;
                int start = head.pos;
                // Seek and write run under the handle's monitor, so another user of the file
                // cannot move its file pointer between them.
                synchronized (handle) {
                    GameDataKt.checkNotNullParam(array, "array");
                    handle.file.seek(offset);
                    handle.file.write(array, start, toCopy);
                }
                int newPos = head.pos += toCopy;
                long copied = toCopy;
                offset += copied;
                source.size -= copied;
                // A fully read segment is unlinked from source and handed to SegmentCache.
                if (newPos == head.limit) {
                    source.head = head.pop();
                    SegmentCache.recycle(head);
                }
            }
            this.position += byteCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override 
    public final void flush() throws IOException {
        if (!this.closed) {
            synchronized (this.handle) {
                    this.handle.file.getFD().sync();
            }
        } else {
            throw new IllegalStateException("closed".toString());
        }
    }

    @Override 
    public final void close() {
        try {
            if (this.closed) {
                return;
            }
            this.closed = true;
            RandomAccessHandle handle = this.handle;
            ReentrantLock lock = handle.lock;
            lock.lock();
            try {
                // Returning inside try still runs the finally unlock, and the file stays open
                // while other references remain or the handle is not marked closed.
                if (--handle.refCount != 0) {
                    return;
                }
                if (!handle.closed) {
                    return;
                }
            } finally {
                lock.unlock();
            }
            synchronized (handle) {
                handle.file.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
