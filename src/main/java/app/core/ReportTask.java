/*
 * Sends a StringPacket2 over the license state's connection. The packet carries the stored message
 * code, the owner's message label text as read when the task runs, an empty string, and a flag
 * that is false for action 0 and true for any other action.
 */
package app.core;

public final class ReportTask implements Runnable {
    public final short messageCode;
    public final int action;
    public final ConfirmDialog6 owner;

    public ReportTask(ConfirmDialog6 owner, short messageCode, int action) {
        this.action = action;
        this.owner = owner;
        this.messageCode = messageCode;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                GameSession session = AppState.licenseState;
                String messageText = this.owner.messageLabel.getText();
                session.connection.sendPacket(new StringPacket2(this.messageCode, messageText, "", false));
            } break;

            default: {
                GameSession session = AppState.licenseState;
                String messageText = this.owner.messageLabel.getText();
                session.connection.sendPacket(new StringPacket2(this.messageCode, messageText, "", true));
            } break;
        }
    }
}
