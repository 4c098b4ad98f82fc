package app.core;

/**
 * A sprite a sprite mod gives in place of the game's own: one image (StaticSprite), a GIF
 * (GifSprite) or a run of images with their delays (ModAnimation).
 */
public interface ModSprite {
}
