/*
 * Loads a fixed set of UI graphics from one archive: two font models, a palette table, three pairs
 * of two-palette tile frames, four pulse and glow frames, and a map texture. Every texture it
 * creates is recorded in disposables, and each intermediate bitmap is disposed once its texture
 * exists. dispose frees those textures and then releases each model field that is set.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;

public class UiTextureSet implements Disposable2 {
    public Archive archive;
    public AnimModel fontRegular;
    public AnimModel fontBold;
    public PrefixSumBuffer paletteTable;
    public TextureRegion[][] tileFrames;
    public TextureRegion[] pulseFrames;
    public TextureRegion[] glowFrames;
    public Texture mapTexture;
    public AnimModel hudTopTexture;
    public AnimModel hudBottomTexture;
    public Texture atlasTexture;
    public AnimModel[] extraTextures;
    public AnimModel overlayTexture;
    public ArrayBase disposables;

    /**
     * If block 33 fails its checks, construction stops with a RuntimeException before any texture
     * is created.
     */
    public UiTextureSet(AssetContext ctx) {
        this.tileFrames = new TextureRegion[3][];
        this.disposables = new ArrayBase();
        Archive archive = new Archive(ctx.fileSystem.open("/a/2/0/5"));
        this.archive = archive;

        AnimLoader al = AnimLoader.getInstance();
        int[] singleFontIdx = new int[]{35, -1, -1, -1};
        this.fontRegular = AnimLoader.load(archive, 34, singleFontIdx);

        al = AnimLoader.getInstance();
        int[] boldFontIdx = new int[]{39, -1, -1, 38};
        this.fontBold = AnimLoader.load(archive, 37, boldFontIdx);

        ByteBuffer buf33 = archive.readBlock(33).buildBuffer(false);
        // Block 33 starts with a count and a type, and the type fixes the record size: 65792 gives
        // 24, 65793 gives 36, 65536 gives 12, and anything else throws. The remaining bytes must
        // equal count times that size; count 10 of type 65792 needs exactly 240. Nothing from the
        // block is kept.
        int count = buf33.getInt();
        int type = buf33.getInt();
        int cellSize;
        if (type == 65792) {
            cellSize = 24;
        } else if (type == 65793) {
            cellSize = 36;
        } else if (type == 65536) {
            cellSize = 12;
        } else {
            throw new RuntimeException();
        }
        int totalExpected = count * cellSize;
        if (buf33.remaining() != totalExpected) {
            throw new RuntimeException();
        } else {
            archive = this.archive;
            this.paletteTable = new PrefixSumBuffer(archive.readBlock(36));

            // Pair i uses palettes 2i and 2i+1 with image block 12+i: blocks 0, 1 and 12, then 2,
            // 3 and 13, then 4, 5 and 14.
            for(int i = 0; i < 3; ++i) {
                this.tileFrames[i] = this.loadTextureSet(2 * i, 2 * i + 1, i + 12);
            }

            this.pulseFrames = new TextureRegion[4];
            this.glowFrames = new TextureRegion[4];

            // Frame i uses palette block 7+i (7 to 10) with the shared image block 16 and
            // composers 19 and 20, all of which are read again on each pass.
            for(int i = 0; i < this.pulseFrames.length; ++i) {
                archive = this.archive;
                PaletteDecoder palette = new PaletteDecoder(archive.readBlock(i + 7));
                ImageDecoder frameDecoder = new ImageDecoder(archive.readBlock(16), false);
                BitmapComposer pulseDecoder = new BitmapComposer(archive.readBlock(19), false);
                BitmapComposer glowDecoder = new BitmapComposer(archive.readBlock(20), false);
                Bitmap2 pulseBitmap = pulseDecoder.compose(palette, frameDecoder);
                Bitmap2 glowBitmap = glowDecoder.compose(palette, frameDecoder);
                this.pulseFrames[i] = new TextureRegion(new Texture(pulseBitmap));
                this.glowFrames[i] = new TextureRegion(new Texture(glowBitmap));
                this.disposables.add(this.pulseFrames[i].texture);
                this.disposables.add(this.glowFrames[i].texture);
                // The bitmaps are disposed only after both textures have been built from them.
                pulseBitmap.dispose();
                glowBitmap.dispose();
            }

            archive = this.archive;
            // The map uses palette 11, image 17 and renderer block 24, and is rendered with 32, 32
            // where the tile frames pass 96, 96.
            PaletteDecoder mapPalette = new PaletteDecoder(archive.readBlock(11));
            ImageDecoder mapDecoder = new ImageDecoder(archive.readBlock(17), false);
            Renderer mapAnim = new Renderer(archive.readBlock(24), false);
            Bitmap2 mapBitmap = mapAnim.render(mapDecoder, mapPalette, 0, 32, 32, 0);
            this.mapTexture = new Texture(mapBitmap);
            this.disposables.add(this.mapTexture);
            mapBitmap.dispose();
        }
    }

    /**
     * Renders one image block through renderer 21 with each palette and returns {base, alternate}.
     * Both textures join disposables, so callers do not free them.
     */
    public TextureRegion[] loadTextureSet(int paletteBaseIdx, int paletteAltIdx, int typeIdx) {
        Archive archive = this.archive;
        PaletteDecoder pal1 = new PaletteDecoder(archive.readBlock(paletteBaseIdx));
        PaletteDecoder pal2 = new PaletteDecoder(archive.readBlock(paletteAltIdx));
        ImageDecoder imgDecoder = new ImageDecoder(archive.readBlock(typeIdx), false);
        Renderer iconAnim = new Renderer(archive.readBlock(21), false);
        Bitmap2 bmp1 = iconAnim.render(imgDecoder, pal1, 0, 96, 96, 0);
        Bitmap2 bmp2 = iconAnim.render(imgDecoder, pal2, 0, 96, 96, 0);
        TextureRegion[] regions = new TextureRegion[]{
                new TextureRegion(new Texture(bmp1)),
                new TextureRegion(new Texture(bmp2))
        };
        this.disposables.add(regions[0].texture);
        this.disposables.add(regions[1].texture);
        bmp1.dispose();
        bmp2.dispose();
        return regions;
    }

    /**
     * Frees every recorded texture by casting each entry to Disposable2, then releases the model
     * fields that are set. Elements of extraTextures have no null check, so each must be non-null.
     */
    @Override
    public void dispose() {
        ArrayBaseIterator iter = this.disposables.iterator();
        while(iter.hasNext()) {
            Object item = iter.next();
            ((Disposable2)item).dispose();
        }

        if (this.hudTopTexture != null) {
            this.hudTopTexture.release();
        }

        if (this.fontRegular != null) {
            this.fontRegular.release();
        }

        if (this.overlayTexture != null) {
            this.overlayTexture.release();
        }

        if (this.fontBold != null) {
            this.fontBold.release();
        }

        if (this.hudBottomTexture != null) {
            this.hudBottomTexture.release();
        }

        if (this.extraTextures != null) {
            BaseModel[] tex = this.extraTextures;

            for(int i = 0; i < tex.length; ++i) {
                BaseModel t = tex[i];
                t.release();
            }
        }

    }

    /**
     * Leaves every field null, disposables included, so dispose works only once disposables has
     * been assigned.
     */
    public UiTextureSet() {}
}
