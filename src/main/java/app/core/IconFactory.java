/*
 * Resolves tile arrays, per-layer values, colours and render bundles for style keys through one
 * instance built in the static block, whose maps are keyed by the packed integers from encodeKey.
 * putTile and putStyle fill styleMap; getTiles, selectTiles, loadTiles, isVisible, isSpecial and
 * getLevels read it with the same encoding, falling back to fallbackCache and, in some paths, to
 * defaultTiles. getTiles also keeps the two-frame arrays it builds in multiCache. createBundle
 * reads a run of slices from dataSource, which must be assigned before it is called, and for key
 * 327 recolours the decoded pixels using tileData.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

/**
 * Resolves tile regions, levels, colours and render bundles for style keys
 * from the shared caches and the data archive.
 */
public final class IconFactory {

    /**
     * Returned by getColor when colorMap is null or holds no entry for the key.
     */
    public static final Vector32 DEFAULT_COLOR = new Vector32(0.0F, 0.0F, 0.0F);

    /**
     * Three EMPTY regions, returned as this same shared array by getTiles, loadTiles and
     * getTilesFor when nothing is stored for a key.
     */
    public static final TextureCacheRegion[] defaultTiles;

    /** Color applied to border-highlighted tiles. */
    public static final Color HIGHLIGHT_COLOR;

    // ── Singleton ────────────────────────────────────────────────────────────

    public static final IconFactory INSTANCE;

    public static final IconPool pool;

    public static short lastKey;

    static {
        defaultTiles = new TextureCacheRegion[] { TextureCacheRegion.EMPTY, TextureCacheRegion.EMPTY, TextureCacheRegion.EMPTY };
        HIGHLIGHT_COLOR = Color.valueOf("#c2141d");
        ClassRegistry.register(IconFactory.class);
        // The singleton starts with empty style caches, while colorMap, lazyPlaceholder, tileSet,
        // tileData and dataSource stay null until assigned from outside.
        IconFactory factory = new IconFactory();
        factory.fallbackCache = new IntKeyMap();
        factory.multiCache    = new IntKeyMap();
        factory.styleMap      = new IntKeyMap();
        factory.fillCache     = new IntKeyMap();
        factory.overlayCache  = new IntKeyMap();
        factory.styleCache    = new IntKeyMap();
        factory.colorMap        = null;
        factory.lazyPlaceholder = null;
        factory.tileSet         = null;
        // Three empty slots, so getLayerValue returns 0 for layers 0 to 2 until a table is
        // installed; any other layer index throws ArrayIndexOutOfBoundsException.
        factory.layers          = new ShortFloatMap[3];
        factory.tileData        = null;
        INSTANCE = factory;
        pool = new IconPool();
        lastKey = 0;
    }

    public static IconFactory getInstance() { return INSTANCE; }

    /**
     * Read only by createBundle, which dereferences it without a null check.
     */
    public Archive dataSource;

    // ── Style key caches ─────────────────────────────────────────────────────

    public IntKeyMap fallbackCache;
    /**
     * Holds the arrays getTiles builds, keyed by the full key that includes the big flag, so
     * repeated calls return the same array.
     */
    public IntKeyMap multiCache;

    /** Primary style-tile cache: putTile() and putStyle() write here. */
    public IntKeyMap styleMap;

    /**
     * Keyed by PokemonType.mainId and read by getTilesFor when no overlay is requested.
     */
    public IntKeyMap fillCache;

    /**
     * Keyed by PokemonType.mainId and read by getTilesFor when sour is set.
     */
    public IntKeyMap overlayCache;

    public IntKeyMap styleCache;

    // ── Color cache ──────────────────────────────────────────────────────────

    public IntKeyMap colorMap;

    /** Created on first use by getPlaceholder(). */
    public TextureCache lazyPlaceholder;

    public TextureCacheRegion[] tileSet;

    /** Per-layer value tables. */
    public ShortFloatMap[] layers;

    /** Offset pairs used to recolour the pixels of key 327, one row per byte of the tint argument. */
    public byte[][] tileData;

    public static short getLastKey() { return lastKey; }

