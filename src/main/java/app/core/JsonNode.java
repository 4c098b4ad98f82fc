package app.core;

import java.util.ArrayList;

/**
 * One value of a parsed JSON text: its name in the object that holds it (null in an array or at
 * the root), and its value, an object's or array's children or a plain string, number, boolean or
 * null.
 */
public final class JsonNode {
    public final String name;
    public final Object value;
    public final ArrayList<JsonNode> children = new ArrayList<>();

    public JsonNode(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Whether the node is an object or an array, whose values are its children. */
    public boolean isContainer() {
        return value instanceof org.json.JSONObject || value instanceof org.json.JSONArray;
    }

    /** The child named name, or null. */
    public JsonNode get(String name) {
        for (JsonNode child : children) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }
}
