/*
 * Wraps another readable source and checks that it yields an expected number of bytes, adding each
 * successful read to bytesRead. With exactLength set, each request is capped at the bytes still
 * due, and -1 is returned once all of them have arrived. Ending early, or delivering too many
 * bytes, throws an IOException.
 */
package app.core;

import java.io.IOException;

public final class FixedLengthSource implements ReadableSource {
	public final ReadableSource delegate;
	public final long expectedBytes;
	public final boolean exactLength;
	public long bytesRead;

	public FixedLengthSource(ReadableSource source, long byteCount, boolean checkOnExhaustion) {
		this.delegate = source;
		this.expectedBytes = byteCount;
		this.exactLength = checkOnExhaustion;
	}

	public String describe() {
		return FixedLengthSource.class.getSimpleName() + "(" + this.delegate + ")";
	}

	public void closeDelegate() throws IOException {
		this.delegate.close();
	}

	@Override
	public void close() throws IOException {
		this.closeDelegate();
	}

	@Override
	public long read2(Buffer3 sink, long byteCount) throws IOException {
		GameDataKt.checkNotNullParam(sink, "sink");
		// Once the count has gone past the limit, later reads ask for zero bytes, and the length
		// check below throws again.
		if(this.bytesRead > this.expectedBytes) {
			byteCount = 0L;
		} else if(this.exactLength) {
			long remaining = this.expectedBytes - this.bytesRead;
			if(remaining == 0L) {
				return -1L;
			}

			// Example: 100 expected, 90 already read and 8192 requested gives a request of 10.
			byteCount = Math.min(byteCount, remaining);
		}

		long result = this.delegate.read2(sink, byteCount);
		if(result != -1L) {
			this.bytesRead += result;
		}

		long total = this.bytesRead;
		if(total < this.expectedBytes && result == -1L || total > this.expectedBytes) {
         if(result > 0L && total > this.expectedBytes) {
            // Cut the bytes past the expected length off the sink.
            long offset = sink.size - (total - this.expectedBytes);
            Buffer3 endBuffer = new Buffer3();

            // Drains the sink into endBuffer, then writes only the first offset bytes back and
            // discards the surplus.
            while(sink.read2(endBuffer, 8192L) != -1L) {
               ;
            }

            sink.write2(endBuffer, offset);
            endBuffer.skip(endBuffer.size);
         }

			throw new IOException("expected " + this.expectedBytes + " bytes but got " + this.bytesRead);
		}

		return result;
	}

	@Override
	public String toString() {
		return this.describe();
	}
}