    /**
     * Collects the transparent pixels that touch a non-transparent neighbour
     * and draws them in the given colour.
     */
    public static void markBorders(Bitmap2 bm, Color c)
    {
        // The set removes duplicates, because one transparent pixel can be found through several
        // opaque neighbours.
        SparseIntSet ginseng1 = new SparseIntSet();
        // Drawing is deferred until the scan ends, so pixels coloured here never count as opaque
        // neighbours of later pixels.
        bm.setColor(c);
        for (int i = 0; i < bm.pixmap.height; i++)
        {
            for (int j = 0; j < bm.pixmap.width; j++)
            {
                // The low byte of the pixel value is tested as alpha; only fully transparent
                // pixels are candidates.
                if ((bm.pixmap.getPixel(j, i) & 255) == 0)
                {
                    // The 3x3 window includes the pixel itself, which is transparent and so never
                    // adds itself.
                    for (int k = -1; k < 2; k++)
                    {
                        for (int l = -1; l < 2; l++)
                        {
                            if ((bm.pixmap.getPixel(j + l, i + k) & 255) != 0)
                            {
                                // Row goes in the high 16 bits and column in the low 16; row 3,
                                // column 5 packs to 196613.
                                ginseng1.add(i << 16 | j);
                            }
                        }
                    }
                }
            }
        }
        // Walks the set's backing arrays directly; only slots whose state byte is 1 are drawn.
        byte[] zip = ginseng1.states;
        int[] uts = ginseng1.keys;
        int i = uts.length;
        while (i-- > 0)
        {
            if (zip[i] == 1)
            {
                int si = uts[i];
                // Unpacks the column from the low half and the row from the high half, the reverse
                // of the packing above.
                bm.drawPixel(si & 65535, si >> 16 & 65535);
            }
        }
    }

    public final float getLayerValue(byte layer, short id)
    {
        ShortFloatMap s;
        // A layer with no table reads as 0 for every id.
        if ((s = this.layers[layer]) == null)
        {
            return (float) 0;
        }
        return s.getValue(id);
    }

    public final boolean isVisible(byte layer, short id, boolean ex, boolean big)
    {
        // Ids of 1000 and above count as visible without a lookup; others must have a styleMap
        // entry under a key without backFill.
        if (id >= 1000) return true;
        int key = encodeKey(id, ex, false, layer, big, false);
        return styleMap.hasKey(key);
    }

    public final TextureCache getPlaceholder()
    {
        TextureCache g;
        if ((g = this.lazyPlaceholder) != null) return g;
        // Built once on first call and reused afterwards; there is no locking around the check.
        return this.lazyPlaceholder = new TextureCache(new OptionFactory(this, 0));
    }

    /**
     * Returns the two-frame tile array built from the stored segment source
     * for the key, or the fallback cache entry, or {@link #defaultTiles}.
     */
    public final TextureCacheRegion[] getTiles(byte animGroup, short key, boolean ex, boolean big)
    {
        // Three keys of decreasing detail: ex lands in the multiMode bit and big in the special
        // bit. For key 25, animGroup 1, ex and big set: dlKey 1966105, idKey 917529, dnKey 393241.
        int dlKey = encodeKey(key, false, true, animGroup, ex, big);
        int idKey = encodeKey(key, false, true, animGroup, ex, false);
        int dnKey = encodeKey(key, false, true, animGroup, false, false);
        SegmentSource fh = (SegmentSource) this.styleMap.get(idKey);
        // An ex request with no ex entry falls back to the entry stored without that flag.
        if (ex && fh == null) { fh = (SegmentSource) this.styleMap.get(dnKey); }
        if (fh != null)
        {
            TextureCacheRegion[] cachedCheck;
            // A non-null cache hit is returned as is; the arrays are only built on a miss.
            TextureCacheRegion[] result = (cachedCheck = (TextureCacheRegion[]) this.multiCache.get(dlKey));
            if (cachedCheck == null)
            {
                TextureCache[] us = new TextureCache[2];
                result = new TextureCacheRegion[2];
                for (int k = 0; k < 2; k++)
                {
                    // Each frame gets its own deferred setter naming child k of 2; the cast holds
                    // for entries stored by putTile, which always writes a NodeArray.
                    us[k] = new TextureCache(new DeferredSetter((NodeArray) fh, k, big, 2));
                    result[k] = new TextureCacheRegion(us[k], 0, 0, -1, -1);
                }
                this.multiCache.setItem(dlKey, result);
            }
            return result;
        }
        // With no segment source, a prebuilt array in fallbackCache under the full key wins over
        // the defaults.
        TextureCacheRegion[] result = (TextureCacheRegion[]) this.fallbackCache.get(dlKey);
        if (result != null) return result;
        return defaultTiles;
    }

