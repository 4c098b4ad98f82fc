package app.core;

import java.util.HashMap;

/**
 * The type 4 ROM: the DS image the item and overworld sprite frames come from, read through
 * NdsRom's file system. Which of its files hold which frames is not named in the code, so the
 * frame tables start empty and are filled as sprite tables resolve.
 */
public class SpriteCache extends NdsRom {
    /** The header tags of the images this reader accepts; the code names none. */
    public static final String[] TAGS = {};
    /** The frame list that stands for a sprite with no frames. */
    public static final TextureCache[] empty = new TextureCache[0];

    /** Frame lists by texture id (short to TextureCache[]), looked up as sprite tables resolve. */
    public ShortKeyHashMap textures;
    /** Frame lists by row and column; ItemRenderer reads row 64 for the shared frames. */
    public TextureCache[][] frames;
    /** The sprite ids this ROM holds, in file order; a position past 296 maps to an item sprite. */
    public ShortList lookup;
    /** Each map's overlay record, by map id. */
    public final HashMap<Integer, GridCell> overlayInfo = new HashMap<>();
    /** Each map's event table, by id. */
    public final HashMap<Short, BoundsRect> sprites = new HashMap<>();

    public SpriteCache(AssetKey source) {
        super(source, false, TAGS);
    }

    @Override
    public void postLoad() {
        // Runs inside NdsRom's constructor, before this class's field initialisers.
        textures = new ShortKeyHashMap();
        frames = new TextureCache[0][];
        lookup = new ShortList();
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
        textures.clear();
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
        return 4;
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

    /** Frame lists of the sprites drawn from this ROM in place of their catalog cells, by kind and id. */
    public final HashMap<Integer, TextureCache[]> dynamicFrames = new HashMap<>();

    /** The frame list of a sprite id (empty when this ROM holds none). */
    public TextureCache[] getFrames(short id) {
        TextureCache[] list = (TextureCache[]) textures.get(id);
        return list != null ? list : empty;
    }

    /** Frame number frame of the sprite of kind and id drawn from this ROM; null when it has none. */
    public TextureCache findFrame(byte kind, short id, short frame) {
        TextureCache[] list = dynamicFrames.get(kind << 16 | (id & 0xFFFF));
        return list != null && frame >= 0 && frame < list.length ? list[frame] : null;
    }
}
