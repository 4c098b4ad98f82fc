package app.core;

/**
 * The inflate settings one InflateTransfer keeps between streams: the cached Inflater, whether it
 * reads raw deflate (nowrap), whether it is kept for reuse, and the buffer sizes it reads with.
 */
public final class InflaterHolder {
    public final int kind;
    public Object inflater;
    public boolean nowrap;
    public boolean reuseInflater;
    /** Input buffer of the InflaterInputStream. */
    public int bufferSize = 8192;
    /** Size of each inflated chunk copied to the output. */
    public int chunkSize = 32768;

    public InflaterHolder(int kind) {
        this.kind = kind;
    }
}
