package app.core;

import android.net.Uri;

import java.util.Arrays;

/**
 * The ROMs the player has given the client (AppState.prefs): the two GBA images (types 0 and 1)
 * and the three DS images (type 2 the asset archive, 3 the tile sprites, 4 the sprites) that
 * RomSelectScreen loads, with the lookups the game makes on them by type.
 */
public final class PartyState {
    public static final Logger2 LOG = LoggerFactory.getLogger(PartyState.class);

    /** The type 0 and type 1 images. */
    public BufferSource rom0;
    public BufferSource rom1;
    /** The type 2 image; the client cannot leave the ROM screen without it. */
    public AssetContext archive;
    /** The type 3 image. */
    public TileSpriteCache tileSprites;
    /** The type 4 image. */
    public SpriteCache sprites;
    /** The map items' definitions (span, margin), by item id; empty as no data fills it yet. */
    public final MapItemDefs itemDefs = new MapItemDefs();
    /** The battle scene's archives (backgrounds, palettes, effect sheets), once a reader sets them. */
    public TileAtlas tileAtlas;

    /**
     * The model cache files kept for the type 2, 3 and 4 images (StateHolder's model caches read
     * them); null when that image has none.
     */
    public String slot2Path;
    public String slot3Path;
    public String slot4Path;

    /** The GBA image whose text a braille server command (NetCommand kind 31) points into; nothing sets it yet. */
    public BufferSource textBuffer;

    /** The region maps the town map shows, by ROM type (0, 2, 3 and 4); null until one is read. */
    public RegionMapData mapData0;
    // No reader of the DS region map is in the code, and the town map reads its frames for every
    // type (the highlight): it is an empty map (placeholder picture, no stations) until one is read.
    public RegionMapData mapData2 = new RegionMapData();
    public RegionMapData mapData3;
    public RegionMapData mapData4;

    /** The content flags the handshake sends, as bit positions (0 to 7); null sends none. */
    public byte[] enabledFlags;
    /** Set once the ROMs have been read at start. */
    public boolean loaded;
    /** Set when a ROM changed and the data must be reloaded rather than committed. */
    public boolean reloadRequired;
    public Object header;
    public Object manifest;
    public Object[] entries;
    public StateRecord[] records;
    public Object origin;
    public Object label;
    public Object tag;
    public byte[] data;

    /**
     * Reads the ROMs whose paths the settings keep (client.roms.*), as RomSelectScreen took them.
     * An import left in the roms folder under its "_import" name is first moved to the path kept
     * for it, or deleted when no path names it (ImportFileConsumer). A ROM that cannot be read
     * leaves its slot empty.
     */
    public void init() {
        loaded = false;
        ArrayBase paths = new ArrayBase();
        for (byte type = 0; type < 5; type++) {
            paths.add(RomSelectScreen.getRomPath(type));
        }
        Arrays.stream(((AndroidFileResolver) ServiceRegistry2.renderer).localFile("roms").list("_import")).forEach(new ImportFileConsumer(2, paths));
        for (byte type = 0; type < 5; type++) {
            String path = RomSelectScreen.getRomPath(type);
            if (path.isEmpty()) {
                continue;
            }
            try {
                // A file the document picker gave is kept as its uri.
                AssetKey key = path.startsWith("content:") ? new UriFile(AppState.dataManager.activity, Uri.parse(path)) : new AssetKey(path);
                if (type == 0 || type == 1) {
                    BufferSource data = new BufferSource(key);
                    if (data.content != null && data.getType() == type) {
                        if (type == 0) {
                            rom0 = data;
                        } else {
                            rom1 = data;
                        }
                    }
                } else if (type == 2) {
                    AssetContext rom = new AssetContext(key);
                    rom.load();
                    archive = rom;
                } else if (type == 3) {
                    TileSpriteCache rom = new TileSpriteCache(key);
                    rom.load();
                    tileSprites = rom;
                } else {
                    SpriteCache rom = new SpriteCache(key);
                    rom.load();
                    sprites = rom;
                }
            } catch (Exception e) {
                LOG.error("Error loading rom " + path, e);
            }
        }
    }

    /** The image loaded for a ROM type (0 to 4), or null when that type has none. */
    public Object getSlot(byte type) {
        switch (type) {
            case 0: return rom0;
            case 1: return rom1;
            case 2: return archive;
            case 3: return tileSprites;
            case 4: return sprites;
            default: return null;
        }
    }

    /** The texts of the GBA image loaded for a ROM type (0 or 1), for the string dump; else null. */
    public StoryBytecode findFile(byte type) {
        Object slot = getSlot(type);
        return slot instanceof BufferSource ? new StoryBytecode((BufferSource) slot, type) : null;
    }

    /** The DS image loaded for a ROM type (2 to 4), or null. */
    public NdsRom findRom(byte type) {
        Object slot = getSlot(type);
        return slot instanceof NdsRom ? (NdsRom) slot : null;
    }

    /** Whether an image of the type is loaded. */
    public boolean hasRom(byte type) {
        return getSlot(type) != null;
    }

    /** Whether the content of a ROM type can be used: its image is loaded. */
    public boolean isEnabled(byte type) {
        return hasRom(type);
    }

    /** Whether a failure, or any of its causes, is the heap running out. */
    public static boolean isOutOfMemory(Throwable t) {
        for (Throwable cause = t; cause != null; cause = cause.getCause()) {
            if (cause instanceof OutOfMemoryError) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }
}
