package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * The installed mods: one record per mod file. (Store is the transport's event store.)
 */
public final class ModStore {
    public static final ModStore INSTANCE = new ModStore();

    public final ArrayList items = new ArrayList();

    /** The file names of the active mods in load order, as last saved from the library. */
    public final ArrayList active = new ArrayList();

    /** The record for the mod at file, or null when the store holds none. */
    public ModRecord find(AssetKey file) {
        for (Object item : items) {
            ModRecord record = (ModRecord) item;
            if (record.asset.file().equals(file.file())) {
                return record;
            }
        }
        return null;
    }

    /**
     * Whether the store holds the mod at file; a file not held yet is added when it exists.
     * readOnly is what the new record is marked with.
     */
    public boolean isCached(AssetKey file, boolean readOnly) {
        if (find(file) != null) {
            return true;
        }
        if (!file.exists()) {
            return false;
        }
        ModRecord record = new ModRecord(file);
        record.readOnly = readOnly;
        items.add(record);
        return true;
    }

    /** The active mods' records in load order, as the last commit took them; nothing reads it yet. */
    public final ArrayList applied = new ArrayList();

    /**
     * Reads the installed mods again at start: each file or folder in the mods folder (mods/ in
     * the app's files) gets a record, a record whose file is gone is dropped, and the active list
     * is the saved one (DateFormats.getEnabledMods) less the names with no record.
     */
    public void load() {
        items.removeIf(item -> !((ModRecord) item).asset.exists());
        for (AssetKey file : ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("mods").list("")) {
            isCached(file, false);
        }
        active.clear();
        active.addAll(DateFormats.getEnabledMods());
        active.removeIf(name -> findByName((String) name) == null);
    }

    /**
     * Takes the active mods, in load order, as the ones applied, and sets up the file sources the
     * game's files are looked up in (AppState.lockObject), which stay empty until then: each active
     * mod (a zip read through ResourceSource, a folder as it is) ahead of the game's own sources, in
     * load order, so the first active mod's files win. A mod file that is no zip throws, which
     * ModLoadTask shows as the mod-data error.
     */
    public void commit() throws IOException {
        AppState.lockObject.resetItems();
        applied.clear();
        for (Object name : active) {
            ModRecord record = findByName((String) name);
            applied.add(record);
            ((List) AppState.lockObject.items).add(applied.size() - 1, record.asset.isDirectory() ? record.asset
                    : new ResourceSource(new ZipFile(record.asset.file())).findStyle(""));
        }
    }

    /** The record of the mod whose file has the name given (the library lists mods by it), or null. */
    public ModRecord findByName(String name) {
        for (Object item : items) {
            ModRecord record = (ModRecord) item;
            if (record.asset.name().equals(name)) {
                return record;
            }
        }
        return null;
    }
}
