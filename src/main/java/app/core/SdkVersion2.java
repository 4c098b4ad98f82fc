/*
 * Holds the Android SDK level, read once at class load; it is null whenever the lookup fails,
 * yields a non-Integer, or yields zero or less.
 */
package app.core;

public abstract class SdkVersion2 {
   public static final Integer sdkInt;

   static {
      // Reads android.os.Build.VERSION.SDK_INT reflectively; stays null off Android.
      Integer sdk;
      try {
         Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
         if (field instanceof Integer) {
            sdk = (Integer)field;
         } else {
            sdk = null;
         }
      } catch (Throwable e) {
         sdk = null;
      }

      sdkInt = sdk != null && sdk.intValue() > 0 ? sdk : null;
   }
}
