/*
 * Message that reads a time span and, when applied, queues a submit task on the active controller
 * or else posts a keep-alive task to the sound pool. Submitting looks up the matching request and
 * opens it as a profile on the HUD.
 */
package app.core;

public final class SettingsPanel extends Message2 {
    public static final int DEFAULT_INDEX = 0;
    public TimeSpan view;

    @Override
    public final void apply() {
        if (AppState.activeController != null) {
            // The platform is initialised before the submit task is queued on the controller.
            AppState.initPlatform();
            AppState.activeController.queuedActions.add(new SettingsSubmitTask(this));
        } else {
            ServiceRegistry2.soundPool.post(new KeepAliveTask(0, this));
        }
    }

    @Override
    public final void readFields() {
        this.view = readTimeSpan();
    }

    public final void submitUpdate() {
        TimedRecord profile = getSession().keyboard.queueFor(Code.TYPE_0)
                .findRequest(view);
        MainHud.instance.openProfile(profile);
    }
}
