package app.core;

public class KeyBindings {
    public static ActionTypes CONFIRM;

    public static ActionTypes TOGGLE_FILTER;

    public static ActionTypes NEXT_PAGE;

    public static ActionTypes PREVIOUS_PAGE;

    public static AvatarPart BACK;

    public static ActionTypes UP;

    public static ActionTypes DOWN;

    public static ActionTypes LEFT;

    public static ActionTypes RIGHT;

    public static int TOGGLE_LIST;

    public static boolean isTextKey(int arg0) {
        return false;
    }
}
