/*
 * Chooses a texture implementation from the key's file extension; a null key yields null.
 */
package app.core;

public final class TextureFactory {

    public static Playable create(AssetKey key, PixelFormat hint, boolean keepLinear) {
        if (key == null) {
            return null;
        } else if (key.getName().endsWith(".cim")) {
            return new ImageTexture(key, PixmapIo.readPixmap(key), hint, keepLinear);
        } else if (key.getName().endsWith(".etc1")) {
            return new Etc1Texture(key, keepLinear);
        } else {
            // Extensions are matched case-sensitively, so a name ending in .KTX falls through to
            // the Bitmap2 path; hint only reaches the ImageTexture cases.
            return (key.getName().endsWith(".ktx") || key.getName().endsWith(".zktx"))
                    ? new KtxTexture(key, keepLinear)
                    : new ImageTexture(key, new Bitmap2(key), hint, keepLinear);
        }
    }
}
