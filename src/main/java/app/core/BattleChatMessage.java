/*
 * Runnable that sends one text to the battle channel of the shared license state when run.
 */
package app.core;

/** Posts a message to the battle channel. */
public final class BattleChatMessage implements Runnable {
    public final int mode;
    public final String primaryText;
    public final String fallbackText;

    public BattleChatMessage(int mode, String primaryText, String fallbackText) {
        this.mode = mode;
        this.primaryText = primaryText;
        this.fallbackText = fallbackText;
    }

    @Override
    public final void run() {
        // Both branches behave alike: nothing is sent when primaryText is empty; otherwise
        // fallbackText is sent, or primaryText if fallbackText is empty, e.g. ("hi", "") sends
        // "hi" and ("hi", "yo") sends "yo".
        switch (mode) {
        case 0:
            if (!primaryText.isEmpty())
                AppState.licenseState.sendChannelMessage(app.core.MessageType.BATTLE, fallbackText.isEmpty() ? primaryText : fallbackText);
            break;
        default:
            if (!primaryText.isEmpty())
                AppState.licenseState.sendChannelMessage(app.core.MessageType.BATTLE, fallbackText.length() <= 0 ? primaryText : fallbackText);
            break;
        }
    }
}
