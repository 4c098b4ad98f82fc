package app.core;

public class ActionTypes {
    public static ActionTypes ACTIVATE;

    public static ActionTypes NEXT;

    public static ActionTypes LEFT;

    public static ActionTypes RIGHT;

    public static ActionTypes UP;

    public static ActionTypes DOWN;

    public static ActionTypes CONFIRM;

    public static ActionTypes ACTION_1;

    public static ActionTypes ACTION_2;

    public static ActionTypes ACTION_3;

    public static ActionTypes ACTION_4;

    public static ActionTypes ACTION_5;

    public static ActionTypes ACTION_6;

    public static ActionTypes ACCEPT;

    public static ActionTypes FIRST;

    public static ActionTypes SECOND;

    public static ActionTypes THIRD;

    public static ActionTypes FOURTH;

    public static ActionTypes FIFTH;

    public static ActionTypes SIXTH;

    public static ActionTypes SEVENTH;

    public static ActionTypes EIGHTH;

    public static ActionTypes NINTH;

    public static ActionTypes APPLY;

    public static ActionTypes OK;

    public static ActionTypes CANCEL;

    public static ActionTypes CLOSE;

    public static ActionTypes MOVE_LEFT;

    public static ActionTypes MOVE_RIGHT;

    public static ActionTypes OPEN_OPTIONS;

    public static ActionTypes OPEN_MENU;

    public static ActionTypes PREVIOUS;

    public static ActionTypes BACK;

    public static ActionTypes TOGGLE_SOCIAL;

    public static ActionTypes MENU;

    public static ActionTypes SELECT;

    public static ActionTypes SECONDARY;

    public static ActionTypes PREVIOUS_TAB;

    public static ActionTypes NEXT_TAB;

    public static ActionTypes PREV;

    public static ActionTypes TRAINER_CARD;

    public static ActionTypes SHOP;

    public static ActionTypes NONE;

    public static ActionTypes BUY;

    public static ActionTypes SELL;

    public static ActionTypes ACCEPT_ALT;

    public static ActionTypes BACK_ALT;

    public static ActionTypes CANCEL_ALL;

    public static ActionTypes NEXT_ALL;

    public static ActionTypes HIDE;

    public static ActionTypes TOGGLE;

    public static ActionTypes PAGE_UP;

    public static ActionTypes PAGE_DOWN;

    public static boolean isControllerMode() {
        return false;
    }

    public boolean matches(int arg0) {
        return false;
    }

    public static ActionTypes NEXT_SECTION;

    public static ActionTypes PREVIOUS_SECTION;

    public static boolean isNavigationKey(int arg0) {
        return false;
    }
}
