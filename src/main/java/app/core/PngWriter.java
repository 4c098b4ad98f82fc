/*
 * Encodes a Bitmap2 as a PNG with 8-bit, four-channel pixels. Each chunk's type and data are built
 * in chunkBuffer and passed to writeWithChecksum before the next chunk starts. Every row is
 * Paeth-filtered against the raw row written before it and deflated into the data chunk. Row
 * buffers and the Deflater are kept between calls, so one writer can encode many images until
 * dispose ends the Deflater.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class PngWriter implements Disposable2 {
	/**
	 * Written at the start of every output stream, before any chunk.
	 */
	public static final byte[] PNG_SIGNATURE = {(byte)137, 80, 78, 71, 13, 10, 26, 10};
	
	/**
	 * When true, rows are emitted from the last bitmap row to the first.
	 */
	public boolean bottomUp = true;
	/**
	 * currentRow holds the filtered output. previousRow receives the raw bytes of the row being
	 * encoded, and upRow holds the raw bytes of the row emitted just before.
	 */
	public GrowableBytes previousRow, currentRow, upRow;
	/**
	 * Line length of the last call, used to clear the reused upRow.
	 */
	public int previousLength;
	public final Deflater deflater;
	public final CrcDataWriter chunkBuffer;

	public PngWriter() {
		this(16384);
	}

	public PngWriter(int initialSize) {
		chunkBuffer = new CrcDataWriter(initialSize);
		deflater = new Deflater();
	}

	public void writePng(OutputStream output, Bitmap2 pixmap) throws IOException {
		int x, y, i, n, h, intIndex;
		byte[] cur;
		byte[] prev;
		byte[] up;
		int pixel;
		Deflater deflater = this.deflater;
		CrcDataWriter buffer = this.chunkBuffer;
		DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(buffer, deflater);
		DataOutputStream dataOutput = new DataOutputStream(output);
		dataOutput.write(PNG_SIGNATURE);

		// Write IHDR.
		buffer.writeInt(1229472850);
		buffer.writeInt(pixmap.pixmap.width);
		buffer.writeInt(pixmap.pixmap.height);
		buffer.writeByte(8); // Bit depth.
		buffer.writeByte(6); // Color type.
		buffer.writeByte(0); // Compression method.
		buffer.writeByte(0); // Filter method.
		buffer.writeByte(0); // Interlace method.
		buffer.writeWithChecksum(dataOutput);

		// Write IDAT.
		buffer.writeInt(1229209940);
		// The Deflater was finished by the previous call, and it must be reset before it can
		// compress again.
		deflater.reset();
		int lineLen = pixmap.pixmap.width * 4;
		if (currentRow == null) {
			cur = (currentRow = new GrowableBytes(lineLen)).data;
			prev = (previousRow = new GrowableBytes(lineLen)).data;
			up = (upRow = new GrowableBytes(lineLen)).data;
		} else {
			cur = currentRow.ensureCapacity(lineLen);
			prev = previousRow.ensureCapacity(lineLen);
			up = upRow.ensureCapacity(lineLen);
			// The first row is filtered against an all-zero row. A reused upRow still holds the
			// previous image's last row, so the bytes the last call used are cleared.
			for (i = 0, n = previousLength; i < n; i++) {
				up[i] = 0;
			}
		}
		previousLength = lineLen;

		ByteBuffer pix = pixmap.getPixels();
		// The position is saved so it can be restored after the rows are read, and the caller's
		// buffer position does not change.
		int oldPos = pix.position();

		boolean rgba8888 = pixmap.getFormat() == PixelFormat.RGBA8888;
		for (y = 0, h = pixmap.pixmap.height; y < h; y++) {
			int py = y;
			
			if (bottomUp)
				py = h - y - 1;

			if (rgba8888) {
				// The fast path copies a row directly and assumes rows are packed at width * 4
				// bytes.
				pix.position(py * lineLen);
				pix.get(prev, 0, lineLen);
			} else {
				for (x = 0, intIndex = 0; x < pixmap.pixmap.width; x++, intIndex += 4) {
					pixel = pixmap.pixmap.getPixel(x, py);
					// The most significant byte of each pixel int goes first.
					prev[intIndex] = (byte)((pixel >> 24) & 0xff);
					prev[intIndex + 1] = (byte)((pixel >> 16) & 0xff);
					prev[intIndex + 2] = (byte)((pixel >> 8) & 0xff);
					prev[intIndex + 3] = (byte)(pixel & 0xff);
				}
			}

			// Paeth filter.
			for (i = 0; i < 4; i++) {
				// The first pixel has no left neighbour, so a and c are 0 and the Paeth predictor
				// reduces to the byte above.
				cur[i] = (byte)(prev[i] - up[i]);
			}
			
			for (i = 4; i < lineLen; i++) {
				int a = prev[i - 4] & 0xff;
				int b = up[i] & 0xff;
				int c = up[i - 4] & 0xff;
				// Example: a=10, b=20, c=15 gives p=15, pa=5, pb=5, pc=0, so c (15) is chosen and
				// the stored byte is raw minus 15.
				int p = a + b - c;
				
				var delta1 = p - a;
				int pa = delta1 < 0 ? -delta1 : delta1;
				
				var delta2 = p - b;
				int pb = delta2 < 0 ? -delta2 : delta2;
				
				var delta3 = p - c;
				int pc = delta3 < 0 ? -delta3 : delta3;
				
				int pr;
				if (pa <= pb && pa <= pc)
					pr = a;
				else if (pb <= pc)
					pr = b;
				else
					pr = c;

				cur[i] = (byte)(prev[i] - pr);
			}
			
			byte[] swapTmp = up;
			// Each row is preceded by its filter type byte, 4.
			deflaterOutput.write(4);
			deflaterOutput.write(cur, 0, lineLen);
			// The buffers are swapped: this row's raw bytes become the row above for the next
			// iteration, and the old buffer is overwritten next.
			up = prev;
			prev = swapTmp;
		}
		pix.position(oldPos);
		// finish flushes the remaining compressed bytes into chunkBuffer before the data chunk is
		// closed.
		deflaterOutput.finish();
		buffer.writeWithChecksum(dataOutput);

		// Write IEND.
		buffer.writeInt(1229278788);
		buffer.writeWithChecksum(dataOutput);
		output.flush();
	}

	@Override
	public void dispose() {
		// Releases the Deflater. writePng cannot be used after this.
		deflater.end();
	}
}
