package app.core;

/**
 * A texel format of a ROM texture, by the 3-bit type code the texture header stores (its shift)
 * and the bits each texel takes. The same type also marks map tiles (OCCUPIED) and is the base of
 * tile behaviours.
 */
public class TileType {
    /** 3-bit alpha, 5-bit palette index. */
    public static final TileType A3I5 = new TileType(0, 1, 8);
    /** 4-colour palette, two bits a texel. */
    public static final TileType SMALL = new TileType(1, 2, 2);
    /** 16-colour palette, four bits a texel. */
    public static final TileType MEDIUM = new TileType(2, 3, 4);
    /** 256-colour palette, one byte a texel. */
    public static final TileType PALETTE256 = new TileType(3, 4, 8);
    /** 4x4 compressed blocks, two bits a texel plus a block table found through header[1]. */
    public static final TileType LARGE = new TileType(4, 5, 2);
    /** 5-bit alpha, 3-bit palette index. */
    public static final TileType A5I3 = new TileType(5, 6, 8);
    /** Direct 16-bit colour. */
    public static final TileType XLARGE = new TileType(6, 7, 16);
    /** A map tile something stands on. */
    public static final TileType OCCUPIED = new TileType(7, -1, 0);

    private static final TileType[] VALUES = {A3I5, SMALL, MEDIUM, PALETTE256, LARGE, A5I3, XLARGE};

    public final int index;
    public final int shift;
    public final int bitsPerPixel;
    public final byte[] data;

    public TileType() {
        this(-1, -1, 0);
    }

    public TileType(byte[] data) {
        this.index = -1;
        this.shift = -1;
        this.bitsPerPixel = 0;
        this.data = data;
    }

    private TileType(int index, int shift, int bitsPerPixel) {
        this.index = index;
        this.shift = shift;
        this.bitsPerPixel = bitsPerPixel;
        this.data = null;
    }

    /** The texel formats, in type-code order. */
    public static TileType[] values() {
        return VALUES.clone();
    }
}
