package app.core;

import android.view.KeyEvent;

/**
 * The button and axis layout shared by every Android game controller.
 */
public final class InputMapping {
    /** The one mapping, made on first use. */
    public static InputMapping instance;

    /** Android's gamepad key codes for the face, shoulder, menu and stick buttons. */
    public final int buttonA = KeyEvent.KEYCODE_BUTTON_A;
    public final int buttonB = KeyEvent.KEYCODE_BUTTON_B;
    public final int buttonX = KeyEvent.KEYCODE_BUTTON_X;
    public final int buttonY = KeyEvent.KEYCODE_BUTTON_Y;
    public final int leftShoulder = KeyEvent.KEYCODE_BUTTON_L1;
    public final int rightShoulder = KeyEvent.KEYCODE_BUTTON_R1;
    public final int select = KeyEvent.KEYCODE_BUTTON_SELECT;
    public final int start = KeyEvent.KEYCODE_BUTTON_START;
    public final int leftThumb = KeyEvent.KEYCODE_BUTTON_THUMBL;
    public final int rightThumb = KeyEvent.KEYCODE_BUTTON_THUMBR;
    public final int leftTrigger = KeyEvent.KEYCODE_BUTTON_L2;
    public final int rightTrigger = KeyEvent.KEYCODE_BUTTON_R2;
    /** The triggers as buttons where they are not axes; on Android the same L2 and R2 keys. */
    public final int leftTriggerAlt = KeyEvent.KEYCODE_BUTTON_L2;
    public final int rightTriggerAlt = KeyEvent.KEYCODE_BUTTON_R2;

    /** Axis indices: the device puts X first and Y second, so the stick's horizontal and vertical axes are 0 and 1. */
    public final int primaryAxis = 0;
    public final int secondaryAxis = 1;
}
