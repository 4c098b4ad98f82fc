package app.core;

/**
 * A window opened on the server's request; closing it (TaskRunnable3 kind 3) tells the server
 * the dialog was closed without a choice.
 */
public class RequestJob extends Widget {
    public static final int DEFAULT_INDEX3 = 0;
}
