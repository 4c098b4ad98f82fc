/*
 * Loads an asset in two steps. getDependencies parses the file's list into the parser field and
 * returns one Texture dependency per listed path. loadSync later fetches those textures from the
 * manager and wraps them, with the parser, in a ColorSource. loadSync reads the parser that
 * getDependencies left behind, so both must run in that order on the same instance.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader extends AsyncLoader {
   public AssetListParser parser;

   public TextureAssetLoader(FontSource resolver) {
      super(resolver);
   }

   @Override
   public final ArrayBase getDependencies(String fileName, AssetKey file, LoadedCallbackHolder parameter) {
      TextureFilterConfig config = (TextureFilterConfig)parameter;
      ArrayBase dependencies = new ArrayBase();
      this.parser = new AssetListParser(file, false);
      int i = 0;

      while(true) {
         String[] paths = this.parser.texturePaths;
         if (i >= paths.length) {
            return dependencies;
         }

         AssetKey textureFile = this.resolve(paths[i]);
         TextureStyle style = new TextureStyle();
         // Without a TextureFilterConfig the style keeps its defaults. With one, mipmaps are
         // turned off and both filters are copied from it.
         if (config != null) {
            style.useMipMaps = false;
            style.minFilter = config.minFilter;
            style.magFilter = config.magFilter;
         }

         dependencies.add(new ServiceKey(textureFile, Texture.class, style));
         ++i;
      }
   }

   @Override
   public final void loadAsync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
   }

   @Override
   public final Object loadSync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
      int count = this.parser.texturePaths.length;
      ArrayBase regions = new ArrayBase(count);

      // Textures are looked up by the same path strings and in the same order as the dependencies,
      // so frame i matches path i.
      for(int i = 0; i < count; ++i) {
         regions.add(new Frame2((Texture)manager.get(Texture.class, this.parser.texturePaths[i])));
      }

      return new ColorSource(this.parser, regions, true);
   }
}
