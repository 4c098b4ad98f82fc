package app.core;

/**
 * An input action (confirm, cancel, a direction, a hotbar slot...). Each action reads the key
 * code bound to it from the control settings in DateFormats, so a changed binding counts at once;
 * an action with no binding setting matches no key.
 */
public class ActionTypes {
    public static final ActionTypes ACTIVATE = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes NEXT = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes LEFT = new ActionTypes(new KeyBinding("keyLeft", 21));
    public static final ActionTypes RIGHT = new ActionTypes(new KeyBinding("keyRight", 22));
    public static final ActionTypes UP = new ActionTypes(new KeyBinding("keyUp", 19));
    public static final ActionTypes DOWN = new ActionTypes(new KeyBinding("keyDown", 20));
    public static final ActionTypes CONFIRM = new ActionTypes(new KeyBinding("keyA", 54));
    /**
     * The keys the player walks the map with (FrameLoop): B runs, up, down, left and right step
     * (moves 1, 0, 2, 3), A talks to what the player faces.
     */
    public static final ActionTypes ACTION_1 = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes ACTION_2 = new ActionTypes(new KeyBinding("keyUp", 19));
    public static final ActionTypes ACTION_3 = new ActionTypes(new KeyBinding("keyDown", 20));
    public static final ActionTypes ACTION_4 = new ActionTypes(new KeyBinding("keyLeft", 21));
    public static final ActionTypes ACTION_5 = new ActionTypes(new KeyBinding("keyRight", 22));
    public static final ActionTypes ACTION_6 = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes ACCEPT = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes FIRST = new ActionTypes(new KeyBinding("hotbar1", 8));
    public static final ActionTypes SECOND = new ActionTypes(new KeyBinding("hotbar2", 9));
    public static final ActionTypes THIRD = new ActionTypes(new KeyBinding("hotbar3", 10));
    public static final ActionTypes FOURTH = new ActionTypes(new KeyBinding("hotbar4", 11));
    public static final ActionTypes FIFTH = new ActionTypes(new KeyBinding("hotbar5", 12));
    public static final ActionTypes SIXTH = new ActionTypes(new KeyBinding("hotbar6", 13));
    public static final ActionTypes SEVENTH = new ActionTypes(new KeyBinding("hotbar7", 14));
    public static final ActionTypes EIGHTH = new ActionTypes(new KeyBinding("hotbar8", 15));
    public static final ActionTypes NINTH = new ActionTypes(new KeyBinding("hotbar9", 16));
    public static final ActionTypes APPLY = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes OK = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes CANCEL = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes CLOSE = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes MOVE_LEFT = new ActionTypes(new KeyBinding("keyLeft", 21));
    public static final ActionTypes MOVE_RIGHT = new ActionTypes(new KeyBinding("keyRight", 22));
    public static final ActionTypes OPEN_OPTIONS = new ActionTypes(null);
    public static final ActionTypes OPEN_MENU = new ActionTypes(new KeyBinding("gameMenu", 32));
    public static final ActionTypes PREVIOUS = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes BACK = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes TOGGLE_SOCIAL = new ActionTypes(new KeyBinding("friendList", 50));
    public static final ActionTypes MENU = new ActionTypes(new KeyBinding("gameMenu", 32));
    public static final ActionTypes SELECT = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes SECONDARY = new ActionTypes(new KeyBinding("keyX", 47));
    public static final ActionTypes PREVIOUS_TAB = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes NEXT_TAB = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes PREV = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes TRAINER_CARD = new ActionTypes(new KeyBinding("trainer", 31));
    public static final ActionTypes SHOP = new ActionTypes(null);
    public static final ActionTypes NONE = new ActionTypes(null);
    public static final ActionTypes BUY = new ActionTypes(null);
    public static final ActionTypes SELL = new ActionTypes(null);
    public static final ActionTypes ACCEPT_ALT = new ActionTypes(null);
    public static final ActionTypes BACK_ALT = new ActionTypes(null);
    public static final ActionTypes CANCEL_ALL = new ActionTypes(null);
    public static final ActionTypes NEXT_ALL = new ActionTypes(null);
    public static final ActionTypes HIDE = new ActionTypes(new KeyBinding("hideGui", 142));
    public static final ActionTypes TOGGLE = new ActionTypes(null);
    public static final ActionTypes PAGE_UP = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes PAGE_DOWN = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes NEXT_SECTION = new ActionTypes(null);
    public static final ActionTypes PREVIOUS_SECTION = new ActionTypes(null);
    public static final ActionTypes DEFAULT = new ActionTypes(null);
    public static final ActionTypes ROW_UP = new ActionTypes(new KeyBinding("keyUp", 19));
    public static final ActionTypes ROW_DOWN = new ActionTypes(new KeyBinding("keyDown", 20));
    public static final ActionTypes SELECT_ALL = new ActionTypes(null);
    public static final ActionTypes ACTION_CONFIRM = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes ACTION_CANCEL = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes CONFIRM_KEY = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes SUBMIT = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes USE = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes BUTTON_A = new ActionTypes(new KeyBinding("keyA", 54));
    public static final ActionTypes BUTTON_B = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes BUTTON_X = new ActionTypes(new KeyBinding("keyX", 47));
    public static final ActionTypes BUTTON_Y = new ActionTypes(new KeyBinding("keyY", 29));

