/*
 * A texture set that picks a tile from i (2 gives 4, 4 gives 7, anything else gives 1) and loads
 * it from IconFactory group 0. Both returned regions wrap the texture of the first loaded tile.
 */
package app.core;

public final class PairFactory extends UiTextureSet {
    public PairFactory(AssetContext assetContext) {
        super(assetContext);
    }

    @Override
    public final TextureRegion[] loadTextureSet(int i, int i2, int i3) {
        int tileIndex;
        switch (i) {
            case 2:
                tileIndex = 4;
                break;
            case 4:
                tileIndex = 7;
                break;
            default:
                tileIndex = 1;
                break;
        }
        TextureRegion[] regions = new TextureRegion[2];
        TextureCacheRegion[] textureRegion2 = IconFactory.INSTANCE.loadTiles((byte) 0, (short) tileIndex, false);
        regions[0] = new TextureRegion(textureRegion2[0].obtainRegion().texture);
        regions[1] = new TextureRegion(textureRegion2[0].obtainRegion().texture);
        return regions;
    }
}
