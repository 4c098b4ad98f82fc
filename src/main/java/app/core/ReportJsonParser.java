package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the parts of a stored crash report back from JSON. Records, entries and items come back
 * as plain values: objects as maps by field name (in the order read), arrays as lists, and
 * strings, numbers, booleans and nulls as they are.
 */
public final class ReportJsonParser {
    /** The encoder the same reports are written with. */
    public static final ReportEncoder ENCODER = ReportEncoder.INSTANCE;
    /** Writes a stored report as JSON, its application part through ENCODER. */
    public static final DataHub writer = new DataHub(20, new JsonDataEncoderBuilder().registerAdapter(ApplicationData.class, ENCODER));

    private ReportJsonParser() {
    }

    public static Object readRecord(JsonReader reader) throws IOException {
        return readValue(reader);
    }

    public static Object readEntry(JsonReader reader) throws IOException {
        return readValue(reader);
    }

    public static Object readItem(JsonReader reader) throws IOException {
        return readValue(reader);
    }

    /** A JSON array read item by item with the given reader. */
    public static java.util.List readList(JsonReader reader, JsonValueReader itemReader) throws IOException {
        ArrayList<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(itemReader.readValue(reader));
        }
        reader.endArray();
        return items;
    }

    /** The next JSON value; a number without a fraction or exponent reads as a long. */
    static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    fields.put(name, readValue(reader));
                }
                reader.endObject();
                return fields;
            }
            case BEGIN_ARRAY: {
                ArrayList<Object> items = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    items.add(readValue(reader));
                }
                reader.endArray();
                return items;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER: {
                String number = reader.nextString();
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        return Long.parseLong(number);
                    } catch (NumberFormatException e) {
                        // Too long for a long: read as a double below.
                    }
                }
                return Double.parseDouble(number);
            }
            default:
                return reader.nextString();
        }
    }
}
