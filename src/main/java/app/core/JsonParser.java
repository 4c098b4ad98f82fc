package app.core;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads a JSON text into a tree of JsonNodes.
 */
public final class JsonParser {
    /** Reads the whole text and parses it; a text that is not JSON throws ReadException. */
    public JsonNode parse(Reader reader) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            for (int n; (n = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, n);
            }
            return toNode(null, new JSONTokener(text.toString()).nextValue());
        } catch (IOException | JSONException e) {
            throw new ReadException("Error parsing JSON.", e);
        } finally {
            StreamUtil.closeQuietly(reader);
        }
    }

    /** The node of a parsed value, with the nodes of an object's or array's values as children. */
    public static JsonNode toNode(String name, Object value) throws JSONException {
        JsonNode node = new JsonNode(name, value);
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                node.children.add(toNode(key, object.get(key)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                node.children.add(toNode(null, array.get(i)));
            }
        }
        return node;
    }
}
