/*
 * Turns an on-screen touch stick and two buttons into key press and release events. layout sizes
 * and places the stick and buttons from the scale settings and the current screen size. update,
 * called repeatedly, reads the buttons and the stick's knob offset, turns the offset into an
 * angle, picks one direction sector through isInDirection and sends each key's change to the event
 * bus. The lastActive array and activeDirection carry state from one update call to the next. The
 * widget, style and sprite fields must be assigned before either method runs.
 */
package app.core;

public final class Joystick {
    static {
        ClassRegistry.register(Joystick.class);
    }

    public final Config6 host;
    public FocusState touchHandler;
    public Touchpad stick;
    public ViewportCamera baseSprite;
    public AdaptiveLayout screen;
    public StyledWidget primaryButton, secondaryButton;
    public SpriteBatch overlay;
    public Skin stickRing;
    public Vector2 stickPosition;
    public final Vector2 baseVector;
    public JoystickStyle output;
    public RectPainter[] directionSprites;

    public Joystick(FrameLoop host) {
        int initValue = DateFormats.initValue;
        baseVector = new Vector2();
        this.host = host;
    }

    public boolean touching = false;
    public float angle;
    public boolean downActive;
    public boolean upActive;
    public boolean leftActive;
    public boolean rightActive;
    /**
     * Index of the current direction sector (0, 1, 2 or 3), or -1 when none; isInDirection widens
     * the sector it names.
     */
    public byte activeDirection;
    public boolean swapped;
    // Last dispatched state of each key, so a key is only dispatched when it changes.
    // Index: 0=keyA, 1=keyB, 2=keyUp, 3=keyDown, 4=keyLeft, 5=keyRight
    public final boolean[] lastActive = new boolean[6];

    public float scale = 1;
    public float baseSize = 1;

