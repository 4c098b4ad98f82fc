/*
 * Gathers written bytes into lines and passes each finished line to the Crashlytics log, decoded
 * with the platform default charset, but only while crash handling is enabled.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.garrivo.client.AndroidLauncher;

import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * OutputStream that sends each completed line to the {@link FirebaseCrashlytics} log.
 */
public final class CrashlyticsLogStream extends OutputStream {
	public byte[] buffer = new byte[256];
	public int count = 0;

	@Override
	public void write(int b) {
		// A newline ends the line and is not stored; the count resets even when logging is off, so
		// disabled lines are dropped.
		if (b == '\n') {
			if (AndroidLauncher.crashHandlingEnabled)
				FirebaseCrashlytics.getInstance().log(new String(buffer, 0, count, Charset.defaultCharset()));
			count = 0;
		} else {
			buffer [count++] = (byte) b;
			// Doubling as soon as the buffer fills keeps a free slot for the next byte, e.g. 256
			// becomes 512.
			if (count >= buffer.length) {
				byte [] b2 = new byte [buffer.length * 2];
				System.arraycopy(buffer, 0, b2, 0, count);
				buffer = b2;
			}
		}
	}
}
