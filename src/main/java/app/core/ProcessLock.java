package app.core;

import android.content.Context;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** A lock on a file in the app's files folder, so that only one process updates the stored id. */
public class ProcessLock {

    public final FileChannel channel;
    public final FileLock lock;

    public ProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Takes the lock; null when the file cannot be locked. */
    public static ProcessLock acquire(Context context) {
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
            try {
                return new ProcessLock(channel, channel.lock());
            } catch (Exception e) {
                channel.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public final void release() {
        try {
            lock.release();
            channel.close();
        } catch (Exception e) {
            // The lock goes with the channel in any case.
        }
    }
}
