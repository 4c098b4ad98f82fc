/*
 * Runs one job chosen by a taskId fixed at construction. Case 1 checks how long ago dataManager's
 * last time was and posts a case-2 runner, which shows a dialog on the UI thread with two strings
 * from Strings2. Case 10 gives loaded archives fresh WeakIdentityMap save data and opens
 * sub-archives at fixed paths in the main archive's file system, checking a header value on one
 * entry. Cases 6, 7, 8, 13 and 14 end the process with status 1, while 4, 5, 15 and any unlisted
 * id delete unsent Crashlytics reports.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.garrivo.client.AndroidLauncher;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TaskRunner13 implements Runnable {
    /**
     * Picks the branch in run; a runner does the same job each time it runs.
     */
    public final int taskId;

    public TaskRunner13(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                return;
            case 1:
                long lastTime = AppState.dataManager.getLastTime();
                // A lastTime of 0 is skipped. The threshold of 86,000,000 ms is about 23.9 hours,
                // and Math.abs makes a last time in the future count as well.
                if (lastTime != 0 && Math.abs(System.currentTimeMillis() - lastTime) >= 86000000L) {
                    // The dialog is not shown here; a new case-2 runner is passed to
                    // ServiceRegistry2.soundPool.post.
                    ServiceRegistry2.soundPool.post(new TaskRunner13(2));
                    return;
                }
                return;
            case 2:
                ActivityHolder activityHolder = AppState.unlockedSet;
                String message = Strings2.get(927);
                String title = Strings2.get(928);
                ((AndroidLauncher) activityHolder.payload).runOnUiThread(new AsyncTaskRunner(activityHolder, null, false, title, message));
                return;
            case 3:
                int formatVersion = IncubatorListPacket.FORMAT_VERSION;
                MainHud.instance.incubatorWindow.refresh();
                return;
            case 4:
            case 5:
            case 15:
            // Ids 4, 5 and 15, and every id without its own case, land here.
            default:
                Logger2 logger = AndroidLauncher.LOG;
                FirebaseCrashlytics.getInstance().deleteUnsentReports();
                return;
            case 6:
                Logger2 logger3 = ControllerSettings.logger;
                // System.exit does not return, so the return after it is never reached.
                System.exit(1);
                return;
            case 7:
                Logger2 logger4 = ControllerSettings.logger;
                System.exit(1);
                return;
            case 8:
                Logger2 logger5 = ControllerSettings.logger;
                System.exit(1);
                return;
            case 9:
                Logger2 logger6 = ControllerSettings.logger;
                // Does nothing when no archive is loaded.
                if (AppState.prefs.archive != null) {
                    Config6 gameLoop = AppState.gameLoop;
                    ResourceLoader5.INSTANCE.loadPaths(AppState.prefs.archive);
                    return;
                }
                return;
            case 10:
                Logger2 logger7 = ControllerSettings.logger;
                NdsRom fileHeader = AppState.prefs.archive;
                if (fileHeader != null) {
                    // Replaces any earlier saveData with a new map.
                    fileHeader.saveData = new WeakIdentityMap(WeakIdentityMap.logger);
                    NdsRom fileHeader2 = AppState.prefs.archive;
                    ActivityHolder.shared = new ActivityHolder(20, fileHeader2);
                    // Each archive field is rebuilt from the entry found at its fixed path, so a
                    // later run replaces all of them.
                    ActivityHolder.baseArchive = new Archive(fileHeader2.fileSystem.findEntry("/a/1/2/2"));
                    SelectionController fileSystem = fileHeader2.fileSystem;
                    ActivityHolder.extraArchive = new Archive(fileSystem.findEntry("/a/1/1/0"));
                    ActivityHolder.layerArchive = new Archive(fileSystem.findEntry("/a/1/3/5"));
                    ActivityHolder.iconArchive = new Archive(fileSystem.findEntry("/a/1/0/7"));
                    ActivityHolder.overlayArchive = new Archive(fileSystem.findEntry("/a/1/3/8"));
                    ActivityHolder.tileArchive = new Archive(fileSystem.findEntry("/a/1/2/1"));
                    ActivityHolder.textureArchive = new Archive(fileSystem.findEntry("/a/1/5/3"));
                    ActivityHolder.detailArchive = new Archive(fileSystem.findEntry("/a/1/6/2"));
                    ActivityHolder.lightArchive = new Archive(fileSystem.findEntry("/a/1/5/7"));
                    BufferSlice bufferSliceFindEntry = fileSystem.findEntry("/a/1/5/0");
                    KeyFactory.createLists();
                    String label = bufferSliceFindEntry.label;
                    ByteBuffer byteBufferNewLittleEndianBuffer = bufferSliceFindEntry.source.newLittleEndianBuffer();
                    // The int read at the entry's offset must equal 1129464142; otherwise a
                    // RuntimeException reports both values.
                    int fileMagic = KeyFactory.readTableOffset(byteBufferNewLittleEndianBuffer, bufferSliceFindEntry.offset);
                    if (fileMagic != 1129464142) {
                        throw new RuntimeException(KeyFactory.concatWithInt("Header magic mismatch = ", fileMagic, " vs expected 1129464142"));
                    }
                    // These reads only move the buffer position forward; their values are
                    // discarded.
                    byteBufferNewLittleEndianBuffer.position();
                    byteBufferNewLittleEndianBuffer.getInt();
                    byteBufferNewLittleEndianBuffer.getInt();
                    // skip a table of 8-byte entries whose count is read from the header
                    ((Buffer) byteBufferNewLittleEndianBuffer).position(byteBufferNewLittleEndianBuffer.getInt() * 8 + byteBufferNewLittleEndianBuffer.position());
                    // Two more ints after the table are read and discarded.
                    byteBufferNewLittleEndianBuffer.getInt();
                    byteBufferNewLittleEndianBuffer.getInt();
                    byteBufferNewLittleEndianBuffer.position();
                }
                // tileSprites and sprites get fresh saveData whether or not archive was present.
                NdsRom fileHeader3 = AppState.prefs.tileSprites;
                if (fileHeader3 != null) {
                    fileHeader3.saveData = new WeakIdentityMap(WeakIdentityMap.logger);
                }
                NdsRom fileHeader4 = AppState.prefs.sprites;
                if (fileHeader4 != null) {
                    fileHeader4.saveData = new WeakIdentityMap(WeakIdentityMap.logger);
                    return;
                }
                return;
            case 11:
                // The returned instance is discarded.
                BarDrawables.getInstance();
                return;
            case 12:
                Matrix3 matrix3 = BoardRenderer.matrix;
                // Each run replaces the shared batch with a new SpriteBatch.
                BoardRenderer.batch = new SpriteBatch(32);
                return;
            case 13:
                Logger2 logger8 = ControllerSettings.logger;
                System.exit(1);
                return;
            case 14:
                Logger2 logger9 = ControllerSettings.logger;
                System.exit(1);
                return;
            case 16:
                TimeSpan timeSpan = EntityRegistry.EMPTY_KEY;
                DefaultConfig dataOperations = AppState.accountStore;
                // The account store queues a call with fixed arguments: byte 10, short 15 and
                // false.
                dataOperations.queueVolume((byte) 10, (short) 15, false);
                return;
        }
    }
}
