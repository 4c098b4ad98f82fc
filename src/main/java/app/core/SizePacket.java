package app.core;

/** Reads two shorts; opens a size dialog for them, or shows them in the dialog already open. */
public final class SizePacket extends Message2 {
    public short width, height;

    @Override
    public final void readFields() {
        // Read order must match the sender: width first, then height.
        this.width = buffer.getShort();
        this.height = buffer.getShort();
    }

    @Override
    public final void apply() {
        App screen = getSession().session;
        QueueScreen dialog = screen.sizeDialog;
        if (dialog == null) {
            // Stored on the screen so later packets update this dialog instead of opening another
            // one.
            screen.showDialog(screen.sizeDialog = new QueueScreen(width, height));
            screen.refresh();
        } else {
            dialog.statusLabel.setText(Strings2.get(1076) + " " + (int) width + "/" + (int) height);
        }
    }
}
