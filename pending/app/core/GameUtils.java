package app.core;

public class GameUtils {
    public static short resolveItemId(short arg0) {
        return 0;
    }

    /** Puts the text on the system clipboard through the activity's clipboard helper. */
    public static void copyToClipboard(String text) {
        ServiceRegistry2.soundPool.lifecycleHelper.copyText(text);
    }
}
