package app.core;

public class Registry4 {
    /** The theme manager this map belongs to. */
    public final Request request;
    /** The enclosing map (a theme's parent theme); null at the top. */
    public final Registry4 parent;
    /** The values by name. */
    public final java.util.HashMap attributes = new java.util.HashMap();

    public Registry4(Request request, Registry4 parent) {
        this.request = request;
        this.parent = parent;
    }

    /** The renderer (a theme's font) stored under the name, here or in a parent; null for none. */
    public MarkerInterface get(String name) {
        for (Registry4 map = this; map != null; map = map.parent) {
            Object value = map.attributes.get(name);
            if (value instanceof MarkerInterface) {
                return (MarkerInterface) value;
            }
        }
        return null;
    }

    public Object getAttribute(String arg0, boolean arg1, Class arg2, Object arg3) {
        return null;
    }

    public TooltipWindow find(String arg0, boolean arg1, Class arg2, Object arg3) {
        return null;
    }

    public Locale2 lookup(String arg0) {
        return null;
    }

    public Layered findLayer(String arg0) {
        return null;
    }

    public int getInt(int arg0, String arg1) {
        return 0;
    }

    public Spacing getValue(String arg0, boolean arg1, Class arg2, Spacing arg3) {
        return null;
    }

    public boolean getBoolean(String arg0, boolean arg1) {
        return false;
    }

    public Layered getImage(String arg0) {
        return null;
    }

    public Object getOr(String arg0, Alignment2 arg1) {
        return null;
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
