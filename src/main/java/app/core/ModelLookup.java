package app.core;

import java.util.HashMap;

/**
 * The asset ROM's model archives: for an archive id, the archive's model readers by model number
 * (in a StateHolder's secondary map) and the models already built from them. Which ROM file holds
 * which archive is not named in the code, so paths starts empty and an unknown id finds an empty set.
 */
public final class ModelLookup {
    public final AssetContext rom;
    /** The ROM path of each model archive id. */
    public final HashMap<Integer, String> paths = new HashMap<>();
    /** The sets found so far, by archive id. */
    public final HashMap<Integer, ModelSet> loaded = new HashMap<>();

    public ModelLookup(AssetContext rom) {
        this.rom = rom;
    }

    /** The model set of an archive id, made once; an id with no known file gives an empty set. */
    public ModelSet find(Priority3 priority, int id) {
        ModelSet set = loaded.get(id);
        if (set == null) {
            if (!paths.containsKey(id)) {
                NdsRom.LOG.warn("No model archive known for id {}", id);
            }
            set = new ModelSet();
            loaded.put(id, set);
        }
        return set;
    }

    /** One archive's model readers by model number, and the models built from them by id. */
    public static final class ModelSet {
        public final StateHolder stateHolder;
        public final OpenHashMap cache = new OpenHashMap();

        public ModelSet() {
            stateHolder = new StateHolder(0);
            stateHolder.secondary = new HashMap<Short, BufferTableReader>();
        }
    }
}
