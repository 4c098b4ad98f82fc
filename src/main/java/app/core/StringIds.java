/*
 * Mutable static int fields that name texts by number; each is 0 until assigned.
 */
package app.core;

public class StringIds {
    public static int INDEX_CANCEL;

    public static int INDEX_CLOSE;

    public static int CANCEL;

    public static int UPDATER_DISABLED;

    public static int NOT_ENOUGH_STORAGE;

    public static int confirmLabel;

    public static int cancelLabel;

    public static int CONFIRM;
}
