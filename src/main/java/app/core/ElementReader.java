/*
 * Implementations consume data from a stream, given a length, and may throw IOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface ElementReader {

	void read(InputStream data, int length) throws IOException;
}
