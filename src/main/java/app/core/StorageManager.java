package app.core;

/** The sessions' storage, which ServiceFactory's last index hands on; nothing makes one yet. */
public class StorageManager {
}
