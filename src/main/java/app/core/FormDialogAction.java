/*
 * Runs one of three actions on a FormDialog, chosen by kind. Kind 0 closes the dialog. Kind 1
 * sends the dialog's title and field values as one chat line and then runs the button's actions.
 * Any other kind only runs the button's actions.
 */
package app.core;

public final class FormDialogAction implements Runnable {
    public final int kind;
    public final FormDialog owner;

    public FormDialogAction(FormDialog owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        int kind = this.kind;
        FormDialog owner = this.owner;
        switch (kind) {
            case 0 -> owner.close();
            case 1 -> {
                // Each field adds a space and its trimmed value after the title, so title "/trade"
                // with fields " Bob " and a combo set to 5 sends "/trade Bob 5".
                StringBuilder message = new StringBuilder(owner.title);
                for (Widget field : owner.fields) {
                    message.append(" ");
                    final String v;
                    if (field instanceof EditField) {
                        final EditField textField = (EditField) field;
                        v = textField.getText();
                    } else {
                        if (!(field instanceof ComboBox)) {
                            // Fields other than EditField and ComboBox stop the send by throwing.
                            throw new UnsupportedOperationException();
                        }
                        final ComboBox combo = (ComboBox) field;
                        if (combo.getSelected() == null) {
                            // An unselected combo shows the message and returns, so nothing is
                            // sent and no button action runs.
                            App.instance.showMessage("Please choose all required values");
                            return;
                        }
                        v = combo.getSelected().toString();
                    }
                    message.append(v.trim());
                }
                AppState.licenseState.sendChat(message.toString());
                final ActionButton button = owner.button;
                if (button != null) {
                    final ActionList actions = button.actions;
                    // Actions run only when the dialog has a button and that button's action list
                    // holds items.
                    if (actions.items != null) actions.runAll();
                }
            }
            default -> {
                final ActionButton button = owner.button;
                if (button != null) {
                    final ActionList actions = button.actions;
                    if (actions.items != null) actions.runAll();
                }
            }
        }
    }
}
