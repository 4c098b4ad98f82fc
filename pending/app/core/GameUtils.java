package app.core;

public class GameUtils {
    public static short resolveItemId(short arg0) {
        return 0;
    }
}
