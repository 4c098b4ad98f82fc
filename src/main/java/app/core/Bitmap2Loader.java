/*
 * Loads a Bitmap2 in two phases. loadAsync builds it from the AssetKey and parks it in pending,
 * and loadSync hands it back and clears the field, so each loadSync must follow a loadAsync on the
 * same loader. No dependencies are reported.
 */
package app.core;

public final class Bitmap2Loader extends AsyncLoader {
   public Bitmap2 pending;

   public Bitmap2Loader(FontSource resolver) {
      super(resolver);
   }

   @Override
   public final ArrayBase getDependencies(String fileName, AssetKey file, LoadedCallbackHolder parameter) {
      Bitmap2LoaderParams params = (Bitmap2LoaderParams)parameter;
      return null;
   }

   @Override
   public final void loadAsync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
      Bitmap2LoaderParams params = (Bitmap2LoaderParams)parameter;
      this.pending = null;
      this.pending = new Bitmap2(file);
   }

   @Override
   public final Object loadSync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
      Bitmap2LoaderParams params = (Bitmap2LoaderParams)parameter;
      Bitmap2 result = this.pending;
      // Clearing pending means a second loadSync without a new loadAsync returns null.
      this.pending = null;
      return result;
   }
}
