package app.core;

/**
 * The Submit of the GM panel's bulk command dialog (kind 1): each line of the field goes to the
 * server as a chat command, in order; blank lines are skipped.
 */
public final class FieldAction implements Runnable {
    public final EditField field;
    public final int kind;

    public FieldAction(EditField field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (String line : this.field.getText().split("\n")) {
            if (!line.trim().isEmpty()) {
                AppState.licenseState.sendChat(line.trim());
            }
        }
    }
}
