/*
 * Formats the value, which must be a Date, with one shared UTC pattern and hands the text to the
 * target, which must be a ValueWriter.
 */
package app.core;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as RFC 3339 text in UTC, with milliseconds (2024-01-31T12:00:00.000Z).
 */
public final class IsoDateSerializer implements Marker33 {
    public static final DateFormat FORMAT;

    static {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        FORMAT = format;
    }

    @Override
    public void accept(Object value, Object target) throws IOException {
        String text;
        // SimpleDateFormat keeps mutable state and is not thread-safe, so calls on the shared
        // FORMAT are serialized by locking on it.
        synchronized (FORMAT) {
            text = FORMAT.format((Date) value);
        }
        ((ValueWriter) target).writeString(text);
    }
}
