/*
 * Writes bytes to the target file unchanged except inside the segments, whose bytes pass through a
 * DeflaterOutputStream. written counts input bytes, so segment start and length are positions in
 * the uncompressed input. Each segment's settings object supplies level, strategy and nowrap. One
 * Deflater is reused between segments: it is reset after each, rebuilt only when nowrap changes,
 * and ended after the last segment.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Output stream that passes data through and deflates the ranges given by the
 * segments; the deflater settings switch at segment boundaries.
 */
public final class SegmentedDeflater extends FilterOutputStream {
    public final int bufferSize;
    public final Iterator segments;
    public final byte[] singleByte;
    public final OutputStream target;
    /**
     * Input bytes consumed so far, compressed or not; compared with segment start and end.
     */
    public long written;
    public Deflater deflater;
    public DeflaterOutputStream deflaterStream;
    public PatchRange currentSegment;
    /**
     * Settings of the last finished segment, used to see whether nowrap changed.
     */
    public CacheKeys lastParams;

    /**
     * Creates a SegmentedDeflater that compresses data across the given
     * (start, length, settings) segments sharing one deflater.
     *
     * @param segments segment list, in order
     * @param out destination of the stream
     */
    public SegmentedDeflater(List segments, FileOutputStream out) {
        super(out);
        this.deflater = null;
        this.deflaterStream = null;
        this.singleByte = new byte[1];
        this.currentSegment = null;
        this.lastParams = null;
        this.target = out;
        this.bufferSize = 32768;
        this.segments = segments.iterator();
        // An empty list leaves currentSegment null, so every write passes through uncompressed.
        this.currentSegment = this.segments.hasNext() ? (PatchRange) this.segments.next() : null;
    }

    @Override
    public void write(int b) throws IOException {
        byte[] bArr = this.singleByte;
        bArr[0] = (byte) b;
        write(bArr, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        long bytesLeft;
        int end = offset + length;
        int pos = offset;
        // Each pass writes one chunk that lies wholly before, inside or after a segment. Example
        // with one segment at 10 of length 5 and a 20-byte write: 10 bytes go raw, 5 go through
        // the deflater, the segment then finishes and the last 5 go raw.
        while (pos < end) {
            int chunkSize = end - pos;
            long segmentStart = this.currentSegment == null ? -1 : this.currentSegment.start - this.written;
            OutputStream output = this.target;
            if (segmentStart == 0 && this.deflaterStream == null) {
                CacheKeys newParams = (CacheKeys) this.currentSegment.x;
                if (this.deflater == null) {
                    this.deflater = new Deflater(newParams.level, newParams.nowrap);
                } else if (this.lastParams.nowrap != newParams.nowrap) {
                    this.deflater.end();
                    this.deflater = new Deflater(newParams.level, newParams.nowrap);
                }
                this.deflater.setLevel(newParams.level);
                this.deflater.setStrategy(newParams.strategy);
                this.deflaterStream = new DeflaterOutputStream(output, this.deflater, this.bufferSize);
            }
            if (this.deflaterStream != null) {
                bytesLeft = this.currentSegment == null ? -1 : (this.currentSegment.start + this.currentSegment.length) - this.written;
                chunkSize = (int) Math.min(chunkSize, bytesLeft);
                output = this.deflaterStream;
            } else if (this.currentSegment != null) {
                chunkSize = (int) Math.min(chunkSize, this.currentSegment == null ? -1 : this.currentSegment.start - this.written);
            }
            output.write(data, pos, chunkSize);
            this.written += chunkSize;
            if (this.deflaterStream != null) {
                bytesLeft = this.currentSegment == null ? -1 : (this.currentSegment.start + this.currentSegment.length) - this.written;
                if (bytesLeft == 0) {
                    // finish writes the remaining compressed data to the target without closing
                    // it, so raw bytes can follow; reset then clears the deflater for the next
                    // segment.
                    this.deflaterStream.finish();
                    this.deflaterStream.flush();
                    this.deflaterStream = null;
                    this.deflater.reset();
                    this.lastParams = (CacheKeys) this.currentSegment.x;
                    if (this.segments.hasNext()) {
                        this.currentSegment = (PatchRange) this.segments.next();
                    } else {
                        this.currentSegment = null;
                        // After the last segment the native deflater is released.
                        this.deflater.end();
                        this.deflater = null;
                    }
                }
            }
            pos += chunkSize;
        }
    }
}
