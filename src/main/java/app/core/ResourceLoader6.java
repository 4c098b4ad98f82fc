/*
 * Loads a text resource in two steps. loadAsync opens it with the locale and encoding from the
 * LocaleName parameters and parks it in a field; loadSync then returns it and clears the field, so
 * the calls pair in that order on one instance. getDependencies reports none by returning null.
 */
package app.core;

import java.util.Locale;

public final class ResourceLoader6 extends AsyncLoader {
   public TextResource resource;

   public ResourceLoader6(FontSource source) {
      super(source);
   }

   @Override
   public final ArrayBase getDependencies(String fileName, AssetKey assetKey, LoadedCallbackHolder holder) {
      LocaleName params = (LocaleName)holder;
      return null;
   }

   @Override
   public final void loadAsync(AssetManagerCore assetManager0, String str, AssetKey key, LoadedCallbackHolder holder) {
      LocaleName params = (LocaleName)holder;
      String encoding = null;
      this.resource = null;
      Locale locale;
      // Null parameters, or a null locale in them, mean the default locale; a null name means
      // UTF-8 below.
      if (params == null) {
         locale = Locale.getDefault();
      } else {
         Locale given = params.locale;
         locale = given == null ? Locale.getDefault() : given;
         encoding = params.name;
      }

      this.resource = encoding == null ? TextResource.open(key, "UTF-8", locale) : TextResource.open(key, encoding, locale);
   }

   @Override
   public final Object loadSync(AssetManagerCore assetManager0, String str, AssetKey key, LoadedCallbackHolder holder) {
      LocaleName params = (LocaleName)holder;
      TextResource result = this.resource;
      this.resource = null;
      return result;
   }
}
