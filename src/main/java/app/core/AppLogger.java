package app.core;

/**
 * The client's message output: lines for the user's console (write) and the log (info, error),
 * all sent to the platform log under one tag.
 */
public class AppLogger {
    public static final String TAG = "App";

    public void error(String arg0, Exception arg1) {
        android.util.Log.e(TAG, arg0, arg1);
    }

    public void info(String arg0) {
        android.util.Log.i(TAG, arg0);
    }

    public void info(String arg0, Integer arg1) {
        android.util.Log.i(TAG, arg0.replace("{}", String.valueOf(arg1)));
    }

    /** Writes one line of output. */
    public void write(String line) {
        android.util.Log.i(TAG, line);
    }
}
