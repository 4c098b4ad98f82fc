/*
 * Holds the textures and named regions built from AtlasData. Each constructor that takes keys or a
 * path builds an AtlasData and passes it to the AtlasData constructor. That constructor first
 * prepares and stores one texture per page, then turns each parsed record into an AtlasRegion
 * using its page's texture. findRegion scans the regions by name. dispose releases the stored
 * textures and leaves the region list untouched.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAtlas2 implements Disposable2 {

    public final ObjectHashTable textures = new ObjectHashTable(4);
    public final ArrayBase regions = new ArrayBase();

    public TextureAtlas2() {
    }

    /**
     * The scan is linear and returns the first region whose name matches, so the earlier entry
     * wins when names repeat. It returns null when nothing matches.
     */
    public final AtlasRegion findRegion(String name) {
        ArrayBase regions = this.regions;
        int i = 0;
        while (i < regions.size) {
            if (((AtlasRegion) regions.get(i)).name.equals(name)) {
                return (AtlasRegion) regions.get(i);
            }
            i++;
        }
        return null;
    }

    @Override
    public final void dispose() {
        ObjectHashTable textures = this.textures;
        ObjectSetIterator iterator = textures.iterator();
        while (iterator.hasNext()) ((Texture) iterator.next()).dispose();
        // The textures are disposed while the set still references them, and only then is the set
        // emptied.
        textures.clear(0);
    }

    public TextureAtlas2(AssetKey imageFile) {
        // The one-key form uses the key's getAlternate() as the second AtlasData key and leaves
        // flip false.
        this(imageFile, imageFile.getAlternate());
    }

    public TextureAtlas2(AssetKey imageFile, AssetKey atlasFile) {
        this(imageFile, atlasFile, false);
    }

    public TextureAtlas2(AssetKey imageFile, AssetKey atlasFile, boolean flip) {
        this(new AtlasData(imageFile, atlasFile, flip));
    }

    public TextureAtlas2(AssetKey atlasFile, boolean flip) {
        // The given key fills the first AtlasData slot and its alternate the second, as in the
        // one-key constructor, but the caller chooses flip.
        this(atlasFile, atlasFile.getAlternate(), flip);
    }

    public TextureAtlas2(AtlasData data) {
        int size = data.groups.size;
        ObjectHashTable textures = this.textures;
        // Grow the texture set so that every page fits without rehashing
        int tableSize = ObjectHashTable.tableSize(textures.size + size, textures.loadFactor);
        if (textures.slots.length < tableSize) {
            textures.resize(tableSize);
        }

        ArrayBaseIterator pageIter = data.groups.iterator();
        while (pageIter.hasNext()) {
            Group page = (Group) pageIter.next();
            // A texture is created only when the page has none, so a preloaded texture is reused.
            // Filter and wrap are applied in both cases.
            if (page.texture == null)
                page.texture = new Texture(page.file, page.pixelFormat, page.usesMipmaps);
            page.texture.setFilter(page.minFilter, page.magFilter);
            page.texture.setWrap(page.wrapS, page.wrapT);
            textures.add(page.texture);
        }

        ArrayBase regionData = data.regions;
        int size1 = regionData.size;
        ArrayBase regions = this.regions;
        // Capacity for every record is reserved once before the loop adds them.
        regions.ensureCapacity(size1);

        ArrayBaseIterator regionIter = regionData.iterator();
        while (regionIter.hasNext()) {
            ParsedRecord region = (ParsedRecord) regionIter.next();
            // When visible is set, the two size arguments swap. For example, rowCount 30 and slot
            // 50 pass 30 then 50, and otherwise 50 then 30. The same flag becomes rotated below.
            AtlasRegion atlasRegion =
                    new AtlasRegion(
                            region.owner.texture,
                            region.index,
                            region.depth,
                            region.visible ? region.rowCount : region.slot,
                            region.visible ? region.slot : region.rowCount);
            atlasRegion.layerIndex = region.lastId;
            atlasRegion.name = region.label;
            atlasRegion.offsetX = region.ratio;
            atlasRegion.offsetY = region.scale;
            atlasRegion.originalHeight = region.offset;
            atlasRegion.originalWidth = region.tier;
            atlasRegion.rotated = region.visible;
            atlasRegion.splitNames = region.names;
            atlasRegion.splitValues = region.grid;
            // The vertical flip runs after all fields are copied, so it acts on the finished
            // region.
            if (region.enabled) {
                atlasRegion.flip(false, true);
            }
            regions.add(atlasRegion);
        }
    }

    public TextureAtlas2(String internalPackFile) {
        // The internal path is resolved through the renderer registered in ServiceRegistry2. Any
        // renderer that is not an AndroidFileResolver throws ClassCastException here.
        this(((AndroidFileResolver) ServiceRegistry2.renderer).internalFile(internalPackFile));
    }
}
