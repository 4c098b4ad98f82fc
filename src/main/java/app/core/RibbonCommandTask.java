/*
 * Runnable that sends a chat command through AppState.licenseState. DuelUtils.newBuilder builds it
 * from the "//setribbons " prefix, the ribbon id and a space, then the supplier's value is
 * appended. The value is read when run() executes, not at construction.
 */
package app.core;

import java.util.function.LongSupplier;

public final class RibbonCommandTask
        implements Runnable {

    public final LongSupplier timeSupplier;
    public final short ribbonId;
    public final int mode;

    public RibbonCommandTask(short ribbonId, LongSupplier timeSupplier, int mode) {
        this.mode = mode;
        this.ribbonId = ribbonId;
        this.timeSupplier = timeSupplier;
    }

    @Override
    public final void run() {
        LongSupplier supplier = this.timeSupplier;
        short id = this.ribbonId;
        // Case 0 and default send the identical command, so mode does not change what is sent.
        switch (this.mode) {
            case 0:
                AppState.licenseState.sendChat(DuelUtils.newBuilder("//setribbons ", id, " ")
                        .append(supplier.getAsLong())
                        .toString());
                break;
            default:
                AppState.licenseState.sendChat(DuelUtils.newBuilder("//setribbons ", id, " ")
                        .append(supplier.getAsLong())
                        .toString());
                break;
        }
    }
}
