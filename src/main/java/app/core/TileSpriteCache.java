package app.core;

import java.util.HashMap;
import java.util.Set;

/**
 * The type 3 ROM: the DS image the map tile sprites come from, read through
 * NdsRom's file system. Which of its files hold which layers is not named in the code, so its
 * tables start empty.
 */
public class TileSpriteCache extends NdsRom {
    /** The header tags of the images this reader accepts; the code names none. */
    public static final String[] TAGS = {};
    /** The names of the files this reader looks for; the code names none beyond its own checks. */
    public static final String[] fileNames = {};

    /** The tile layers read from the ROM (layers[0] maps positions to tile ids). */
    public ArrayCloneable[] layers;
    /** Each map's overlay record, by map id. */
    public final HashMap<Integer, GridCell> overlayInfo = new HashMap<>();
    /** Each map's event table, by id. */
    public final HashMap<Short, BoundsRect> sprites = new HashMap<>();

    public TileSpriteCache(AssetKey source) {
        super(source, false, TAGS);
    }

    @Override
    public void postLoad() {
        // Runs inside NdsRom's constructor, before this class's field initialisers.
        layers = new ArrayCloneable[0];
    }

    /** Reads the overlay sections; RomSelectScreen calls it once after opening the file. */
    public void load() {
        loadSections();
    }

    @Override
    public HeaderInfo getHeaderInfo() {
        return new HeaderInfo();
    }

    @Override
    public void resetState() {
    }

    /** This ROM holds no model textures. */
    @Override
    public Tex0Loader createTask(Priority3 priority, int id) {
        LOG.warn("No texture file known for model archive {}", id);
        return null;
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
        return 3;
    }

    @Override
    public BoundsRect getSprite(short absId) {
        BoundsRect rect = sprites.get(absId);
        if (rect == null) {
            LOG.warn("No event table known for id {}", absId);
        }
        return rect;
    }

    /** No section reader is named for this ROM's overlays, so it has none and no memory map. */
    @Override
    public void loadSections() {
        overlays = new SectionReader[0];
    }

    /** The frame lists of the item sprites this ROM holds, by sprite id; filled as sprite tables resolve. */
    public final HashMap<Short, TextureCache[]> spriteFrames = new HashMap<>();
    /** The sprite ids this ROM holds frames for. */
    public final Set<Short> index = spriteFrames.keySet();

    /** The frame list of a sprite id; null when this ROM holds none. */
    public TextureCache[] getFrames(short id) {
        return spriteFrames.get(id);
    }
}
