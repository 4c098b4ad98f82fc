package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Reads the given strings one after another, as one text (used to wrap a fragment in html and body
 * tags before it is parsed).
 */
public final class StringXmlReader extends Reader {
    private final StringReader delegate;

    public StringXmlReader(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            text.append(part);
        }
        this.delegate = new StringReader(text.toString());
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        return this.delegate.read(buffer, offset, length);
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
