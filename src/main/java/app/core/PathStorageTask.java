/*
 * Runs one of two storage tasks, chosen by mode. Mode 0 asks the storage's settings for a path,
 * rejects any path with no root, and opens a source from the path's UTF-8 text. Any other mode
 * removes the path of the storage's source buffer from the shared seenPaths set, under a lock on
 * the shared pool, and returns the void marker.
 */
package app.core;

public final class PathStorageTask extends FunctionBase implements Resettable2, ValueSource3 {

    public PathStorageTask(OkioStorage storage, int mode) {
        super(0);
        this.mode = mode;
        this.storage = storage;
    }

    @Override
    public final Object getPayload() {
        switch (mode) {
            case 0:
                OkioStorage storage = this.storage;
                FilePath filePath = (FilePath) storage.settings.getPayload();
                // A root length of -1 means the path has no root, that is, it is relative. The
                // message names both the producer and the path it returned.
                if (PathUtils.rootLength(filePath) == -1) {
                    StringBuilder portFieldName = new StringBuilder();
                    portFieldName.append("OkioStorage requires absolute paths, but did not get an absolute path from producePath = ");
                    portFieldName.append(storage.settings);
                    portFieldName.append(", instead got ");
                    portFieldName.append(filePath);
                    throw new IllegalStateException(portFieldName.toString());
                } else {
                    // The path is passed as its UTF-8 string with the flag true.
                    return IslamicCalendar.openSourceFromString(filePath.bytes.utf8(), true);
                }
            default:
                AppHelper appHelper = OkioStorage.sharedPool;
                OkioStorage store = this.storage;
                // seenPaths is shared by all storages, so removal is synchronized on
                // OkioStorage.sharedPool. Removal is keyed by the UTF-8 string, so code that adds
                // entries must use the same string form.
                synchronized (appHelper) {
                    OkioStorage.seenPaths.remove(((FilePath) store.sourceBuffer.getValue()).bytes.utf8());
                }
                return VoidValue.INSTANCE;
        }
    }

    /**
     * 0 selects opening the path; any other value selects releasing it.
     */
    public final int mode;
    public final OkioStorage storage;
}