    /**
     * Finds the tile art for the given pet stats: by type when a mode is set,
     * otherwise by the style key of the stats.
     */
    public final TextureCacheRegion[] findTiles(PetStats stats, byte gas)
    {
        // With a mode set, the art comes from the species' type; otherwise it comes from the style
        // key, animation group gas and flags.
        if (stats.isModeSet())
        {
            Unit3 def = ItemRegistry3.instance().findByCode(stats.speciesId);
            byte form = stats.formType;
            PokemonType type0 = def.getRank(form);
            PokemonType type = def.getBaseRank(form);

            // A form ranked NORMAL whose base rank differs takes the base rank instead.
            if (type0 == PokemonType.NORMAL && type0 != type)
            {
                type0 = type;
            }

            // NONE and QUESTIONQUESTIONQUESTION both become NORMAL, and true selects the overlay
            // cache.
            return getTilesFor(type0 != PokemonType.NONE && type0 != PokemonType.QUESTIONQUESTIONQUESTION
                    ? type0 : PokemonType.NORMAL, true);
        }
        short key = stats.getStatBase();
        boolean ex = stats.hasFlagAlpha();
        boolean big = stats.isFlag4();
        // Goes through INSTANCE rather than this; both are the same object when called on the
        // singleton.
        return INSTANCE.getTiles(gas, key, ex, big);
    }

    /**
     * Stores an image tile source in the given slot (0 or 1) of the style map
     * entry for the key, creating the entry with both slots set if missing.
     */
    public final void putTile(short key, byte slot, byte animGroup, boolean big, PngLoader src)
    {
        // Slots other than 0 and 1 are ignored entirely.
        if (slot >= 0 && slot <= 1)
        {
            // Same key shape as the idKey read by getTiles, with big in the position where
            // getTiles passes ex.
            int idKey = encodeKey(key, false, true, animGroup, big, false);
            SegmentSource fh;
            if ((fh = (SegmentSource) this.styleMap.get(idKey)) == null)
            {
                NodeArray lm = new NodeArray(null);
                fh = lm;
                // A new entry gets src in both children, so the other slot is never null before it
                // is set on its own.
                lm.children = new SegmentSource[2];
                for (int i = 0; i < 2; ++i)
                {
                    lm.children[i] = src;
                }
                this.styleMap.setItem(idKey, fh);
            }
            NodeArray lm = (NodeArray) fh;
            if (slot >= 0 && slot <= lm.children.length)
            {
                lm.children[slot] = src;
            }
        }
    }

    // ── Style key encoding ────────────────────────────────────────────────────

    /** Packs style attributes into an integer cache key. */
    public static int encodeKey(short key, boolean ex, boolean backFill, byte layer, boolean multiMode, boolean special)
    {
        // Keys 801-816 share the entry of key 493 when backFill is set.
        if (backFill && key > 800 && key < 817)
        {
            // Keys 801 to 816 fold onto 493; 810 on layer 0 with only backFill set gives 493 +
            // 131072 = 131565, the same key as 493.
            key = 493;
        }
        // The key fills the low 16 bits and each flag one bit from 16 to 20. Only layer 1 sets its
        // bit, so layers 0 and 2 produce the same key.
        return key
                + (ex ? 65536 : 0)
                + (backFill ? 131072 : 0)
                + (layer == (byte) 1 ? 262144 : 0)
                + (multiMode ? 524288 : 0)
                + (special ? 1048576 : 0);
    }

