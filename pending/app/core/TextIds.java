package app.core;

public class TextIds {
    public static int CANCEL;

    public static int RETURN;

    public static int rightButtonLabel;

    public static int LOADING;

    public static int noneLabel;

    public static int proceedLabel;

    public static int backLabel;
}
