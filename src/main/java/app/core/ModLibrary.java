package app.core;

import java.util.ArrayList;

/**
 * The mod library screen: the active mods in load order, edited here and saved to the
 * {@link ModStore}; dirty once a change needs the game restarted to take effect. While a mod is
 * being installed, widget is its progress panel and progress how much of it is copied.
 */
public final class ModLibrary extends Widget {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(ModLibrary.class);

    /** The file names of the active mods, first loaded first. */
    public final ArrayList entries = new ArrayList();
    public boolean dirty;
    public LabelHolder widget;
    public float progress;

    public ModLibrary() {
        reload();
    }

    /** Shows the list again after its entries changed. */
    public void refresh() {
        rebuild();
    }

    /** Lays the list out again. */
    public void rebuild() {
        invalidate();
    }

    /** Goes back to the active list as saved, dropping the edits. */
    public void reload() {
        entries.clear();
        entries.addAll(ModStore.INSTANCE.active);
        rebuild();
    }

    /**
     * Saves the edited list to the store and to the settings (read back at the next start); a list
     * that differs from the saved one makes it dirty.
     */
    public void update() {
        ArrayList saved = ModStore.INSTANCE.active;
        if (!saved.equals(entries)) {
            saved.clear();
            saved.addAll(entries);
            DateFormats.setEnabledMods(entries);
            DateFormats.saveConfig();
            dirty = true;
        }
    }

    /** Clears the finished install's progress. */
    public void reset() {
        progress = 0.0F;
        rebuild();
    }
}
