package app.core;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The type 2 ROM: the DS image whose numbered archives ("/a/x/y/z") hold the graphics, models and
 * tables the client draws, read through NdsRom's file system. Which archive holds a given model
 * set, map or event table is not named in the code, so those tables start empty: a lookup that
 * finds nothing logs so and returns null.
 */
public class AssetContext extends NdsRom {
    /** The header tags of the images this reader accepts; the code names none. */
    public static final String[] TAGS = {};

    /** The model archives, by id. */
    public ModelLookup lookup;
    /** The event tables, indexed by a station's extra byte (entries hold DialogBuilder). */
    public DataHolder table = new DataHolder();
    /** The shared atlas the town map cursor draws from, once a reader sets it. */
    public TextureCache atlas;
    /** The ROM path of each model archive id's texture file. */
    public final HashMap<Integer, String> texturePaths = new HashMap<>();
    /** The textures already decoded, by model archive id. */
    public final HashMap<Integer, Tex0Loader> textures = new HashMap<>();
    /** Each map's overlay record, by map id. */
    public final HashMap<Integer, GridCell> overlayInfo = new HashMap<>();
    /** Each map's event table, by the id its overlay record gives. */
    public final HashMap<Short, BoundsRect> sprites = new HashMap<>();
    /** The sprite specs, by frame id. */
    public final HashMap<Short, TileSpec> specs = new HashMap<>();

    public AssetContext(AssetKey source) {
        super(source, false, TAGS);
    }

    @Override
    public void postLoad() {
        // Runs inside NdsRom's constructor, before this class's field initialisers.
        lookup = new ModelLookup(this);
    }

    /** Reads the overlay sections and the memory map; RomSelectScreen calls it once after opening the file. */
    public void load() {
        loadSections();
    }

    @Override
    public HeaderInfo getHeaderInfo() {
        return new HeaderInfo();
    }

    @Override
    public void resetState() {
        textures.clear();
        lookup.loaded.clear();
    }

    @Override
    public Tex0Loader createTask(Priority3 priority, int id) {
        return resolveTexture(priority, id);
    }

    /** The texture file of a model archive id, decoded once; null (and a log line) when no file is known. */
    public Tex0Loader resolveTexture(Priority3 priority, int id) {
        Tex0Loader loaded = textures.get(id);
        if (loaded != null) {
            return loaded;
        }
        String path = texturePaths.get(id);
        if (path == null) {
            LOG.warn("No texture file known for model archive {}", id);
            return null;
        }
        ByteBuffer data = fileSystem.open(path).getBuffer();
        loaded = new Tex0Loader(false, data);
        textures.put(id, loaded);
        return loaded;
    }

    @Override
    public GridCell getOverlayInfo(int id) {
        GridCell cell = overlayInfo.get(id);
        if (cell == null) {
            LOG.warn("No overlay record known for map {}", id);
        }
        return cell;
    }

    /** The type of this ROM, as the map and header readers pass it on. */
    @Override
    public byte getRegion() {
        return 2;
    }

    @Override
    public BoundsRect getSprite(short absId) {
        BoundsRect rect = sprites.get(absId);
        if (rect == null) {
            LOG.warn("No event table known for id {}", absId);
        }
        return rect;
    }

    /** The sprite spec of a type id, or TileSpec.DEFAULT (compared by identity) when none is known. */
    public TileSpec tileAt(short typeId) {
        TileSpec spec = specs.get(typeId);
        return spec != null ? spec : TileSpec.DEFAULT;
    }

    /** The sprite spec of a frame id; null (and a log line) when none is known. */
    public TileSpec findSpec(short frameId) {
        TileSpec spec = specs.get(frameId);
        if (spec == null) {
            LOG.warn("No sprite spec known for frame {}", frameId);
        }
        return spec;
    }

    /**
     * No section reader is named for this ROM's overlays, so it has none. The sound archive
     * (memoryMap) is the file that starts with the tag ArchiveReader checks ("SDAT").
     */
    @Override
    public void loadSections() {
        overlays = new SectionReader[0];
        if (fileSystem.idIndex == null) {
            return;
        }
        ByteBuffer image = newLittleEndianBuffer();
        for (Object value : fileSystem.idIndex.values()) {
            BufferSlice file = (BufferSlice) value;
            if (file.stride >= 4 && file.offset >= 0 && file.offset + 4 <= image.limit()
                    && image.getInt(file.offset) == SOUND_ARCHIVE_TAG) {
                memoryMap = new ArchiveReader(file);
                return;
            }
        }
        LOG.warn("No sound archive found in the asset ROM");
    }

    /** The first four bytes of a sound archive, read little-endian. */
    public static final int SOUND_ARCHIVE_TAG = 1413563475;
}
