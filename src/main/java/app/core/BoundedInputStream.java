/*
 * Wraps a GZIP stream so that at most a fixed number of bytes can be read or skipped from it.
 * Single-byte and whole-array reads both go through the three-argument read, which shrinks each
 * request to the remaining budget and lowers the budget by what the underlying stream actually
 * returned. Once the budget reaches zero it reports end of stream, even if more decompressed data
 * exists.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class BoundedInputStream extends FilterInputStream {
	/**
	 * Scratch buffer reused by the single-byte read.
	 */
	public final byte[] singleByte;
	public long remaining;

	public BoundedInputStream(GZIPInputStream stream, long numToRead) {
		super(stream);
		this.singleByte = new byte[1];
		if (numToRead < 0L) {
			throw new IllegalArgumentException("numToRead must be >= 0: " + numToRead);
		} else {
			this.remaining = numToRead;
		}
	}

	@Override
	public final int read() throws IOException {
		if (this.read(this.singleByte, 0, 1) == 1) {
			// Masks to 0–255 so a byte of 0xFF is not returned as -1, which would look like end of
			// stream.
			return this.singleByte[0] & 0xff;
		} else {
			return -1;
		}
	}

	@Override
	public final int read(byte[] buffer) throws IOException {
		return this.read(buffer, 0, buffer.length);
	}

	@Override
	public final long skip(long n) throws IOException {
		// Skip is capped by the same budget, and only a positive result lowers it.
		long skipped = this.in.skip(Math.min(n, this.remaining));
		if (skipped > 0L) {
			this.remaining -= skipped;
		}

		return skipped;
	}

	@Override
	public final int read(byte[] buffer, int offset, int length) throws IOException {
		if (this.remaining == 0L) {
			return -1;
		} else {
            // Taking the minimum before the cast keeps the value in int range: with length 4096
            // and 100 bytes remaining, only 100 are requested.
            int chunk = (int) Math.min((long)length, this.remaining);
            int read = this.in.read(buffer, offset, chunk);
			if (read > 0) {
				this.remaining -= (long)read;
			}

			return read;
		}
	}
}
