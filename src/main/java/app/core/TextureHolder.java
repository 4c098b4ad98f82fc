/*
 * Owns a list of Texture objects and frees each of them on dispose.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextureHolder implements Disposable2 {
   public ArrayList textures;
   public AssetKey spriteSheet;

   @Override
   public final void dispose() {
      ArrayList list = this.textures;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Texture texture = (Texture)iterator.next();
         texture.dispose();
      }

      // Clearing after disposing means a second dispose call finds an empty list and does not
      // dispose any texture twice; spriteSheet is not touched here.
      list.clear();
   }
}
