package app.core;

import java.util.HashMap;

/**
 * The skin of the widgets: styles and drawables by type and name. get throws when the skin has
 * no resource of that type and name.
 */
public class Skin {
    public final HashMap<Class, HashMap<String, Object>> resources = new HashMap<>();
    /** The atlas the skin's drawables come from; null for a skin made without one. */
    public TextureAtlas atlas;

    /** The file the skin was loaded from; nothing reads its styles from it yet. */
    public AssetKey source;

    public Skin() {
    }

    public Skin(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** Registers a resource under a name, by its class; a later one of the same class and name replaces it. */
    public void setAttribute(Object resource, String name) {
        this.resources.computeIfAbsent(resource.getClass(), type -> new HashMap<>()).put(name, resource);
    }

    /** Notes the file the skin was loaded from. */
    public void attachSource(AssetKey file) {
        this.source = file;
    }

    public Object get(Class type, String name) {
        HashMap<String, Object> typeResources = this.resources.get(type);
        Object resource = typeResources == null ? null : typeResources.get(name);
        if (resource == null) {
            throw new GdxRuntimeException("No " + type.getName() + " registered with name: " + name);
        }
        return resource;
    }

    /** The drawable of the given name. */
    public RectPainter getPainter(String name) {
        return (RectPainter) this.get(RectPainter.class, name);
    }
}
