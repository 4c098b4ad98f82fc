/*
 * Imports a file by copying source into intermediate in 1 KB chunks, updating the screen's
 * progressFraction after each chunk, then moving the result to destination. On any exception it
 * logs, deletes both intermediate and destination, posts ClickAction(5) and returns early. On
 * success it detaches and clears the progress bar and records the destination path under
 * completionId. It deletes the source only when deleteSource is set.
 */
package app.core;


import java.io.InputStream;
import java.io.OutputStream;

public final class FileImportTask
implements Runnable {
    public final RomSelectScreen task;
    public final AssetKey source;
    public final AssetKey intermediate;
    public final AssetKey destination;
    public final byte completionId;
    public final boolean deleteSource;

    public FileImportTask(RomSelectScreen task, AssetKey source, AssetKey intermediate, AssetKey destination, byte completionId, boolean deleteSource) {
        this.task = task;
        this.source = source;
        this.intermediate = intermediate;
        this.destination = destination;
        this.completionId = completionId;
        this.deleteSource = deleteSource;
    }

    @Override
    public void run() {
        AssetKey source = this.source;
        AssetKey intermediate = this.intermediate;
        AssetKey destination = this.destination;
        app.core.RomSelectScreen romSelectScreen = this.task;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            InputStream inputStream2;
            inputStream = inputStream2 = source.read();
            outputStream = intermediate.write(false);
            long totalBytes = source.length();
            long copiedBytes = 0L;
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream2.read(buffer)) != -1) {
                copiedBytes += (long)length;
                // Example: for a 2048-byte source, the first 1024-byte chunk sets progress to 0.5.
                romSelectScreen.progressFraction = (float)copiedBytes / (float)totalBytes;
                outputStream.write(buffer, 0, length);
            }
            inputStream2.close();
            outputStream.close();
            // The copy goes to intermediate first, so destination receives only a file that was
            // copied completely.
            new AssetKey(intermediate.file()).moveTo(destination);
        }
        catch (Exception ex) {
            RomSelectScreen.LOG.error("", (Throwable)ex);
            // Deleting both targets leaves no partial copy behind at either location.
            intermediate.delete();
            destination.delete();
            ServiceRegistry2.soundPool.post(new ClickAction(5));
            return;
        }
        finally {
            // Runs on every path, including when an exception skipped the explicit close calls.
            StreamUtil.closeQuietly(inputStream);
            StreamUtil.closeQuietly(outputStream);
        }
        // detach the progress bar from its parent
        Widget progressBar = romSelectScreen.progressBar;
        Widget parent = progressBar.parent;
        if (parent != null) {
            parent.removeChild(progressBar);
        }
        romSelectScreen.progressBar = null;
        // Example: a path ending "game_import.rom" is stored as "game.rom"; every occurrence of
        // "_import" is removed.
        String romPath = destination.file().getAbsolutePath().replace("_import", "");
        RomSelectScreen.setRomPath(this.completionId, romPath);
        // This is reached only after a successful copy, because the error path returns first.
        if (this.deleteSource) {
            source.delete();
        }
    }
}
