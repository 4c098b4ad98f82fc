package app.core;

import java.io.FileDescriptor;

public class IconCache {
    public static IconCache INSTANCE;

    public FileDescriptor resolve(GameItem arg0, boolean arg1) {
        return null;
    }
}
