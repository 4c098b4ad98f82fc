package app.core;

public class GameUtils {
    /** The base id of an item: the first of its CODE_PAIRS pair when it is the second, else itself. */
    public static short resolveItemId(short arg0) {
        for (short[] pair : CodeTables.CODE_PAIRS) {
            if (pair[1] == arg0) {
                return pair[0];
            }
        }
        return arg0;
    }

    /** The other id of an item's CODE_PAIRS pair, or the id itself when it has none. */
    public static short alternateCode(short code) {
        for (short[] pair : CodeTables.CODE_PAIRS) {
            if (pair[0] == code) {
                return pair[1];
            }
            if (pair[1] == code) {
                return pair[0];
            }
        }
        return code;
    }

    /** Puts the text on the system clipboard through the activity's clipboard helper. */
    public static void copyToClipboard(String text) {
        ServiceRegistry2.soundPool.lifecycleHelper.copyText(text);
    }
}
