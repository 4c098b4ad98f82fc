/*
 * Singleton holding six TextureCache slots named after time-zone formats. Its static lookup
 * returns the tile cache entry for an index through TileCache.getTileOrEmpty, with the flag set to
 * false.
 */
package app.core;

public final class TimeZoneConstants {

    public static final TimeZoneConstants INSTANCE = new TimeZoneConstants();

    public TextureCache shortStandardFormat;

    public TextureCache longStandardFormat;

    public TextureCache shortGenericFormat;

    public TextureCache longGenericFormat;

    public TextureCache fallbackFormat;

    public TextureCache gmtFormat;

    /**
     * 按编号从图块缓存中取出条目
     * 
     * @param pTimeZoneIndex 编号
     * @return TextureCache 对应的缓存条目
     */
    public static TextureCache getZone(final short pTimeZoneIndex) {
        return TileCache.instance.getTileOrEmpty(pTimeZoneIndex, false);
    }
}
