package app.core;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A value read from a text description: hasRange tells whether it is in use. One marked with
 * bounds is always in use and reads no "active" line.
 */
public class LoaderBase {
    public boolean hasRange;
    public boolean bounds;

    public void load(BufferedReader reader) throws IOException {
        if (!this.bounds) {
            this.hasRange = Boolean.parseBoolean(PropertyReader.readValue(reader, "active"));
        } else {
            this.hasRange = true;
        }
    }
}
