package app.core;

/**
 * GuildNameDialog's confirm: sends the item code with the two texts (the name and the short
 * second text). Action 0 (the rename) sends it with the flag clear, any other action (the
 * confirmed create) with it set, as ReportTask does for its dialog.
 */
public final class ConfirmTask implements Runnable {
    public final short itemCode;
    public final int action;
    public final GuildNameDialog owner;

    public ConfirmTask(GuildNameDialog owner, short itemCode, int action) {
        this.action = action;
        this.owner = owner;
        this.itemCode = itemCode;
    }

    @Override
    public final void run() {
        GameSession session = AppState.licenseState;
        String name = this.owner.nameInput.model.text;
        String second = this.owner.secondInput.model.text;
        session.connection.sendPacket(new StringPacket2(this.itemCode, name, second, this.action != 0));
    }
}
