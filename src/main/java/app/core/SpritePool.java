package app.core;

import java.util.ArrayList;

/**
 * The GUI renderer's free sprites: widgets that fill their own texture take one of the width they
 * need and give it back when they are detached, so textures are not made on every attach.
 */
public final class SpritePool {
    public final CanvasState owner;
    /** Sprites given back and not cleared, ready to be taken again. */
    public final ArrayList<TintedSprite> free = new ArrayList<>();

    public SpritePool(CanvasState owner) {
        this.owner = owner;
    }

    /** A free sprite of this width, or a new one when none is free. */
    public TintedSprite obtain(int width) {
        for (int i = this.free.size() - 1; i >= 0; i--) {
            TintedSprite sprite = this.free.get(i);
            if (sprite.width == width) {
                return this.free.remove(i);
            }
        }
        return this.owner.createSprite(width);
    }

    /** Gives sprite back; cleared, its texture is freed and it is not kept for reuse. */
    public void release(TintedSprite sprite, boolean clear) {
        if (clear) {
            sprite.drawable.texture.dispose();
        } else {
            this.free.add(sprite);
        }
    }
}
