/*
 * Sends text typed into a SocialWindow when run. Mode 0 sends the fancy field's text as a
 * ValueEvent. Any other mode sends the group and name fields together as a GroupEvent. Both go
 * through the current session's connection. After a send, the fields that were sent are cleared
 * and the matching panel is hidden. If the checked field is empty, the run does nothing and leaves
 * the panel open.
 */
package app.core;

public final class PendingSend implements Runnable {
    public final int mode;
    public final SocialWindow owner;

    public PendingSend(SocialWindow socialWindow, int n) {
        this.mode = n;
        this.owner = socialWindow;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SocialWindow owner = this.owner;
        switch (mode) {
            case 0:
                // Only emptiness is tested, so text made only of spaces is still sent.
                if (!owner.fancyEditField.model.text.isEmpty()) {
                    GameSession session = AppState.licenseState;
                    EditField field = owner.fancyEditField;
                    String text = field.model.text;
                    session.connection.sendPacket(new ValueEvent(text));
                    field.setValue("");
                    owner.fancyPanel.hide();
                }
                return;
            default:
                // Only the group field gates the send. An empty name field is still sent, as long
                // as the group is not empty.
                if (!owner.groupEditField.model.text.isEmpty()) {
                    GameSession session = AppState.licenseState;
                    EditField groupField = owner.groupEditField;
                    String group = groupField.model.text;
                    EditField nameField = owner.groupNameField;
                    String name = nameField.model.text;
                    ClientConnection2 connection = session.connection;
                    GroupEvent event = new GroupEvent();
                    event.group = group;
                    event.name = name;
                    connection.sendPacket(event);
                    groupField.setValue("");
                    nameField.setValue("");
                    owner.groupPanel.hide();
                }
                return;
        }
    }
}
