/*
 * Supplies one of two values, selected by kind: kind 0 returns the exceptions field of the
 * connection's StoreImpl, and any other kind opens a new StoreImpl for the file held by the
 * connection's OkioStorage owner. Before building it, the path's UTF-8 string is registered in the
 * shared seenPaths set, so a second provider for the same path throws IllegalStateException.
 * Nothing here removes a path from that set.
 */
package app.core;

import java.util.Set;

public final class DataStoreProvider extends FunctionBase implements ValueSource3 {
    /**
     * 0 selects the existing exceptions field; any other value creates a new store.
     */
    public final int kind;
    public final Connection store;

    public DataStoreProvider(Connection connection, int kind) {
        super(0);
        this.kind = kind;
        this.store = connection;
    }

    @Override
    public final Object getPayload() {
        switch (this.kind) {
            // Kind 0 hands back the coordinator of the store's file connection.
            case 0:
                StoreImpl exception = this.store.getException();
                return exception.exceptions;
            default:
                OkioStorage fileStore = (OkioStorage) this.store.owner;
                String s = ((FilePath) fileStore.sourceBuffer.getValue()).bytes.utf8();
                // The contains check and the add happen under one lock, so two threads cannot both
                // register the same path.
                synchronized (OkioStorage.sharedPool) {
                    Set set = OkioStorage.seenPaths;
                    if (!set.contains(s)) {
                        set.add(s);
                    } else {
                        String message = "There are multiple DataStores active for the same file: " + s + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                        throw new IllegalStateException(message.toString());
                    }
                }
                // The store receives the same path read from sourceBuffer, plus a PathStorageTask
                // bound to this storage.
                return new StoreImpl(fileStore.fileSystem, (FilePath) fileStore.sourceBuffer.getValue(), fileStore.clock, (SuspendBody) fileStore.scheduler.combine((FilePath) fileStore.sourceBuffer.getValue(), fileStore.fileSystem), new PathStorageTask(fileStore, 1));
        }
    }
}
