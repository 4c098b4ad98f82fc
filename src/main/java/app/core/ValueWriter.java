/*
 * Chainable writer: each method returns a ValueWriter and may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface ValueWriter {

    public ValueWriter writeBoolean(boolean value) throws IOException;

    public ValueWriter writeString(String value) throws IOException;

}
