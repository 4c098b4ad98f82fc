/*
 * Runnable that closes the settings screen when run; both branches call close, so every action
 * value has the same effect.
 */
package app.core;

public final class SettingsCloseTask implements Runnable {
    public final SettingsScreen2 resource;
    public final int action;

    public SettingsCloseTask(SettingsScreen2 resource, int action) {
        this.action = action;
        this.resource = resource;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: resource.close(); break;
            default: resource.close(); break;
        }
    }
}
