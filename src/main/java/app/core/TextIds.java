/*
 * Holds sixteen public static int fields named for labels and messages; each starts at 0 and stays
 * writable by any code.
 */
package app.core;

public class TextIds {
    /**
     * Not final, so each read sees the value last stored.
     */
    public static int CANCEL;

    public static int RETURN;

    public static int rightButtonLabel;

    public static int LOADING;

    public static int noneLabel;

    public static int proceedLabel;

    public static int backLabel;

    public static int CANCEL_ICON;

    public static int titleId;

    public static int messageId;

    public static int secondButtonText;

    public static int buttonLabelId;

    public static int APPLY;

    public static int ON;

    public static int OFF;

    public static int CONFIRM;
}
