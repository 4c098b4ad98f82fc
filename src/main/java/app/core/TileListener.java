package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Builds one texture per map object from the image and palette tables of a {@link Tex0Loader}
 * and looks the textures up by object name.
 */
public class TileListener extends TextureOwner {
  public byte layerType;

  /**
   * Starts with empty lookup maps, no extra textures, marked ready and not disposed.
   */
  public TileListener() {
    super(0);
    textures = new OpenHashMap();
    extraTextures = null;
    indexByName = new OpenHashMap(1);
    nodes = new OpenHashMap(1);
    frames = new OpenHashMap(1);
    disposed = false;
    ready = true;
  }

  public TileListener(int n) {

  }

  /** Creates a loader and builds the textures for all objects of the given map. */
  public TileListener(byte layerType, MapScriptReader mapScript, Tex0Loader tex0) {
    // layerType is set before layout because buildTile reads it to choose the white or black tile
    // and the decoder path.
    this.layerType = layerType;
    layout(mapScript, tex0);
  }

  /**
   * Looks up a built texture by name. Returns the black fallback texture if no texture was built
   * for that name.
   */
  @Override
  public final Texture loadTexture(String name) {
    // A name mapped to a null value also gets the fallback texture.
    return textures.get(name) != null ? (Texture) textures.get(name) : fallbackTexture;
  }

  // Solid black tile, returned for objects without an image
  public static final PixelBuffer blackTile;
  // Missing texture fallback (black, RGBA)
  public static final LoadedTexture fallbackTexture;
  // Solid white tile, returned for objects without an image on layer type 4 and the tabletop map
  public static final PixelBuffer whiteTile;
  static {
    PixelFormat format;
    // The black and white tiles share the same RGBA8888 format.
    blackTile = new PixelBuffer(0, format = PixelFormat.RGBA8888);
    blackTile.setColor(Color.BLACK);
    blackTile.pixmap.clear(blackTile.color);
    fallbackTexture = new LoadedTexture(blackTile);
    whiteTile = new PixelBuffer(1, format);
    whiteTile.setColor(Color.WHITE);
    whiteTile.pixmap.clear(whiteTile.color);
    new LoadedTexture(whiteTile);
  }

