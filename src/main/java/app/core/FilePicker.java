/*
 * Holds a launcher, a shared static logger and one pending job, and has no methods.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

public class FilePicker {
    public AndroidLauncher launcher;

    public static AppLogger LOG = new AppLogger();

    public Job pendingCallback;
}
