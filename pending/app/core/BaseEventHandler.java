package app.core;

public class BaseEventHandler {
    public static Object getState(StorageTier arg0) {
        return null;
    }
}
