/*
 * Builds a small admin frame titled Player Actions. The constructor creates an actions table, a
 * name label and a required name field, and adds the table as a child. Showing the frame sends a
 * RefreshTask through the current session's connection.
 */
package app.core;

/**
 * Admin frame with actions for a player.
 */
public final class PlayerActionsFrame extends WidgetBase2 {
    public static final int MIN_WIDTH = 0;

    public final TableWidget2 actionsPanel;
    public final TextLabel3 nameLabel;
    public final EditField nameField;

    public PlayerActionsFrame(Widget parent) {
        this.setStyleClass("admin-small-frame");
        this.setTitle("Player Actions");
        this.setHandler(new FrameAction(this, 7, parent));

        this.actionsPanel = new TableWidget2();
        this.nameLabel = new TextLabel3("Player Name:");
        this.nameLabel.setStyleClass("label-title");
        this.nameField = new EditField(null);
        this.nameField.required = true;
        this.addChild(this.actionsPanel);
    }

    @Override
    public final void onShow(DrawContext context) {
        // The session is read from the static AppState.licenseState, which must be non-null
        // whenever the frame is shown.
        final GameSession session = AppState.licenseState;
        // Every show sends a fresh RefreshTask on the session's connection.
        session.connection.sendPacket(new RefreshTask());
    }
}
