package app.core;

/**
 * The window the login shows for a session held for compliance: the hold's message, closed by
 * the player.
 */
public final class ComplianceDialog extends WidgetBase2 {

    public final App app;

    public final ActionBase session;

    public final ComplianceType type;

    public ComplianceDialog(App app, ActionBase session, ComplianceType type) {
        this.app = app;
        this.session = session;
        this.type = type;
        this.closable = true;
        this.setContent(new TextLabel3(Strings2.get(type.messageKey)));
    }
}