    /** Maps a style ID and variant index to the style ID actually drawn. */
    public static short normalizeStyleId(byte sour, short style)
    {
        // Style 1023 maps to 697 whatever the variant.
        if (style == 1023)
        {
            return 697;
        }
        // A variant below 1 leaves every other style unchanged.
        if (sour < 1)
        {
            return style;
        }
        switch (style)
        {
            case 201:
                // Ranged cases add the variant to a base, so style 201 with variant 2 gives 653.
                return (short) (651 + sour);
            case 351:
                return (short) (678 + sour);
            case 386:
                return (short) (681 + sour);
            case 479:
                return (short) (691 + sour);
            case 487:
                return 697;
            case 550:
                return 699;
            case 555:
                return 700;
            case 412:
                return (short) (684 + sour);
            case 413:
                return (short) (686 + sour);
            case 492:
                return 698;
            case 493:
                // Variants 1 to 16 give 801 to 816, exactly the range that encodeKey folds back to
                // 493 and that createBundle gives its own first slice.
                return (short) (800 + sour);
            case 585:
                return (short) (700 + sour);
            case 586:
                return (short) (703 + sour);
            case 648:
                return 707;
            case 649:
                return (short) (707 + sour);
            case 421:
                return 689;
            case 422:
                return 690;
            case 423:
                return 691;
            default:
                return style;
        }
    }

    public final boolean isSpecial(byte layer, short key, boolean gas, boolean big)
    {
        // Key built without backFill; with no entry the answer is false.
        int idKey = encodeKey(key, gas, false, layer, big, false);
        SegmentSource fh = (SegmentSource) this.styleMap.get(idKey);
        return fh != null && fh.isSpecial();
    }

    public final int[] getLevels(byte animGroup, short key, boolean gas, boolean big)
    {
        int idKey = encodeKey(key, gas, false, animGroup, big, false);
        SegmentSource pack = (SegmentSource) this.styleMap.get(idKey);
        // With no entry the result is a one-element array holding 0.
        return pack != null ? pack.getLevels() : new int[1];
    }

    /**
     * Stores a segment source in the style map. A slot outside 0..1 stores
     * it under both slot 0 and slot 1.
     */
    public final void putStyle(short style, boolean sour, boolean mask, byte gas, SegmentSource src)
    {
        // An animation group outside 0..1 stores src under layer 0 and then under layer 1, which
        // covers every layer value encodeKey can tell apart.
        if (gas > 1 || gas < 0)
        {
            this.styleMap.setItem(encodeKey(style, sour, false, (byte) 0, mask, false), src);
            gas = 1;
        }
        this.styleMap.setItem(encodeKey(style, sour, false, gas, mask, false), src);
    }

    public final TextureCacheRegion[] selectTiles(byte animGroup, short key, boolean ex, boolean big)
    {
        if (ex)
        {
            // The ex lookup uses the ex bit with big in the multiMode bit, the same shape as
            // putStyle with sour and mask.
            int idKey = encodeKey(key, true, false, animGroup, big, false);
            SegmentSource fh = (SegmentSource) this.styleMap.get(idKey);
            if (key > 1000 && fh == null)
            {
                // Keys above 1000 with no entry use the entry at key 0, the one with every flag
                // clear.
                fh = (SegmentSource) this.styleMap.get(0);
            }
            if (fh != null)
            {
                TextureCacheRegion[] result;
                if ((result = fh.fetchSegments(TextureWrap.ClampToEdge)) != null) {
                    for (TextureCacheRegion region : result) {
                        // Masking is switched on for every region this path returns.
                        region.atlas.useMask = true;
                    }
                    return result;
                }
            }
            // Unlike loadTiles, this returns null when the fallback cache also has nothing.
            return (TextureCacheRegion[]) this.fallbackCache.get(idKey);
        }
        else
        {
            return this.loadTiles(animGroup, key, big);
        }
    }

    public final Vector32 getColor(short key, boolean ex)
    {
        // Colours are looked up with layer 0 and every flag clear except ex.
        int colorKey = encodeKey(key, ex, false, (byte) 0, false, false);
        IntKeyMap colors = this.colorMap;
        if (colors != null && colors.hasKey(colorKey))
        {
            return (Vector32) this.colorMap.get(colorKey);
        }
        return DEFAULT_COLOR;
    }

