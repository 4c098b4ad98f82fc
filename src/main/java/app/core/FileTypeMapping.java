/*
 * Builds a lookup table from FileLocation ordinals to the case numbers 1 to 4, so a switch over a
 * FileLocation can branch on small constant labels. Each entry is set in its own try, so a
 * constant missing at run time (NoSuchFieldError) leaves its slot at 0, which reaches the default
 * case.
 */
package app.core;

public abstract class FileTypeMapping {
   // Maps FileLocation ordinals to switch case labels.
   public static final int[] $SwitchMap$app$core$FileLocation = new int[FileLocation.values().length];

   static {
      try {
         $SwitchMap$app$core$FileLocation[FileLocation.Internal.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$FileLocation[FileLocation.Classpath.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$FileLocation[FileLocation.Absolute.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$core$FileLocation[FileLocation.External.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }

   public FileTypeMapping() {
   }
}
