package app.core;

import java.util.HashMap;

/**
 * Which items are drawn as 3D models instead of sprites, and the model templates they copy. The
 * debug command's model test switches and settings live here too.
 */
public final class ItemRules {
    static ItemRules instance;
    /** Lets a held key pair drop an item's model so it loads again. */
    public static boolean devMode = false;
    public static boolean modelTestActive = false;
    public static String modelTestName;
    public static int modelTestScale = 64;
    public static TextureFilter modelTestFilter = TextureFilter.Nearest;

    /** Model templates by item id. */
    public final HashMap<Integer, AnimModel> models = new HashMap<>();

    public static ItemRules getInstance() {
        if (instance == null) {
            instance = new ItemRules();
        }
        return instance;
    }

    /** True when the item has a model template; the group doesn't change the answer. */
    public boolean isModelItem(byte group, int typeId) {
        return this.models.containsKey(typeId);
    }

    public boolean hasModel(int mode, int itemId) {
        return this.models.containsKey(itemId);
    }

    /** An item drawn as a model loads its model again once after its data changes. */
    public boolean isFrozenItem(int kind, int itemId) {
        return this.models.containsKey(itemId);
    }

    /** A copy of the item's model template, or null when it has none. */
    public AnimModel loadModel(int itemId) {
        AnimModel template = this.models.get(itemId);
        return template == null ? null : template.copy();
    }

    /** Drops the loaded templates, so they load again from the assets. */
    public void reset() {
        this.models.clear();
    }
}
