package app.core;

/**
 * A mail list row's actions, by kind: 0 fills the row's texts (posted once the row is laid out,
 * so the texts are cut to the fields' widths), 1 is the row's button: the confirmation that sends
 * the mail's key (DispatchTask5 kind 1); 2 is a click on the row's texts, which asks the server
 * for the mail (KeyedBufferWriter: its key, and whether it is in the sent list); it opens when the
 * server sends it (MailReadBuilder).
 */
public final class ClickListener implements Runnable {
    public final MessageRow row;
    public final int kind;

    public ClickListener(MessageRow row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageRow row = this.row;
        switch (kind) {
            case 0:
                row.refresh();
                break;
            case 1:
                new DispatchTask5(row.owner.host, row.message, 1).run();
                break;
            default:
                AppState.licenseState.connection.sendPacket(new KeyedBufferWriter(row.message.id, row.compact));
                break;
        }
    }
}
