/*
 * Cube-map texture data made of six face texture-data objects, stored in positive X, negative X,
 * positive Y, negative Y, positive Z, negative Z order. Every constructor builds the faces from
 * asset keys, bitmaps or blank bitmaps, then passes them to the six-face constructor. reset()
 * requires all six faces and prepares any face not yet prepared. refresh() uploads each face to
 * its cube-map target and converts a pixmap whose format differs from the face's. refresh() has no
 * null check of its own, so reset() should run first.
 */
package app.core;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class CubemapTexture implements CubemapData {
    /**
     * Face i is uploaded to target 34069 + i. The no-argument constructor leaves all six entries
     * null.
     */
    public final Playable[] faces = new Playable[6];

    @Override
    public final void reset() {
        // Checks every face before preparing any of them, so a cube with a missing face throws
        // before any face has been prepared.
        for (int i = 0; i < faces.length; i++) {
            if (faces[i] == null) {
                throw new GdxRuntimeException("You need to complete your cubemap data before using it");
            }
        }

        // Skips faces that are already prepared, so calling reset() again does no repeated
        // preparation.
        for (int i = 0; i < faces.length; ++i) {
            if (!faces[i].isPrepared()) {
                faces[i].prepare();
            }
        }

    }

    @Override
    public final void refresh() {
        for (int i = 0; i < faces.length; i++) {
            // Custom faces upload their own data for the given target. All other faces go through
            // the pixmap path below.
            if (faces[i].getType() == TextureSource.Custom) {
                // 34069 is GL_TEXTURE_CUBE_MAP_POSITIVE_X
                faces[i].uploadData(34069 + i);
            }
            else {
                Bitmap2 textureData = faces[i].consumePixmap();
                // Records whether the face wants its pixmap disposed, before any conversion
                // replaces it.
                boolean pixmapDisposeNeeded = faces[i].disposePixmap();

                // On a format mismatch the pixmap is redrawn into a new bitmap in the face's
                // format. Blending is set to None so the source pixels are copied rather than
                // blended onto the new buffer.
                if (faces[i].getFormat() != textureData.getFormat()) {

                    Gdx2DPixmap oldPixmap = textureData.pixmap;
                    Bitmap2 dup = new Bitmap2(oldPixmap.width, oldPixmap.height, faces[i].getFormat());
                    dup.setBlending(Blending.None);
                    dup.pixmap.drawPixmap(oldPixmap, 0, 0, 0, 0, oldPixmap.width, oldPixmap.height);
                    // The original is disposed only when the face asks for it. The copy is always
                    // disposed after upload.
                    if (faces[i].disposePixmap())
                        textureData.dispose();
                    textureData = dup;
                    // The converted copy belongs to this method, so it is disposed after upload
                    // whatever the face reported.
                    pixmapDisposeNeeded = true;
                }

                // 3317 is GL_UNPACK_ALIGNMENT
                ServiceRegistry2.primaryTheme.setPixelStore(3317, 1);
                // For example, face 0 goes to target 34069 and face 5 to 34074. Only mip level 0
                // is uploaded here.
                ServiceRegistry2.primaryTheme.uploadTexture2D(
                        i + 34069,
                        0,
                        textureData.getGlInternalFormat(),
                        textureData.pixmap.width,
                        textureData.pixmap.height,
                        textureData.getGlFormat(),
                        textureData.getGlType(),
                        textureData.getPixels());

                // Disposes either the copy or, without conversion, the original when the face
                // asked for it.
                if (pixmapDisposeNeeded)
                    textureData.dispose();
            }
        }
    }

    @Override
    public final boolean isActive() {
        // Returns true only if every face reports itself managed; one unmanaged face makes the
        // whole cube report false.
        for (Playable playable : this.faces)
            if (!playable.isManaged())
                return false;
        return true;
    }

    @Override
    public final boolean isReady() {
        // Returns false whatever the faces hold.
        return false;
    }

    public CubemapTexture(AssetKey xPos, AssetKey xNeg, AssetKey yPos, AssetKey yNeg, AssetKey zPos, AssetKey zNeg) {
        // Each face comes from TextureFactory.create with a null second argument and no mipmaps.
        this(TextureFactory.create(xPos, null, false), TextureFactory.create(xNeg, null, false),
                TextureFactory.create(yPos, null, false), TextureFactory.create(yNeg, null, false),
                TextureFactory.create(zPos, null, false), TextureFactory.create(zNeg, null, false));
    }

    public CubemapTexture(AssetKey xPos, AssetKey xNeg, AssetKey yPos, AssetKey yNeg, AssetKey zPos, AssetKey zNeg,
                          boolean useMipMaps) {
        this(TextureFactory.create(xPos, null, useMipMaps), TextureFactory.create(xNeg, null, useMipMaps),
                TextureFactory.create(yPos, null, useMipMaps), TextureFactory.create(yNeg, null, useMipMaps),
                TextureFactory.create(zPos, null, useMipMaps), TextureFactory.create(zNeg, null, useMipMaps));
    }

    public CubemapTexture(Bitmap2 positiveX, Bitmap2 negativeX, Bitmap2 positiveY,
                          Bitmap2 negativeY, Bitmap2 positiveZ, Bitmap2 negativeZ) {
        this(positiveX, negativeX, positiveY, negativeY, positiveZ, negativeZ, false);
    }

    public CubemapTexture(Bitmap2 positiveX, Bitmap2 negativeX, Bitmap2 positiveY,
                          Bitmap2 negativeY, Bitmap2 positiveZ, Bitmap2 negativeZ, boolean useMipMaps) {
        // A null bitmap gives a null face, so reset() throws until that face is supplied.
        this(positiveX == null ? null : new PixmapTextureData(positiveX, null, useMipMaps, false),
                negativeX == null ? null : new PixmapTextureData(negativeX, null, useMipMaps, false),
                positiveY == null ? null : new PixmapTextureData(positiveY, null, useMipMaps, false),
                negativeY == null ? null : new PixmapTextureData(negativeY, null, useMipMaps, false),
                positiveZ == null ? null : new PixmapTextureData(positiveZ, null, useMipMaps, false),
                negativeZ == null ? null : new PixmapTextureData(negativeZ, null, useMipMaps, false));
    }

    public CubemapTexture(int width, int height, int depth, PixelFormat format) {
        // X faces are depth by height, Y faces width by depth, and Z faces width by height. For
        // example, width 4, height 2 and depth 3 give X faces 3x2, Y faces 4x3 and Z faces 4x2.
        this(new PixmapTextureData(new Bitmap2(depth, height, format), null, false, true),
                new PixmapTextureData(new Bitmap2(depth, height, format), null, false, true),
                new PixmapTextureData(new Bitmap2(width, depth, format), null, false, true),
                new PixmapTextureData(new Bitmap2(width, depth, format), null, false, true),
                new PixmapTextureData(new Bitmap2(width, height, format), null, false, true),
                new PixmapTextureData(new Bitmap2(width, height, format), null, false, true));
    }

    public CubemapTexture() {
        this((Playable) null, (Playable) null, (Playable) null, (Playable) null, (Playable) null, (Playable) null);
    }

    public CubemapTexture(Playable positiveX, Playable negativeX, Playable positiveY, Playable negativeY,
                          Playable positiveZ, Playable negativeZ) {
        // Stores the faces exactly as given, nulls included.
        faces[0] = positiveX;
        faces[1] = negativeX;
        faces[2] = positiveY;
        faces[3] = negativeY;
        faces[4] = positiveZ;
        faces[5] = negativeZ;
    }
}
