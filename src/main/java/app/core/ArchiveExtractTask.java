/*
 * Extracts the source archive into the destination's absolute path and reports the outcome to the
 * screen. If the source is exactly an AssetKey, its file is opened through libarchive and its
 * entries are read by the screen's extractor. Any other key is resolved by the data manager and
 * handed to the extractor's extract. The result code and the extractor's last error are logged,
 * and an ImportTask carrying the code is posted. Every path then marks progress as complete and
 * posts an ExtractDoneTask: 0 when no exception was thrown, 1 when one was, and that exception is
 * rethrown.
 */
package app.core;

import com.badlogic.gdx.jnigen.runtime.CHandler;

import java.util.function.Consumer;

import org.libarchive.Libarchive;

public final class ArchiveExtractTask implements Runnable {
    public final Consumer callback;
    public final RomSelectScreen screen;
    public final byte mode;
    public final AssetKey destination;
    public final AssetKey outputKey;
    public final String name;
    public final AssetKey source;

    public ArchiveExtractTask(RomSelectScreen screen, AssetKey destination, AssetKey source, String name, AssetKey outputKey, ImportCallback callback, byte mode) {
        this.screen = screen;
        this.destination = destination;
        this.source = source;
        this.name = name;
        this.outputKey = outputKey;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RomSelectScreen screen = this.screen;
        AssetKey destination = this.destination;
        String destinationPath = destination.file().getAbsolutePath();

        // Each catch sets failure and breaks out of the labeled block, so the code after the block
        // runs only on an exception.
        Throwable failure;
        extraction: {
            boolean plainFile;
            try {
                AppState.initPlatform();
                // The class must match exactly, so a subclass of AssetKey takes the resolve path.
                plainFile = this.source.getClass().equals(AssetKey.class);
            } catch (Throwable e) {
                failure = e;
                break extraction;
            }

            String name = this.name;

            ArchiveExtractor extractor;
            int code;
            try {
                if (!plainFile) {
                    code = this.screen.romSize.extract(AppState.dataManager.resolve(this.source), destinationPath, name);
                } else {
                    extractor = this.screen.romSize;
                    String sourcePath = this.source.file().getAbsolutePath();
                    NativeObjectRef archive = Libarchive.archiveReadNew();
                    Libarchive.archiveReadSupportFilterAll(archive);
                    Libarchive.archiveReadSupportFormatAll(archive);
                    // The buffer is one longer than the path, leaving room for the terminating
                    // byte that C code needs.
                    NativeBuffer path = new NativeBuffer("char", sourcePath.length() + 1, true, true);
                    path.setLength(sourcePath.length());
                    CHandler.setPointerAsString(path.address, sourcePath);
                    code = Libarchive.archiveReadOpenFilename(archive, path);
                    // A failed open closes and frees the archive here and sets code to 1; on
                    // success readEntries gets the open archive.
                    if (code != 0) {
                        Libarchive.archiveReadClose(archive);
                        Libarchive.archiveReadFree(archive);
                        code = 1;
                    } else {
                        code = extractor.readEntries(archive, destinationPath, name);
                    }
                }
            } catch (Throwable e) {
                failure = e;
                break extraction;
            }

            Logger2 log;
            try {
                log = RomSelectScreen.LOG;
                log.info("LibArchive extract code: {}", code);
                extractor = this.screen.romSize;
                // The message is cleared once read, so a later run does not log it again; null is
                // logged as empty.
                String error = extractor.errorMessage;
                if (error == null) {
                    error = "";
                } else {
                    extractor.errorMessage = null;
                }

                log.info("Libarchive error string: {}", error);
                // The ImportTask is posted whatever the code, so a failed extraction is also
                // reported through it.
                ServiceRegistry2.soundPool.post(new ImportTask(this.screen, code, this.source, this.destination, this.outputKey, this.callback, this.mode));
            } catch (Throwable e) {
                failure = e;
                break extraction;
            }

            screen.useFractionProgress = false;
            screen.progressFraction = 1.0F;
            ServiceRegistry2.soundPool.post(new ExtractDoneTask(screen, 0));
            return;
        }

        screen.useFractionProgress = false;
        screen.progressFraction = 1.0F;
        ServiceRegistry2.soundPool.post(new ExtractDoneTask(screen, 1));
        // sneakyThrow never returns; the throw only ends the method, and a checked throwable
        // leaves run undeclared.
        throw sneakyThrow(failure);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast has no effect at run time, so the same throwable object is thrown.
        throw (T) thrown;
    }
}