  /**
   * Builds the bitmap for a single map object from its image and palette. Depending on the
   * object's flags the bitmap is doubled in width and/or height, with mirrored copies in the added
   * parts. Returns null if the object already has a texture or nothing could be built. Caller is
   * responsible for disposing the returned bitmap after uploading it to a texture.
   */
  public Bitmap2 buildTile(MapScriptReader mapScript, Tex0Loader tex0,
                              int objectIndex) {
    ObjectEntry entry = (ObjectEntry) mapScript.objectTable.get(objectIndex);

    // Check if the object already has a texture
    if (textures.hasEntryForKey(entry.name)) {
      return null;
    }

    // An entry with a null key builds nothing and falls through to null.
    if (entry.name != null) {
      String textureName = entry.imageKey;

      if (textureName == null) {
        // No image: solid white for layer type 4 and for the tabletop map on layer type -1,
        // solid black otherwise
        byte collisionCode = this.layerType;
        if (collisionCode == 4) {
          return whiteTile;
        }

        if (collisionCode == -1) {
          if ("tt_tabletop".equals(mapScript.name)) {
            return whiteTile;
          }
        }

        return blackTile;
      } else {
        String paletteName = entry.paletteKey;

        Integer textureIndex = (Integer) tex0.imageIndex.get(textureName);
        Integer paletteIndex = (Integer) tex0.paletteIndex.get(paletteName);

        // If either the image name or the palette name is missing from the tex0 indexes, nothing
        // is built.
        if (textureIndex != null && paletteIndex != null) {
          // Image 51 with palette 48 is replaced by image 50 when count is 6 and the month is
          // not 3
          if (count == 6) {
            if (textureIndex.intValue() == 51) {
              if (paletteIndex.intValue() == 48) {
                if (TimeOfDayTracker.INSTANCE.getMonth() != 3) {
                  textureIndex = Integer.valueOf(50);
                }
              }
            }
          }

          TextureData texData = (TextureData) tex0.imageTable.getRecord(textureIndex.intValue());
          TileDecoder tileDecoder = (TileDecoder) tex0.paletteTable.getRecord(paletteIndex);
          // Format and alpha are recorded on the entry even if the queue check below returns null.
          entry.pixelFormat = texData.format.shift;
          entry.hasAlpha = texData.hasAlpha;

          // Nothing is built while the queue still holds entries
          WorkQueue queue = TileLoading.queue;
          // An empty queue or no queue at all lets building go ahead.
          if (queue != null && !((ArrayBase) queue.entries).isEmpty()) {
            return null;
          }

            Bitmap2 bitmap;

            // The decoder path decodes the image with indices from TileMath; otherwise
            // createBitmap combines the image with the palette.
            if (TileMath.shouldUseDecoder(layerType, TimeOfDayTracker.INSTANCE.getMonth(), count, tileDecoder.dataOffset)) {
              int[] tileData = TileMath.computeIndices(layerType, tex0, TimeOfDayTracker.INSTANCE.getMonth(), count,
                  textureIndex.intValue(), tileDecoder.dataOffset);
              bitmap = Tex0Loader.decodeTexture((TextureData) tex0.imageTable.getRecord(textureIndex.intValue()), tileData);
            } else {
              bitmap = tex0.createBitmap(textureIndex.intValue(), paletteIndex.intValue());
            }

            Bitmap2 result;
            if (bitmap != null) {
              long attach = entry.flags;
              // Flag bits 18 and 19 give a factor of 1 or 2 for width and height, e.g. bit 18 set
              // on a 16×16 image gives a 32×16 result.
              int flipMode = (int)((attach >> 18 & 1) + 1);
              int flipDirection = (int)((attach >> 19 & 1) + 1);

              if (flipMode != 1 || flipDirection != 1) {
                result = new Bitmap2(flipMode * bitmap.pixmap.width, flipDirection * bitmap.pixmap.height,
                    bitmap.getFormat());
                // With blending off, the blit and the mirrored draws copy pixels as they are,
                // alpha included.
                result.setBlending(Blending.None);
                result.drawPixmap(bitmap, 0, 0);
                boolean mirX = false;
                boolean mirY = false;

                // The mirrored right half is drawn only when bit 16 is set as well; otherwise that
                // half is left unfilled.
                if ((attach >> 16 & 1) == 1 && (attach >> 18 & 1) == 1) {
                  PixmapUtils.drawFlipped(bitmap, result, bitmap.pixmap.width, 0, true, false);
                  mirX = true;
                }

                if ((attach >> 17 & 1) == 1 && (attach >> 19 & 1) == 1) {
                  PixmapUtils.drawFlipped(bitmap, result, 0, bitmap.pixmap.height, false, true);
                  mirY = true;
                }

                // The far corner gets a copy flipped both ways only when both mirrors were drawn.
                if (mirX && mirY) {
                  PixmapUtils.drawFlipped(bitmap, result, bitmap.pixmap.width, bitmap.pixmap.height, true, true);
                }

                // The source bitmap is disposed here because its pixels now live in result.
                bitmap.dispose();
              } else {
                result = bitmap; // (size not doubled)
              }

              // Editor mode records the image and palette indexes per key and groups keys by the
              // palette's dataOffset.
              if (EditorMode.isEnabled()) {
                this.indexByName.put(entry.name, textureIndex);
                this.nodes.put(entry.name, paletteIndex);

                if (this.frames.hasEntryForKey(tileDecoder.dataOffset)) {
                  ((ArrayBase) this.frames.get(tileDecoder.dataOffset)).add(entry.name);
                } else {
                  this.frames.put(tileDecoder.dataOffset, new ArrayBase());
                  ((ArrayBase) this.frames.get(tileDecoder.dataOffset)).add(entry.name);
                }
              }

              return result;
            }
        }
      }
    }

    return null;
  }

  /**
   * Builds a texture with nearest filtering and repeat wrapping for every object of the map that
   * has none yet, disposing any texture it replaces.
   */
  @Override
  public final void layout(MapScriptReader mapScript, Tex0Loader tex0) {
    // The loader is kept as renderer only in editor mode.
    if (EditorMode.isEnabled()) {
      this.renderer = tex0;
    }

    for (int i = 0; i < mapScript.objectTable.size; i++) {


      Bitmap2 tile = buildTile(mapScript, tex0, i);

      if (tile != null) {

        ObjectEntry entry = (ObjectEntry) mapScript.objectTable.get(i);
        Vector32 side = AnimLoader.cameraPosition;

          PixmapTextureData texData = new PixmapTextureData(tile, null, false, false, false);
          Texture texture = new Texture(texData);
          // Nearest filtering keeps tile pixels sharp; repeat wrapping lets the texture tile
          // across surfaces.
          texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
          texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

        // The bitmap is disposed once the texture has been created from it.
        tile.dispose();
        // put returns the texture previously stored under this key, which is disposed so it is not
        // leaked.
        Texture replaced = (Texture) this.textures.put(entry.name, texture);
        if (replaced != null) {
          replaced.dispose();
        }

      }
    }
  }
}
