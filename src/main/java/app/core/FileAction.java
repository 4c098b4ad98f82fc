package app.core;

/**
 * The answer to the prompt about a file the login would clear: even codes delete it, odd codes
 * keep it.
 */
public final class FileAction implements Runnable {

    public final AssetKey entry;

    public final int code;

    public FileAction(AssetKey entry, int code) {
        this.entry = entry;
        this.code = code;
    }

    @Override
    public void run() {
        if ((this.code & 1) == 0) {
            if (this.entry.isDirectory()) {
                this.entry.deleteDirectory();
            } else {
                this.entry.delete();
            }
        }
    }
}
