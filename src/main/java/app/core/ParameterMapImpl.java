package app.core;

public class ParameterMapImpl {
    /** The theme manager this map belongs to. */
    public final Request request;
    /** The enclosing map (a theme's parent theme); null at the top. */
    public final ParameterMapImpl parent;
    /** The values by name. */
    public final java.util.HashMap attributes = new java.util.HashMap();

    public ParameterMapImpl(Request request, ParameterMapImpl parent) {
        this.request = request;
        this.parent = parent;
    }

    /** The renderer (a theme's font) stored under the name, here or in a parent; null for none. */
    public MarkerInterface get(String name) {
        for (ParameterMapImpl map = this; map != null; map = map.parent) {
            Object value = map.attributes.get(name);
            if (value instanceof MarkerInterface) {
                return (MarkerInterface) value;
            }
        }
        return null;
    }

    /** The value of the given type stored under the name (getValue under Button3's and Label's name). */
    public Object getAttribute(String name, boolean warnIfMissing, Class type, Object defaultValue) {
        return getValue(name, warnIfMissing, type, defaultValue);
    }

    public TooltipWindow find(String arg0, boolean arg1, Class arg2, Object arg3) {
        return null;
    }

    public TextTokenKind lookup(String arg0) {
        return null;
    }

    /** The image stored under the name (getImage under MonsterSlot's and TableWidget2's name). */
    public Layered findLayer(String arg0) {
        return getImage(arg0);
    }

    /** The number stored under the name, here or in a parent; the default while none is stored. */
    public int getInt(int defaultValue, String name) {
        Object value = lookupValue(name);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The value stored under the name, here or in a parent; null while none is stored. */
    public Object lookupValue(String name) {
        for (ParameterMapImpl map = this; map != null; map = map.parent) {
            if (map.attributes.containsKey(name)) {
                return map.attributes.get(name);
            }
        }
        return null;
    }

    /**
     * The value of the given type stored under the name, here or in a parent; the default while
     * none of that type is stored (the flag says whether a missing value is worth a warning).
     */
    public Object getValue(String name, boolean warnIfMissing, Class type, Object defaultValue) {
        Object value = lookupValue(name);
        if (type.isInstance(value)) {
            return value;
        }
        if (warnIfMissing) {
            reportMissing(type, name);
        }
        return defaultValue;
    }

    /** The flag stored under the name, here or in a parent; the default while none is stored. */
    public boolean getBoolean(String name, boolean defaultValue) {
        Object value = lookupValue(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The image stored under the name, here or in a parent; null while none is stored. */
    public Layered getImage(String name) {
        Object value = lookupValue(name);
        return value instanceof Layered ? (Layered) value : null;
    }

    /** The alignment stored under the name, here or in a parent; the default while none is stored. */
    public Object getOr(String name, Alignment2 defaultValue) {
        Object value = lookupValue(name);
        return value instanceof Alignment2 ? value : defaultValue;
    }

    /**
     * The enum value stored under the key; the given default while none is stored.
     */
    public Enum getEnum(String arg0, Enum arg1) {
        return arg1;
    }

    public void reportMissing(Object arg0, String arg1) {
    }
}
