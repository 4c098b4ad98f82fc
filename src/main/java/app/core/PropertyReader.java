package app.core;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads "name: value" lines of a text description, one per call.
 */
public final class PropertyReader {

    private PropertyReader() {
    }

    /** The text after the next line's first ':', trimmed; a missing line is an IOException. */
    public static String readValue(BufferedReader reader, String name) throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new IOException("Missing value: " + name);
        }
        return line.substring(line.indexOf(':') + 1).trim();
    }
}
