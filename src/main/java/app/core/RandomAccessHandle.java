/*
 * Wraps a RandomAccessFile so that several pointers can share it, counting them under a lock.
 * newPointer and acquire raise refCount and return a FileSource or a ReadPointer at a position.
 * close marks the handle closed and closes the file only if refCount is zero at that moment.
 * Access to the file itself runs in blocks synchronized on the handle, while the ReentrantLock
 * guards only the closed flag and the counter.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RandomAccessHandle implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock;
    /**
     * Raised by newPointer and acquire; nothing in this class lowers it.
     */
    public int refCount;
    /**
     * Once set, it stays set, and later calls to newPointer, length, flush or acquire throw
     * IllegalStateException.
     */
    public boolean closed;
    public final boolean readOnly;

    public RandomAccessHandle(boolean z, RandomAccessFile randomAccessFile) {
        this.readOnly = z;
        this.lock = new ReentrantLock();
        this.file = randomAccessFile;
    }

    public final FileSource newPointer(long j) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            this.refCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new FileSource(this, j);
    }

    /**
     * The closed check and the length read are separate steps, so the lock is released before the
     * file is touched.
     */
    public final long length() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed".toString());
            }
        } finally {
            reentrantLock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }

    @Override
    public final void close() {
        this.closeIfUnused();
    }

    public final void flush() {
        try {
            if (!this.readOnly) {
                throw new IllegalStateException("file handle is read-only".toString());
            }
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                if (this.closed) {
                    throw new IllegalStateException("closed".toString());
                }
            } finally {
                reentrantLock.unlock();
            }
            synchronized (this) {
                this.file.getFD().sync();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * A second call returns at once, so calling close repeatedly has no further effect.
     */
    public final void closeIfUnused() {
        try {
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            int openCount;
            try {
                if (this.closed) {
                    return;
                }
                this.closed = true;
                openCount = this.refCount;
            } finally {
                reentrantLock.unlock();
            }
            // the file is only closed once no pointer or sink is open anymore
            if (openCount != 0) {
                return;
            }
            synchronized (this) {
                this.file.close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Static counterpart of newPointer whose ReadPointer always starts at offset 0.
     */
    public static ReadPointer acquire(RandomAccessHandle handle) {
        if (!handle.readOnly) {
            throw new IllegalStateException("file handle is read-only".toString());
        }
        ReentrantLock reentrantLock = handle.lock;
        reentrantLock.lock();
        try {
            if (handle.closed) {
                throw new IllegalStateException("closed".toString());
            }
            handle.refCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new ReadPointer(handle, 0L);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return is never produced; callers write throw rethrow(th) so that
        // the statement still ends the path.
        throw (T) thrown;
    }
}
