package app.core;

public class KeyBindings {
    public static ActionTypes CONFIRM;

    public static int TOGGLE_FILTER;

    public static int NEXT_PAGE;

    public static int PREVIOUS_PAGE;

    public static EquipmentSlot BACK;

    public static ActionTypes UP;

    public static ActionTypes DOWN;

    public static ActionTypes LEFT;

    public static ActionTypes RIGHT;

    public static int TOGGLE_LIST;

    public static boolean isTextKey(int arg0) {
        return false;
    }
}
