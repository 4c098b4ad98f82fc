/*
 * Runnable for the warn command, chosen by kind. Kind 0 sends "//warn" followed by reason and
 * player as chat through the current session. Any other kind opens a form dialog on the main scene
 * with three fields, prefilled and submitted through FormDialogAction.
 */
package app.core;

public final class WarnTask implements Runnable
{
    public final int kind;
    public final String reason;
    public final ModerationType player;
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final ModerationType player = this.player;
        final String reason = this.reason;
        switch (kind) {
            default: {
                final MainScene instance = MainScene.instance;
                // The two choice arrays from ToggleView feed the dialog's selectable fields, and
                // ItemLevel sets a level for each of the three fields.
                final FormDialog formDialog = new FormDialog("//warn", new String[] { "Player Name", "Warn Reason", "Custom Reason (if OTHER)" }, new ItemLevel[] { ItemLevel.NONE, ItemLevel.HIGH, ItemLevel.MEDIUM }, new String[][] { ToggleView.primaryChoices, ToggleView.secondaryChoices });
                formDialog.setFieldValue(0, reason);
                formDialog.setFieldValue(1, player.name());
                formDialog.setOnSubmit(new FormDialogAction(formDialog, 0));
                instance.addChild(formDialog);
                return;
            }
            case 0: {
                final GameSession state = AppState.licenseState;
                final StringBuilder sb = new StringBuilder();
                sb.append("//warn ");
                sb.append(reason);
                sb.append(' ');
                // player is appended through its toString, while the dialog branch fills its field
                // with player.name().
                sb.append(player);
                state.sendChat(sb.toString());
                return;
            }
        }
    }
    
    public WarnTask(final String reason, final ModerationType player, final int kind) {
        this.kind = kind;
        this.reason = reason;
        this.player = player;
    }
}
