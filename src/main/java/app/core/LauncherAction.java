package app.core;

import eu.garrivo.client.AndroidLauncher;

/**
 * The launcher's step once the crash dialog is confirmed (kind 8): the activity closes, as the
 * game cannot go on after the crash it reported.
 */
public final class LauncherAction implements Runnable {
    public final int kind;
    public final AndroidLauncher launcher;

    public LauncherAction(int kind, AndroidLauncher launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.finish();
    }
}
