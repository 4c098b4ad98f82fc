/*
 * Single-method interface that returns a libGDX Texture for a path string.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public interface TextureLoader2 {
   Texture loadTexture(String path);
}
