/*
 * Runs a confirm dialog's action: mode 0 checks the chosen lineup kind and slider values, sends
 * them in a packet and closes the dialog; any other mode just closes it. A failed check shows a
 * message and leaves the dialog open.
 */
package app.core;

public final class SubmitTask
        implements Runnable {
    public final int mode;

    public final ConfirmDialog3 session;

    public SubmitTask(
            ConfirmDialog3 dialog,
            int mode) {
        this.mode = mode;
        this.session = dialog;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                // The combo's selection index is shifted down by one before lookup, so index 0
                // asks for kind -1; a null kind stops submission with message 5618.
                LineupKind selectedKind =
                        LineupKind.fromIndex(
                                (byte) (this.session.comboBox.selection.index - 1));

                if (selectedKind == null) {
                    AppState.licenseState.notifyGame(
                            Strings2.get(5618));
                    return;
                }

                short[] rewards =
                        new short[
                                Callback5.VALUES.length];

                int totalRewards = 0;

                // Each value is read from the slider at reward.index and stored at reward.slot,
                // narrowed to short.
                for (Callback5 reward : Callback5.VALUES) {
                    rewards[reward.slot] =
                            (short) this.session
                                    .sliders[reward.index]
                                    .value;

                    totalRewards +=
                            rewards[reward.slot];
                }

                // The values must total exactly 510; sliders summing to 500, for example, are
                // rejected with message 5636 naming 510.
                if (totalRewards != 510) {
                    AppState.licenseState.notifyGame(
                            Strings2.format(
                                    5636,
                                    "510"));
                    return;
                }

                TextSource request =
                        new TextSource();

                if (rewards.length
                        != Callback5.VALUES.length) {
                    throw new IllegalArgumentException();
                }

                request.source =
                        this.session.info;

                request.store =
                        selectedKind;

                request.current =
                        rewards;

                // The packet carries the owner's slot with the request, and the dialog is
                // dismissed only after sending.
                AppState.licenseState
                        .connection
                        .sendPacket(
                                new ShortArrayPacket(
                                        this.session.owner.source.slot,
                                        request));

                this.session.dismiss();
                break;

            default:
                this.session.dismiss();
                break;
        }
    }
}