    public final void layout() {

        screen.onResize(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
        swapped = DateFormats.abReversed;
        scale = DateFormats.abScale;
        baseSize = DateFormats.dpadScale;
        float size = baseSize * 250f;
        stick.setBounds(25, 25, size, size);
        // The deadzone scales half the stick size by the configured ratio; with baseSize 1 and
        // ratio 0.2, size is 250 and the radius is 25.
        float deadzone = Math.min(size/2, size/2) * DateFormats.dpadDeadzoneRadius;
        if (deadzone < 0) {
            throw new IllegalArgumentException("deadzoneRadius must be > 0");
        }
        stick.radius = deadzone;
        stick.dirty = true;
        primaryButton.setSize(120 * scale, 120 * scale);
        secondaryButton.setSize(120 * scale, 120 * scale);
        // Replaces the position given by setBounds: x becomes 100 and y becomes the view height
        // minus the stick height minus 100.
        stick.setPosition(100, (int) screen.viewHeight - stick.height - 100);
        if (!DateFormats.abReversed) {
            // With a 1920-wide view and scale 1, primary lands at x 1500 and secondary at x 1650,
            // both at y equal to the view height minus 220.
            primaryButton.setPosition((int) screen.viewWidth - primaryButton.width - 30 - secondaryButton.width - 150, (int) screen.viewHeight - 220);
            secondaryButton.setPosition((int) screen.viewWidth - secondaryButton.width - 30 - 120, (int) screen.viewHeight - 220);
        } else {
            // The reversed layout puts secondary in the inner slot and primary in the outer one,
            // both at the view height minus 120 minus the button height.
            secondaryButton.setPosition((int) screen.viewWidth - secondaryButton.width - 30 - secondaryButton.width - 150, (int) screen.viewHeight - 120 - secondaryButton.height);
            primaryButton.setPosition((int) screen.viewWidth - primaryButton.width - 30 - 120, (int) screen.viewHeight - 120 - secondaryButton.height);
        }

    }

    public final void update() {
        boolean newA = touching && primaryButton.isTemporarilyActive();
        boolean newB = touching && secondaryButton.isTemporarilyActive();

        // A key is sent only when its pressed state differs from the last one sent, so holding a
        // button sends a single press.
        if (lastActive[0] != newA) {
            lastActive[0] = newA;
            AppState.eventBus.dispatchPrimary(DateFormats.keyA, newA);
        }
        if (lastActive[1] != newB) {
            lastActive[1] = newB;
            AppState.eventBus.dispatchPrimary(DateFormats.keyB, newB);
        }

        leftActive = false;
        upActive = false;
        downActive = false;
        rightActive = false;
        if (touching) {
            stickPosition.x = stick.knobDelta.x;
            stickPosition.y = stick.knobDelta.y;
            // Multiplying by 180/pi turns radians into degrees; negative results are moved into 0
            // to 360, so -90 becomes 270.
            angle = (float) Math.atan2(stickPosition.y, stickPosition.x) * 57.295776f;
            if (angle < 0)
                angle += 360f;

        }else{
            angle = 0;
        }
        // An angle of exactly 0, which is also the value when not touching, skips every sector
        // check, so all direction flags stay false.
        if (angle > 0) {
            // The first matching sector wins, in the order keyDown, keyLeft, keyRight, keyUp. Each
            // flag is sent under its own key below: upActive under keyDown, downActive under
            // keyLeft, leftActive under keyUp.
            if (isInDirection(DateFormats.keyDown)) {
                upActive = true;
                activeDirection = 3;
                output.first = directionSprites[3];
            } else if (isInDirection(DateFormats.keyLeft)) {
                downActive = true;
                activeDirection = 2;
                output.first = directionSprites[1];
            } else if (isInDirection(DateFormats.keyRight)) {
                rightActive = true;
                activeDirection = 1;
                output.first = directionSprites[2];
            } else if (isInDirection(DateFormats.keyUp)) {
                leftActive = true;
                activeDirection = 0;
                output.first = directionSprites[4];
            }
        }

        // DPAD states (only inject if changed)
        if (lastActive[2] != leftActive) {
            // Each direction is checked on its own, so every direction change is dispatched in
            // the same call.
            lastActive[2] = leftActive; AppState.eventBus.dispatchPrimary(DateFormats.keyUp, leftActive);
        }
        if (lastActive[3] != upActive) {
            lastActive[3] = upActive; AppState.eventBus.dispatchPrimary(DateFormats.keyDown, upActive);
        }
        if (lastActive[4] != downActive) {
            lastActive[4] = downActive; AppState.eventBus.dispatchPrimary(DateFormats.keyLeft, downActive);
        }
        if (lastActive[5] != rightActive) {
            lastActive[5] = rightActive; AppState.eventBus.dispatchPrimary(DateFormats.keyRight, rightActive);
        }

        // With no direction, the sprite at index 0 is shown, and activeDirection -1 makes the next
        // isInDirection call use zero slack.
        if (!leftActive && !upActive && !rightActive && !downActive) {
            output.first = directionSprites[0];
            activeDirection = -1;
            // Reset dpad states; A/B (lastActive[0], [1]) are left as they are
            lastActive[2] = false;
            lastActive[3] = false;
            lastActive[4] = false;
            lastActive[5] = false;
        }
    }

    /**
     * Tests whether the current angle falls in one direction's sector. Neighbouring sectors
     * overlap by one degree, for example keyDown 45 to 136 and keyLeft 135 to 226.
     */
    public final boolean isInDirection(int direction) {
        // While a direction is active, the slack widens its own sector and narrows the others.
        final int slack = activeDirection == -1 ? 0 : DateFormats.stickyDirectionalStrength;

        if (direction == DateFormats.keyDown) {
            if (activeDirection == 3) {
                // With keyDown active and a slack of 10, keyDown holds from 36 to 145, while
                // keyLeft's other branch only matches from 145 to 216.
                if ((angle >= (46 - slack)) && (angle <= (135 + slack))) return true;
            }
            if ((angle >= (45 + slack)) && (angle <= (136 - slack))) return true;
        }

        if (direction == DateFormats.keyLeft) {
            if (activeDirection == 2) {
                if ((angle >= (136 - slack)) && (angle <= (225 + slack))) return true;
            }
            if ((angle >= (135 + slack)) && (angle <= (226 - slack))) return true;
        }

        if (direction == DateFormats.keyRight) {
            if (activeDirection == 1) {
                // This sector wraps around 0, so its two bounds are joined with or rather than
                // and.
                if ((angle >= (316 - slack)) || (angle <= (45 + slack))) return true;
            }
            if ((angle >= (315 + slack)) || (angle <= (46 - slack))) return true;
        }

        if (direction == DateFormats.keyUp) {
            if (activeDirection == 0) {
                if ((angle >= (226 - slack)) && (angle <= (315 + slack))) return true;
            }
            if ((angle >= (225 + slack)) && (angle <= (316 - slack))) return true;
        }

        return false;
    }
}
