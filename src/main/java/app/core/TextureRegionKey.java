/*
 * Cache key for a tile of a texture. Two keys are equal when tileX and tileY match and their
 * regions point to the same Texture instance. hashCode mixes the texture's hash with tileY and
 * tileX to match.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureRegionKey {
    public Frame2 region;
    public int tileY;
    public int tileX;

    public TextureRegionKey() {
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TextureRegionKey k = (TextureRegionKey)o;
        return this.tileX == k.tileX && this.tileY == k.tileY && this.region.texture == k.region.texture;
    }

    public int hashCode() {
        Texture texture = this.region.texture;
        int hash = texture != null ? texture.hashCode() : 0;
        return (hash * 31 + this.tileY) * 31 + this.tileX;
    }
}