    /**
     * The bindings CharTest kinds 0 to 7 test a key against, in the order the settings keep the
     * keys: a, b, x, y, up, down, left, right.
     */
    public static final ActionTypes kind0Chars = BUTTON_A, kind1Chars = BUTTON_B, kind2Chars = BUTTON_X,
            kind3Chars = BUTTON_Y, kind4Chars = UP, kind5Chars = DOWN, kind6Chars = LEFT, kind7Chars = RIGHT;
    public static final ActionTypes FOCUS_CANCEL = new ActionTypes(new KeyBinding("keyB", 52));
    public static final ActionTypes MOVE_UP = new ActionTypes(new KeyBinding("keyUp", 19));
    public static final ActionTypes MOVE_DOWN = new ActionTypes(new KeyBinding("keyDown", 20));
    public static final ActionTypes NEXT_PAGE = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes PREV_PAGE = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes SLOT_NEXT = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes SLOT_PREVIOUS = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes TARGET_NEXT = new ActionTypes(new KeyBinding("next", 93));
    public static final ActionTypes TARGET_PREVIOUS = new ActionTypes(new KeyBinding("previous", 92));
    public static final ActionTypes INVENTORY = new ActionTypes(new KeyBinding("bag", 30));
    public static final ActionTypes SCREENSHOT = new ActionTypes(new KeyBinding("screenshot", 141));
    public static final ActionTypes START = new ActionTypes(new KeyBinding("gameMenu", 32));
    /** Enter and space as the keyboard reports them (Android key codes 66 and 62). */
    public static final ActionTypes KEY_ENTER = new ActionTypes(new KeyBinding(null, 66));
    public static final ActionTypes KEY_SPACE = new ActionTypes(new KeyBinding(null, 62));
    public static final ActionTypes ALT_CONFIRM = new ActionTypes(null);
    public static final ActionTypes ALT_CONFIRM_KEY = new ActionTypes(null);
    public static final ActionTypes NEXT_ALT = new ActionTypes(null);
    public static final ActionTypes PREVIOUS_ALT = new ActionTypes(null);
    public static final ActionTypes INCREASE = new ActionTypes(null);
    public static final ActionTypes INCREASE_ALT = new ActionTypes(null);
    public static final ActionTypes DECREASE = new ActionTypes(null);
    public static final ActionTypes DECREASE_ALT = new ActionTypes(null);
    public static final ActionTypes CAMERA_UP = new ActionTypes(null);
    public static final ActionTypes CAMERA_DOWN = new ActionTypes(null);
    public static final ActionTypes CAMERA_LEFT = new ActionTypes(null);
    public static final ActionTypes CAMERA_RIGHT = new ActionTypes(null);
    public static final ActionTypes CHAT = new ActionTypes(null);
    public static final ActionTypes ATTACK = new ActionTypes(null);
    public static final ActionTypes JUMP = new ActionTypes(null);
    public static final ActionTypes RUN = new ActionTypes(null);
    public static final ActionTypes MAP = new ActionTypes(null);
    public static final ActionTypes PAUSE = new ActionTypes(null);
    public static final ActionTypes SKILLS = new ActionTypes(null);
    public static final ActionTypes ROTATE_LEFT = new ActionTypes(null);
    public static final ActionTypes ROTATE_RIGHT = new ActionTypes(null);
    public static final ActionTypes ZOOM_IN = new ActionTypes(null);
    public static final ActionTypes ZOOM_OUT = new ActionTypes(null);
    /** Controller buttons and sticks: no controller is attached, so they match no key. */
    public static final ActionTypes LEFT_SHOULDER = new ActionTypes(null);
    public static final ActionTypes RIGHT_SHOULDER = new ActionTypes(null);
    public static final ActionTypes LEFT_TRIGGER = new ActionTypes(null);
    public static final ActionTypes RIGHT_TRIGGER = new ActionTypes(null);
    public static final ActionTypes LEFT_THUMB = new ActionTypes(null);
    public static final ActionTypes RIGHT_THUMB = new ActionTypes(null);
    public static final ActionTypes PRIMARY_AXIS_POSITIVE = new ActionTypes(null);
    public static final ActionTypes PRIMARY_AXIS_NEGATIVE = new ActionTypes(null);
    public static final ActionTypes SECONDARY_AXIS_POSITIVE = new ActionTypes(null);
    public static final ActionTypes SECONDARY_AXIS_NEGATIVE = new ActionTypes(null);

