/*
 * Runnable that finishes a ROM import and reports the outcome. Mode 0 is the only path that can
 * succeed. When the temp file exists, it is moved to the target, the target is passed to onResult
 * as an absolute AssetSourceBase, and the ROM path is recorded for category. Every other case
 * shows a formatted message: 1092 when the temp file is missing, 1093 for mode 2, and 1090 (with
 * the mode number) for any other mode.
 */
package app.core;

import java.util.function.Consumer;

public final class ImportTask implements Runnable {
   public final RomSelectScreen manager;
   public final int mode;
   public final AssetKey sourceFile;
   public final AssetKey tempFile;
   public final AssetKey targetFile;
   public final Consumer onResult;
   public final byte category;

   public ImportTask(RomSelectScreen manager, int mode, AssetKey sourceFile, AssetKey tempFile, AssetKey targetFile, Consumer onResult, byte category) {
      this.manager = manager;
      this.mode = mode;
      this.sourceFile = sourceFile;
      this.tempFile = tempFile;
      this.targetFile = targetFile;
      this.onResult = onResult;
      this.category = category;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      App app;
      String path;
      int messageId;
      // Any mode other than 0 or 2 reports the mode value and the source path, then returns.
      if (mode != 0) {
         if (mode != 2) {
            App.instance.showMessage(Strings2.format(1090, String.valueOf(mode), sourceFile.getFile().getAbsolutePath()), (String) null);
            return;
         }
         app = App.instance;
         path = sourceFile.getFile().getAbsolutePath();
         messageId = 1093;
      } else {
         if (tempFile.exists()) {
            AssetKey imported = new AssetKey(tempFile.getFile());
            imported.moveTo(targetFile);
            String targetPath = targetFile.getFile().getAbsolutePath();
            AssetSourceBase source = new AssetSourceBase(null, targetPath, FileLocation.Absolute);
            onResult.accept(source);
            // replace removes every "_import" in the full path, so "/roms/game_import.nds" is
            // recorded as "/roms/game.nds".
            String romPath = targetFile.getFile().getAbsolutePath().replace("_import", "");
            RomSelectScreen.setRomPath(category, romPath);
            return;
         }
         app = App.instance;
         path = sourceFile.getFile().getAbsolutePath();
         messageId = 1092;
      }

      app.showMessage(Strings2.format(messageId, path), (String) null);
   }
}
