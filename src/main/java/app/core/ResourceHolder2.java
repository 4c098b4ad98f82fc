/*
 * Pairs a loader with a texture; dispose releases only the texture.
 */
package app.core;

public final class ResourceHolder2 implements Disposable2 {

    public Tex0Loader resources;
    public TextureOwner texture;

    @Override
    public final void dispose() {
        this.texture.dispose();
    }

}
