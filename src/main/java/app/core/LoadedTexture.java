package app.core;

import com.badlogic.gdx.graphics.Texture;

/** Texture whose dispose() does nothing. */
public final class LoadedTexture extends Texture {
  public LoadedTexture(Bitmap2 bitmap) {
    super(bitmap);
  }

  /**
   * Skips Texture's release of the GL texture and its backing data.
   */
  @Override
  public final void dispose() {}
}
