package app.core;

/**
 * An input event handed through the widget tree: a key or a pointer, with its position and state.
 */
public class KeyEvent2 {
    /** Set for a key or button going down (and its repeats), clear for it coming up. */
    public boolean pressed;

    /** Set when a held key repeats. */
    public boolean repeat;

    /** The platform's code of the key. */
    public int keyCode;

    /** The character a key event types; 0 for a key that types none. */
    public char keyChar;

    public boolean isPressed() {
        return pressed;
    }

    /** How many clicks in a row this press makes (1 for a single click, 2 for a double click). */
    public int clickCount;

    public boolean isRepeat() {
        return repeat;
    }

    /** The event's kind: 1-8 pointer kinds (3 pressed, 4 released), 9 key down, 10 key up. */
    public int type;

    /** The modifier keys held, as bits. */
    public int modifiers;

    public boolean isDown() {
        return pressed;
    }

    public TaskGraph source;

    /** A pointer event (as isTouch). */
    public boolean isMouseEvent() {
        return isTouch();
    }

    public int x;

    public int y;

    public InputDispatcher input;

    /** A pointer released (4) or a click (5, which a release also is). */
    public boolean isClick() {
        return type == 4 || type == 5;
    }

    /** The pointer button of a pointer event: 0 the left (or a touch), 1 the right. */
    public int button;

    /** Set for an event from a game controller, whose repeats the input checks debounce. */
    public boolean controller;

    public boolean isController() {
        return controller;
    }

    public boolean isKeyDown() {
        return pressed;
    }

    public Object getKind() {
        return null;
    }

    public Object getTextId() {
        return null;
    }

    public Object getArgs() {
        return null;
    }

    public byte getIndices() {
        return 0;
    }

    public short[] getCount() {
        return null;
    }

    public int pointer;

    public boolean isConsumed() {
        return consumed;
    }

    /** A pointer event (kinds 1-8): the view's pointers are fingers on the touch screen. */
    public boolean isTouch() {
        return type >= 1 && type <= 8;
    }

    public boolean isRelease() {
        return !pressed;
    }

    public boolean dragStart;

    /** The widget that took the event when a parent offered it down (Widget.handleInput); null when the widget it went to took it itself. */
    public Widget taker;

    public boolean consumed;

    public int mouseX;

    public int mouseY;

    public boolean isPress() {
        return pressed;
    }

    public int cellX;

    public int cellY;

    /** A pointer event (as isTouch): an item slot's release of button 0 runs its onClick. */
    public boolean isValid() {
        return isTouch();
    }

    /** A key coming up (10). */
    public boolean isKeyUp() {
        return type == 10;
    }

    /** Whether the key typed a character (character is set). */
    public boolean hasCharacter() {
        return this.character != 0;
    }

    public char character;

    public int scrollAmount;

    /** A key going down (9, with its repeats). */
    public boolean isKeyPressed() {
        return type == 9;
    }

    public int pointerX;

    public int pointerY;

    /** Whether a modifier key is held. */
    public boolean hasModifier() {
        return modifiers != 0;
    }

    public int targetId;

    public int mode;

    /** A pointer event (as isTouch). */
    public boolean isMouse() {
        return isTouch();
    }

    public int pointerIndex;

    /** A pointer event (as isTouch). */
    public boolean isPointer() {
        return isTouch();
    }

    /** A pointer moved while held down (6, a drag). */
    public boolean isDragging() {
        return type == 6;
    }

    public boolean moving;

    public boolean handled;
}
