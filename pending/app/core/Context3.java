package app.core;

import java.util.HashMap;

/**
 * The skin of the widgets: styles and drawables by type and name. get throws when the skin has
 * no resource of that type and name.
 */
public class Context3 {
    public final HashMap<Class, HashMap<String, Object>> resources = new HashMap<>();

    public Object get(Class type, String name) {
        HashMap<String, Object> typeResources = this.resources.get(type);
        Object resource = typeResources == null ? null : typeResources.get(name);
        if (resource == null) {
            throw new AppException2("No " + type.getName() + " registered with name: " + name);
        }
        return resource;
    }

    /** The drawable of the given name. */
    public RectPainter getPainter(String name) {
        return (RectPainter) this.get(RectPainter.class, name);
    }
}
