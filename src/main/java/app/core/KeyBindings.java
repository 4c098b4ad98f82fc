package app.core;

/** The key actions the party screen reads, under the names it reads them by (ActionTypes). */
public class KeyBindings {
    public static ActionTypes CONFIRM = ActionTypes.CONFIRM;

    public static ActionTypes TOGGLE_FILTER = ActionTypes.TOGGLE;

    public static ActionTypes NEXT_PAGE = ActionTypes.NEXT_PAGE;

    public static ActionTypes PREVIOUS_PAGE = ActionTypes.PREV_PAGE;

    public static ActionTypes BACK = ActionTypes.BACK;

    public static ActionTypes UP = ActionTypes.UP;

    public static ActionTypes DOWN = ActionTypes.DOWN;

    public static ActionTypes LEFT = ActionTypes.LEFT;

    public static ActionTypes RIGHT = ActionTypes.RIGHT;

    /** The key that toggles the instance list; no control setting for it is named, so no key is bound. */
    public static ActionTypes TOGGLE_LIST = new ActionTypes(null);

    public static boolean isTextKey(int arg0) {
        return false;
    }
}