    /** Every action, in the order declared above; the controls settings walk it. */
    public static final ActionTypes[] VALUES_CACHED = {
            ACTIVATE, NEXT, LEFT, RIGHT, UP, DOWN, CONFIRM, ACTION_1, ACTION_2, ACTION_3, ACTION_4,
            ACTION_5, ACTION_6, ACCEPT, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH,
            EIGHTH, NINTH, APPLY, OK, CANCEL, CLOSE, MOVE_LEFT, MOVE_RIGHT, OPEN_OPTIONS,
            OPEN_MENU, PREVIOUS, BACK, TOGGLE_SOCIAL, MENU, SELECT, SECONDARY, PREVIOUS_TAB,
            NEXT_TAB, PREV, TRAINER_CARD, SHOP, NONE, BUY, SELL, ACCEPT_ALT, BACK_ALT, CANCEL_ALL,
            NEXT_ALL, HIDE, TOGGLE, PAGE_UP, PAGE_DOWN, NEXT_SECTION, PREVIOUS_SECTION, DEFAULT,
            ROW_UP, ROW_DOWN, SELECT_ALL, ACTION_CONFIRM, ACTION_CANCEL, CONFIRM_KEY, SUBMIT, USE,
            BUTTON_A, BUTTON_B, BUTTON_X, BUTTON_Y, FOCUS_CANCEL, MOVE_UP, MOVE_DOWN, NEXT_PAGE,
            PREV_PAGE, SLOT_NEXT, SLOT_PREVIOUS, TARGET_NEXT, TARGET_PREVIOUS, INVENTORY,
            SCREENSHOT, START, KEY_ENTER, KEY_SPACE, ALT_CONFIRM, ALT_CONFIRM_KEY, NEXT_ALT,
            PREVIOUS_ALT, INCREASE, INCREASE_ALT, DECREASE, DECREASE_ALT, CAMERA_UP, CAMERA_DOWN,
            CAMERA_LEFT, CAMERA_RIGHT, CHAT, ATTACK, JUMP, RUN, MAP, PAUSE, SKILLS, ROTATE_LEFT,
            ROTATE_RIGHT, ZOOM_IN, ZOOM_OUT, LEFT_SHOULDER, RIGHT_SHOULDER, LEFT_TRIGGER,
            RIGHT_TRIGGER, LEFT_THUMB, RIGHT_THUMB, PRIMARY_AXIS_POSITIVE, PRIMARY_AXIS_NEGATIVE,
            SECONDARY_AXIS_POSITIVE, SECONDARY_AXIS_NEGATIVE
    };

    /** The key setting bound to the action; null when the action has no binding. */
    public final KeyBinding binding;

    /** The key code the action is bound to before the settings change it; 0 with no binding. */
    public final int defaultKeyCode;

    /** The text id of the action's name in the controls settings, and what follows the name. */
    public int labelId;
    public String labelSuffix = "";

    public ActionTypes(KeyBinding binding) {
        this.binding = binding;
        this.defaultKeyCode = binding != null ? binding.defaultKeyCode : 0;
    }

    /** No controller is attached to this client, so navigation always comes from keys. */
    public static boolean isControllerMode() {
        return false;
    }

    /**
     * Whether the key code is the one bound to this action; code 0 (no key) never matches.
     */
    public boolean matches(int code) {
        return binding != null && code != 0 && code == binding.getAsInt();
    }

    /** The key code bound to the action now; 0 when it has no binding. */
    public int keyCode() {
        return binding != null ? binding.getAsInt() : 0;
    }

    /**
     * Whether the controls settings list the action: each key setting once, under the first action
     * bound to it (several actions share keyA, keyB, next, previous...), as the settings' save
     * writes each row's key into its action's setting; a fixed key (no setting) is not listed.
     */
    public boolean isVisible() {
        if (binding == null || binding.setting == null) {
            return false;
        }
        for (ActionTypes action : VALUES_CACHED) {
            if (action.binding != null && binding.setting.equals(action.binding.setting)) {
                return action == this;
            }
        }
        return false;
    }

    /**
     * Whether the key code is bound to one of the four directions.
     */
    public static boolean isNavigationKey(int code) {
        return UP.matches(code) || DOWN.matches(code) || LEFT.matches(code) || RIGHT.matches(code);
    }
}
