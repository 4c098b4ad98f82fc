/*
 * Callback that reads one value from an Android JsonReader.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
    Object readValue(JsonReader reader) throws IOException;
}
