package app.core;

/**
 * The window telling the player the server ended the session: its message over its button (the
 * confirmation's text, 50), in a panel centred on the root. The button (DispatchTask case 21)
 * closes it and reconnects or returns to login by the reason.
 */
public class DisconnectDialog extends Widget {
    /** The message and the button, laid out one under the other. */
    public final Background panel = new Background();

    public final TextLabel3 messageLabel;

    public final Button3 okButton = new Button3(Strings2.get(50));

    public DisconnectDialog(String message, DisconnectReason reason) {
        this.messageLabel = new TextLabel3(message);
        this.okButton.addListener(new DispatchTask(this, 21, reason));
        this.panel.setName("confirm-panel");
        this.panel.setHorizontalLayout(this.panel.createParallelGroup(this.messageLabel, this.okButton));
        this.panel.setVerticalLayout(this.panel.createSequentialGroup(this.messageLabel, this.okButton));
        this.addChild(this.panel);
        // Its button acts only while the window is active (DispatchTask 21).
        this.setActive(true);
    }

    /** The panel takes its preferred size and is centred, as the login form's panels are. */
    @Override
    public void layoutChildren() {
        this.panel.pack();
        this.panel.setPosition(DuelUtils.scaleIndex(this.getContentWidth(), this.panel.width, 2, this.getInnerX()), DuelUtils.scaleIndex(this.getContentHeight(), this.panel.height, 2, this.getInnerY()));
    }
}
