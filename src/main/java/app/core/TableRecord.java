/*
 * A message that reads an id, a wide flag and a short-counted list of attachments, then hands the
 * attachments to the HUD's mail window. readFields must run before apply, which only reads the
 * stored fields. apply changes nothing when there is no HUD, no mail window or no entries.
 */
package app.core;

public final class TableRecord extends Message2 {
    @Override
    public final void readFields() {
        this.entryId = buffer.getShort();
        // Only a byte of exactly 1 counts as wide; every other value reads as false.
        this.isWide = readByte() == 1;
        // The count is a signed short, so at most 32767 entries. A negative count makes the array
        // creation throw NegativeArraySizeException.
        this.entries = new Attachment[buffer.getShort()];
        for (int i = 0; i < this.entries.length; ++i) {
            this.entries[i] = readAttachment(this.isWide, false);
        }
    }

    @Override
    public final void apply() {
        final GameSession session = getSession();
        final short slotId = this.entryId;
        final boolean isArena = this.isWide;
        final Attachment[] items = this.entries;

        MainHud hud = ((GameSession) session).session.hud;
        if (hud != null && hud.mailWindow != null) {
            final BattleSetupScreen window = hud.mailWindow;
            if (items != null) {
                final RowContext slot;
                // Wide selects the sent list, otherwise the received list; entries apply
                // only when the id matches its account type, with rows reset to the same length.
                if (isArena) {
                    slot = window.outbox;
                } else {
                    slot = window.inbox;
                }
                if (slotId == slot.accountType) {
                    slot.attachments = items;
                    // The row array is recreated empty at the new length before rebuildLayout, so
                    // it always matches the attachment count.
                    slot.attachmentRows = new MessageRow[items.length];
                    slot.rebuildLayout();
                }
            }
        }
    }
    public short entryId;
    public boolean isWide;
    public Attachment[] entries;
}
