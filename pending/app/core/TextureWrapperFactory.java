package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureWrapperFactory implements NameResolver {
   public final OpenHashMap assetLoader;

   public TextureWrapperFactory(OpenHashMap assetLoader) {
      this.assetLoader = assetLoader;
   }

   @Override
   public final TextureRegion3 resolve(String name) {
      // Whatever the loader holds under the name is cast to Texture, so any other type throws
      // ClassCastException.
      return new TextureRegion3((Texture)this.assetLoader.get(name));
   }
}
