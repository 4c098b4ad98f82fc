/*
 * Holds two static int fields, CANCEL and NONE_TEXT, both starting at 0.
 */
package app.core;

public class Ids {
    public static int CANCEL;

    public static int NONE_TEXT;
}