    /** Retrieves image tiles from the style map for the given key. */
    public final TextureCacheRegion[] loadTiles(byte animGroup, short key, boolean big)
    {
        // Same lookup as the ex path of selectTiles, but without the ex bit.
        int idKey = encodeKey(key, false, false, animGroup, big, false);
        SegmentSource fh = (SegmentSource) this.styleMap.get(idKey);
        if (key > 1000 && fh == null)
        {
            fh = (SegmentSource) this.styleMap.get(0);
        }
        if (fh != null)
        {
            TextureCacheRegion[] result;
            if ((result = fh.fetchSegments(TextureWrap.ClampToEdge)) != null) {
                for (TextureCacheRegion region : result) {
                    region.atlas.useMask = true;
                }
                return result;
            }
        }
        TextureCacheRegion[] fallback = (TextureCacheRegion[]) this.fallbackCache.get(idKey);
        // As getTiles ends: with nothing stored for the key, the default (placeholder) tiles.
        return fallback != null ? fallback : defaultTiles;
    }

    /**
     * Reads the slices of a style key from the data archive and builds its
     * render bundle. For key 327 the pixels are recoloured at the offsets
     * selected by {@code tf}.
     */
    public final BoardRenderer createBundle(short key, boolean mask, byte animGroup, boolean big, int tf)
    {
        int frictionIdx = SliceIndex.findBindingIndex(key, 20, 18, big ? 1 : 0);
        // Keys 801-816 have their own first slice and otherwise use the data of key 493.
        if (key > 800 && key < 817)
        {
            // Key 805 with big set picks slice (5 * 2) + 14251 + 1 = 14262; the other slices are
            // then read as key 493.
            frictionIdx = (key - 800) * 2 + 14251 + (big ? 1 : 0);
            key = 493;
        }
        BufferSlice friction = this.dataSource.readSlice(frictionIdx);
        PaletteDecoder pvrt = new PaletteDecoder(friction);
        // Each key owns 20 consecutive slices; offsets 2 to 8 serve the plain variant and 11 to 17
        // the masked one.
        int localTarget = key * 20;
        // Animation group 1 reads the next slice, and an empty one (stride 0) falls back to the
        // group 0 slice.
        BufferSlice spriteMap = this.dataSource.readSlice((mask ? 11 : 2) + localTarget + (animGroup == (byte) 1 ? 1 : 0));
        if (spriteMap.stride == 0)
        {
            spriteMap = this.dataSource.readSlice((mask ? 11 : 2) + localTarget);
        }
        ImageDecoder posAtk = new ImageDecoder(spriteMap, true);
        BufferSlice defense = this.dataSource.readSlice((mask ? 13 : 4) + localTarget);
        Renderer string = new Renderer(defense, false);
        defense = this.dataSource.readSlice((mask ? 14 : 5) + localTarget);
        TileSetLoader animCtrl = new TileSetLoader(defense, true);
        defense = this.dataSource.readSlice((mask ? 15 : 6) + localTarget);
        EmojiTextHelper palStrVec = new EmojiTextHelper(defense);
        defense = this.dataSource.readSlice(localTarget + (mask ? 16 : 7));
        TileSetLoader strBuffer = new TileSetLoader(defense, false);
        defense = this.dataSource.readSlice(localTarget + (mask ? 17 : 8));
        PieceList flagSet = new PieceList();
        ByteBuffer ctCp = defense.buildBuffer(false);
        // The piece header is an int count followed by four shorts that are skipped; a negative
        // count makes the array allocation throw.
        int staticLength = flagSet.count = ctCp.getInt();
        ctCp.getShort();
        ctCp.getShort();
        ctCp.getShort();
        ctCp.getShort();
        flagSet.pieces = new Piece[staticLength];
        for (int ii = 0; ii < flagSet.count; ++ii)
        {
            flagSet.pieces[ii] = new Piece(ctCp);
        }
        // Recolouring needs tileData to have at least four rows, each of an even length.
        if (key == 327)
        {
            byte[][] rows = this.tileData;
            if (rows != null)
            {
                TextureDecoder image = posAtk;
                byte[] pixels = image.pixelData;
                // Each byte of tf holds an x/y shift for one row of offset pairs; every
                // offset is applied at y and at y + 40, two 4-bit pixels per byte.
                for (int i = 0; i < 4; i++)
                {
                    byte[] offsets = rows[i];
                    // Only the low byte of each shift counts, since both nibbles are masked out
                    // below.
                    int shift = tf >> i * 8;
                    for (int j = 0; j < offsets.length; j += 2)
                    {
                        // Each nibble minus 8 moves the pair by -8 to +7. With byte 0x9A, x moves
                        // by +2 and y by +1, so pair (3, 4) becomes (5, 5).
                        int x = (shift & 0xf) - 8 + offsets[j];
                        int y = (shift >> 4 & 0xf) - 8 + offsets[j + 1];
                        int column = x / 2;
                        // Rows are 128 bytes, two 4-bit pixels per byte; (5, 5) gives index 2 + 5
                        // * 128 = 642.
                        int index = column + (y << 7);
                        if (index >= 0 && index < pixels.length)
                        {
                            // Odd x is the high nibble: values 1 to 3 there become 6 to 8 through
                            // adding 0x50.
                            if ((x & 1) != 0)
                            {
                                int value = pixels[index];
                                int nibble = value & 0xf0;
                                if (nibble >= 16 && nibble <= 48)
                                {
                                    value += 80;
                                    pixels[index] = (byte) value;
                                }
                            }
                            else
                            {
                                int value = pixels[index];
                                int nibble = value & 0xf;
                                // Even x is the low nibble: values 1 to 3 become 6 to 8 through
                                // adding 5.
                                if (nibble >= 1 && nibble <= 3)
                                {
                                    value += 5;
                                    pixels[index] = (byte) value;
                                }
                            }
                        }
                        // The same column is recoloured again 40 rows lower, with its own bounds
                        // check.
                        y += 40;
                        int lowerIndex = column + (y << 7);
                        if (lowerIndex >= 0 && lowerIndex < pixels.length)
                        {
                            if ((x & 1) != 0)
                            {
                                int value = pixels[lowerIndex];
                                int nibble = value & 0xf0;
                                if (nibble >= 16 && nibble <= 48)
                                {
                                    value += 80;
                                    pixels[lowerIndex] = (byte) value;
                                }
                            }
                            else
                            {
                                int value = pixels[lowerIndex];
                                int nibble = value & 0xf;
                                if (nibble >= 1 && nibble <= 3)
                                {
                                    value += 5;
                                    pixels[lowerIndex] = (byte) value;
                                }
                            }
                        }
                    }
                }
                // The pixels were edited in place, so the decoder reloads them for the change to
                // take effect.
                posAtk.load(image.pixelData, posAtk.startLevel, posAtk.limit, image.colorFormat, posAtk.compression);
            }
        }
        return new BoardRenderer(pvrt, posAtk, string, animCtrl, palStrVec, strBuffer, flagSet);
    }

    /**
     * Returns the tiles for a type: the overlay entry when {@code sour} is
     * set, otherwise the fill entry with masking enabled.
     */
    public final TextureCacheRegion[] getTilesFor(PokemonType type, boolean sour)
    {
        TextureCacheRegion[] defaultCheck = defaultTiles;
        TextureCacheRegion[] result;
        SegmentSource ps;
        if (sour)
        {
            // A type with no overlay returns the defaults at once, without trying the fill cache.
            if ((ps = (SegmentSource) this.overlayCache.get(type.mainId)) == null)
            {
                return defaultCheck;
            }
            // An overlay whose segments are null falls through to the fill cache.
            if ((result = ps.fetchSegments(TextureWrap.ClampToEdge)) != null)
            {
                return result;
            }
        }
        if ((ps = (SegmentSource) this.fillCache.get(type.mainId))
                != null
                && (result = ps.fetchSegments(TextureWrap.ClampToEdge))
                != null)
        {
            for (int ii = 0, sciz = result.length; ii < sciz; ii++)
            {
                // Only fill results get masking; overlay results are returned untouched.
                result[ii].atlas.useMask = true;
            }
            return result;
        }
        return defaultCheck;
    }
}
