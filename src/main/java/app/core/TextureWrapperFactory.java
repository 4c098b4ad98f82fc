/*
 * Resolves a name by looking up a Texture in the given asset map and wrapping it in a Frame2.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureWrapperFactory implements NameResolver {
   public final OpenHashMap assetLoader;

   public TextureWrapperFactory(OpenHashMap assetLoader) {
      this.assetLoader = assetLoader;
   }

   @Override
   public final Frame2 resolve(String name) {
      // The lookup result is cast to Texture, so names must map to textures.
      return new Frame2((Texture)this.assetLoader.get(name));
   }
}
