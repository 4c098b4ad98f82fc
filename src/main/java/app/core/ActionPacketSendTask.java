/*
 * Deferred call to AppState.licenseState.sendActionPacket using the target, source, code and flag
 * captured at construction. The mode field picks the branch in run.
 */
package app.core;

public final class ActionPacketSendTask implements Runnable {
    public final int mode;
    public final ModeCode target;
    public final TimeSpan source;
    public final int code;
    public final short flag;

    public ActionPacketSendTask(ModeCode target, TimeSpan source, int code, short flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        short flag = this.flag;
        int code = this.code;
        TimeSpan source = this.source;
        ModeCode target = this.target;

        // Every mode value, known or not, falls through to case 0, so each run sends the packet
        // exactly once.
        switch (mode) {
            default:
            case 0:
                AppState.licenseState.sendActionPacket(target, source, code, flag);
                return;
        }
    }
}
