/*
 * Pairs a texture with its min and mag filters and its S and T wrap modes, and gives the pair
 * equality, hashing and an ordering. equals compares the texture and each setting by reference.
 * hashCode and compareWith work on the GL target, the texture handle and each setting's GL value,
 * with null counted as 0.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureBinding implements Comparable {
    public Texture texture;
    public TextureFilter minFilter;
    public TextureFilter magFilter;
    public TextureWrap wrapS;
    public TextureWrap wrapT;

    public TextureBinding() {
        this.texture = null;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast means that comparing with anything other than a TextureBinding throws a
        // ClassCastException.
        return compareWith((TextureBinding) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextureBinding)) {
            return false;
        }
        TextureBinding other = (TextureBinding) obj;
        return other.texture == this.texture
                && other.minFilter == this.minFilter
                && other.magFilter == this.magFilter
                && other.wrapS == this.wrapS
                && other.wrapT == this.wrapT;
    }

    @Override
    public final int hashCode() {
        long key = 0L;
        long prime = 811L;
        // Each step adds one of the six values and multiplies by 811; the last value is added
        // without a multiply.
        key = (key + (this.texture == null ? 0 : this.texture.glTarget)) * prime;
        key = (key + (this.texture == null ? 0 : this.texture.getTextureObjectHandle())) * prime;
        key = (key + (this.minFilter == null ? 0 : this.minFilter.glEnum)) * prime;
        key = (key + (this.magFilter == null ? 0 : this.magFilter.glEnum)) * prime;
        key = (key + (this.wrapS == null ? 0 : this.wrapS.glValue)) * prime;
        key = key + (this.wrapT == null ? 0 : this.wrapT.glValue);
        // Folds the high 32 bits onto the low ones before narrowing to int.
        return (int) ((key >> 32) ^ key);
    }

    public final int compareWith(TextureBinding other) {
        if (other == this) {
            return 0;
        }
        // Fields are ordered as GL target, handle, min filter, mag filter, wrapS, then wrapT, and
        // the first difference decides; targets 5 and 2 return 3, so this one sorts after.
        int targetA = this.texture == null ? 0 : this.texture.glTarget;
        int targetB = other.texture == null ? 0 : other.texture.glTarget;
        if (targetA != targetB) {
            return targetA - targetB;
        }
        int handleA = this.texture == null ? 0 : this.texture.getTextureObjectHandle();
        int handleB = other.texture == null ? 0 : other.texture.getTextureObjectHandle();
        if (handleA != handleB) {
            return handleA - handleB;
        }
        // Settings are compared by identity first; differing ones decide the order by their GL value
        int minA = this.minFilter == null ? 0 : this.minFilter.glEnum;
        int minB = other.minFilter == null ? 0 : other.minFilter.glEnum;
        if (this.minFilter != other.minFilter) {
            return minA - minB;
        }
        int magA = this.magFilter == null ? 0 : this.magFilter.glEnum;
        int magB = other.magFilter == null ? 0 : other.magFilter.glEnum;
        if (this.magFilter != other.magFilter) {
            return magA - magB;
        }
        int sA = this.wrapS == null ? 0 : this.wrapS.glValue;
        int sB = other.wrapS == null ? 0 : other.wrapS.glValue;
        if (this.wrapS != other.wrapS) {
            return sA - sB;
        }
        int tA = this.wrapT == null ? 0 : this.wrapT.glValue;
        int tB = other.wrapT == null ? 0 : other.wrapT.glValue;
        if (this.wrapT != other.wrapT) {
            return tA - tB;
        }
        return 0;
    }

    /**
     * Leaves all four settings null, which hashing and ordering count as 0.
     */
    public TextureBinding(Texture texture) {
        this(texture, null, null, null, null);
    }

    public TextureBinding(Texture texture, TextureFilter minFilter, TextureFilter magFilter, TextureWrap wrapS, TextureWrap wrapT) {
        this.texture = texture;
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }

}
