package app.core;

import java.util.HashMap;

/**
 * The server's answer to a mail sent (MailSendResult): refused for its recipient (2 to 16 letters),
 * its subject (at most 40) or its body (1 to 2000), where BattleSetupScreen.showError focuses the
 * field at fault, or SENT, where it clears the form. (ItemType is the item descriptor, a different
 * thing.) The answer names one by its id, or NONE for an id it does not know.
 */
public enum SetupError {
    PLAYER_COUNT_INVALID,
    LEVEL_TOO_HIGH,
    TURNS_INVALID,
    SENT,
    NONE;

    /** The slot the setup screen's switch table keeps for the error: its ordinal. */
    public final int ordinal = ordinal();

    /** The setup screen's cases by ordinal: 1 the recipient, 2 the subject, 3 the body, 4 sent, 0 none. */
    public static final int[] CASES = {1, 2, 3, 4, 0};

    /** The text id of the error's message; the code does not give it, so 0. */
    public final int code = 0;

    /**
     * The answers by the id the server sends. The code does not give the ids; they are taken here
     * as showError's case numbers (1 to 3 the fields at fault, 4 sent).
     */
    public static final HashMap<Byte, SetupError> byId = new HashMap<>();

    static {
        for (SetupError answer : values()) {
            if (answer != NONE) {
                byId.put((byte) CASES[answer.ordinal()], answer);
            }
        }
    }
}
