package app.core;

public class DataManager {
    public boolean isReady() {
        return false;
    }

    public Object getCatalog() {
        return null;
    }
}
