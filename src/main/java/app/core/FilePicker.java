package app.core;

import eu.garrivo.client.AndroidLauncher;

public class FilePicker {
    public AndroidLauncher launcher;

    public static AppLogger LOG;

    public Job pendingCallback;
}
