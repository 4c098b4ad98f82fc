/*
 * When run, sends one "//setevs" command to AppState.licenseState.execute, built from level, the
 * event's name() and a trailing value chosen by mode. The constructor takes level first and mode
 * last.
 */
package app.core;

public final class SetEvsTask implements Runnable {
    public final int mode;
    public final short level;
    public final Callback5 event;

    // Constructor Methods

    public SetEvsTask(short loopback, Callback5 event, int param) {
        this.mode = param;
        this.level = loopback;
        this.event = event;
    }


    // Normal Methods

    @Override
    public final void run() {
        // Mode 0 appends " 252", mode 1 appends " 126" and any other mode, negatives included,
        // appends " 0".
        switch (this.mode) {
            case 0:
                AppState.licenseState.execute(DuelUtils.joinWithInt("//setevs ", this.level, " ").append(this.event.name()).append(" 252").toString());
                break;
            case 1:
                AppState.licenseState.execute(DuelUtils.joinWithInt("//setevs ", this.level, " ").append(this.event.name()).append(" 126").toString());
                break;
            default:
                AppState.licenseState.execute(DuelUtils.joinWithInt("//setevs ", this.level, " ").append(this.event.name()).append(" 0").toString());
                break;
        }
    }
}
