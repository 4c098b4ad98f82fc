/*
 * A Texture that, on dispose, first releases itself and then also disposes the bitmap held by its
 * owning Processor.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class OwnedTexture extends Texture {
    public final Processor owner;

    public OwnedTexture(Processor processor, Playable gameTextureData) {
        super(gameTextureData);
        this.owner = processor;
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.owner.bitmap.dispose();
    }
}
