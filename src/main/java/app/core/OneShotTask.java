/*
 * Timer task whose first onTimeout queues a volume change with kind and delay through
 * AppState.accountStore; isActive returns done, so it reads true only after the task has fired.
 */
package app.core;

/**
 * Task that schedules its action only on the first timeout.
 */
public final class OneShotTask extends SessionTimer2 {

    public boolean done = false;
    public final byte kind;
    public final short delay;

    public OneShotTask(byte kind, short delay) {
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.encoderDefault;
    }

    @Override
    public final boolean isActive() {
        return done;
    }

    @Override
    public final void onTimeout() {
        if (done) return;
        done = true;
        AppState.accountStore.queueVolume(kind, delay, false);
    }
}
