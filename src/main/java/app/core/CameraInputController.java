/*
 * Moves and turns a PoseNode camera from mouse drags, the scroll wheel and keys. touchDown records
 * which pointers are down in a bitmask and, when exactly one is down, stores the pressed button in
 * activePointer. touchDragged then uses that button to orbit (panButton), slide (button 0) or push
 * along the view direction (zoomButton), scaled by drag distance as a fraction of screen size.
 * scrolled and applyMove also push along the view direction, and the key handlers only record
 * pressed flags. Every handler does nothing while isEnabled is false, which includes the starting
 * state, since enabled begins false.
 */
package app.core;

public final class CameraInputController
        extends GestureDetector {
    /**
     * Button of the single pressed pointer that drives drags, or -1 when no drag should move the
     * camera.
     */
    public int activePointer;
    /**
     * One bit per pointer index that is currently down.
     */
    public int pointerMask;
    public final PoseNode controllerHost;
    public float lastX;
    public float lastY;
    public final int forwardKey;
    public final int backKey;
    public final int leftKey;
    public final int rightKey;
    public boolean forwardPressed;
    public boolean backPressed;
    public boolean leftPressed;
    public boolean rightPressed;
    public final float rotateSpeed;
    public final float moveSpeed;
    public final float zoomSpeedFactor;
    public boolean enabled;
    public boolean touchDown;
    public final int upKey;
    public final int downKey;
    public boolean upPressed;
    public boolean downPressed;
    public final float scrollSpeed;
    public final boolean autoUpdate;
    /**
     * Sum of the translations from sliding and zooming drags, added only while rotateEnabled or
     * zoomEnabled allows it.
     */
    public final Vector32 pendingTarget;
    public final boolean rotateEnabled;
    public final boolean zoomEnabled;
    /**
     * Scratch vectors reused by applyMove and touchDragged, so their contents are only valid
     * within one call.
     */
    public final Vector32 tmpVector;
    public final Vector32 tmpVector2;

    public CameraInputController(PoseNode camera) {
        super(new DragGesture());
        DragGesture gesture = (DragGesture) this.handler;
        this.panButton = 2;
        this.rotateSpeed = 90.0f;
        this.moveSpeed = 10.0f;
        this.zoomButton = 1;
        this.zoomSpeedFactor = -0.1f;
        this.scrollSpeed = 10.0f;
        this.autoUpdate = true;
        this.pendingTarget = new Vector32();
        this.rotateEnabled = true;
        this.zoomEnabled = true;
        this.forwardKey = 51;
        this.backKey = 47;
        this.leftKey = 29;
        this.rightKey = 32;
        this.upKey = 46;
        this.downKey = 34;
        // Starts disabled, so no input reaches the camera until enabled is set.
        this.enabled = false;
        this.activePointer = -1;
        this.tmpVector = new Vector32();
        this.tmpVector2 = new Vector32();
        gesture.listener = this;
        this.controllerHost = camera;
    }

    /**
     * Adds deltaZoom times the direction vector to the camera position and returns true, or
     * returns false without moving when disabled. For example, a scroll of 1 arrives as 1 * -0.1 *
     * 10 = -1, so the camera moves one direction length backwards.
     */
    public final boolean applyMove(float deltaZoom) {
        if (!this.isEnabled()) {
            return false;
        }
        PoseNode camera = this.controllerHost;
        Vector32 direction = camera.direction;
        Vector32 scaled = this.tmpVector;
        scaled.set(direction);
        scaled.scl(deltaZoom);
        camera.position.add(scaled);
        // autoUpdate is set to true in the constructor and is final, so the projection is always
        // refreshed after the move.
        if (this.autoUpdate) {
            this.controllerHost.updateProjection(true);
        }
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!this.isEnabled()) {
            return false;
        }
        // With a MapScreen open, drags left of permContainer, right of sectionContainer, or with y
        // below the map container's bottom are ignored and leave the camera alone.
        if (MapScreen.hasInstance()) {
            MapScreen g = MapScreen.instance;
            if (screenX < g.permContainer.left || screenX > g.sectionContainer.right || screenY < g.mapContainer.getBottom()) {
                return false;
            }
        }
        float x = screenX;
        float y = screenY;
        boolean result = super.touchDragged(x, y, pointer);
        // Camera drags run only when the gesture detector did not take the event and a button is
        // active.
        if (!result && this.activePointer >= 0) {
            int activeButton = this.activePointer;
            // Deltas are fractions of the network client's width and height, with the Y sign
            // flipped; for example, a 100-pixel drag right on a width of 1000 gives 0.1.
            float deltaXNorm = (x - this.lastX) / ServiceRegistry2.networkClient.width;
            float deltaYNorm = (this.lastY - y) / ServiceRegistry2.networkClient.height;
            // The last position is updated on every handled drag, so each event moves by the step
            // since the previous event, not since touchDown.
            this.lastX = x;
            this.lastY = y;
            if (activeButton == this.panButton) {
                // Orbits around the point one direction vector ahead of the camera: first a tilt
                // about a horizontal side axis, then a turn about world Y. With deltaXNorm 0.1 the
                // turn amount is 0.1 * -90 = -9.
                Vector32 tmp = this.tmpVector2;
                tmp.set(this.controllerHost.position);
                tmp.add(this.controllerHost.direction);
                Vector32 up = this.tmpVector;
                up.set(this.controllerHost.direction);
                up.crs(this.controllerHost.up);
                // Zeroing y before normalizing puts the tilt axis in the horizontal plane.
                up.y = 0.0f;
                PoseNode camera = this.controllerHost;
                up.nor();
                float amount = deltaYNorm * this.rotateSpeed;
                camera.rotate(tmp, up, amount);
                this.controllerHost.rotate(tmp, Vector32.UNIT_Y, deltaXNorm * -this.rotateSpeed);
            }
            else if (activeButton == 0) {
                // Slides sideways along direction x up by -deltaXNorm * moveSpeed, then along
                // world Z by deltaYNorm * moveSpeed; for example, 0.1 * 10 = 1 unit.
                PoseNode camera = this.controllerHost;
                Vector32 cross = this.tmpVector;
                cross.set(camera.direction);
                cross.crs(this.controllerHost.up);
                cross.nor();
                cross.scl(-deltaXNorm * this.moveSpeed);
                camera.position.add(cross);
                PoseNode camera3 = this.controllerHost;
                Vector32 step = this.tmpVector2;
                step.set(0.0f, 0.0f, deltaYNorm * this.moveSpeed);
                camera3.position.add(step);
                if (this.rotateEnabled) {
                    this.pendingTarget.add(cross);
                    this.pendingTarget.add(step);
                }
            }
            else if (activeButton == this.zoomButton) {
                // Zooms by moving along the view direction by deltaYNorm * moveSpeed.
                PoseNode camera = this.controllerHost;
                Vector32 dir = this.tmpVector;
                dir.set(camera.direction);
                dir.scl(deltaYNorm * this.moveSpeed);
                camera.position.add(dir);
                if (this.zoomEnabled) {
                    this.pendingTarget.add(dir);
                }
            }
            if (this.autoUpdate) {
                this.controllerHost.updateProjection(true);
            }
            // Returning true marks the drag as consumed by the camera.
            result = true;

        }
        return result;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (!this.isEnabled()) {
            return false;
        }
        if (MapScreen.hasInstance()) {
            MapScreen g = MapScreen.instance;
            if (screenX < g.permContainer.left || screenX > g.sectionContainer.right || screenY < g.mapContainer.getBottom()) {
                return false;
            }
        }
        // Each pointer sets its bit. A second finger makes the mask not a power of two, which
        // cancels any camera drag.
        this.pointerMask |= 1 << pointer;
        if (!MathUtils.isPowerOfTwo(this.pointerMask)) {
            this.activePointer = -1;
        }
        else if (this.activePointer < 0) {
            this.activePointer = button;
        }
        this.lastX = screenX;
        this.lastY = screenY;
        super.touchDown(screenX, screenY, pointer, button);
        // Returns false even after recording the press, so other processors also receive it.
        return false;
    }

    @Override
    public final boolean scrolled(float amount, float amountZoom) {
        if (!this.isEnabled()) {
            return false;
        }
        // Every scroll marks the data store dirty and saves it before moving the camera.
        ServiceRegistry2.dataStore.markDirty();
        ServiceRegistry2.dataStore.save();
        // Uses amountZoom, not amount.
        return this.applyMove(amountZoom * this.zoomSpeedFactor * this.moveSpeed);
    }

    @Override
    public final boolean keyDown(int keycode) {
        if (this.isEnabled()) {
            // Key code 0 sets the touchDown flag that touchUp reports as handled.
            if (keycode == 0) {
                this.touchDown = true;
            }
            if (keycode == this.forwardKey) {
                this.forwardPressed = true;
            }
            else if (keycode == this.backKey) {
                this.backPressed = true;
            }
            else if (keycode == this.leftKey) {
                this.leftPressed = true;
            }
            else if (keycode == this.rightKey) {
                this.rightPressed = true;
            }
            else if (keycode == this.upKey) {
                this.upPressed = true;
            }
            // downKey is checked outside the else-if chain, but all the key codes differ, so a key
            // changes at most one direction flag.
            if (keycode == this.downKey) {
                this.downPressed = true;
            }
        }
        // Keys are never consumed, so other processors still get them.
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        if (this.isEnabled()) {
            // Releasing key code 0 also ends any camera drag in progress.
            if (keycode == 0) {
                this.touchDown = false;
                this.activePointer = -1;
            }
            if (keycode == this.forwardKey) {
                this.forwardPressed = false;
            }
            else if (keycode == this.backKey) {
                this.backPressed = false;
            }
            else if (keycode == this.leftKey) {
                this.leftPressed = false;
            }
            else if (keycode == this.rightKey) {
                this.rightPressed = false;
            }
            else if (keycode == this.upKey) {
                this.upPressed = false;
            }
            if (keycode == this.downKey) {
                this.downPressed = false;
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!this.isEnabled()) {
            return false;
        }
        // Clears this pointer's bit; lifting any pointer ends the camera drag, even if other
        // pointers remain down.
        this.pointerMask &= ~(1 << pointer);
        MathUtils.isPowerOfTwo(this.pointerMask);
        this.activePointer = -1;
        // Reports the event as handled when the gesture detector consumed it or while key code 0
        // is held.
        return super.touchUp(screenX, screenY, pointer, button) || this.touchDown;

    }

    /**
     * Returns false while App.instance.paused is set, otherwise the enabled flag; every input
     * handler here checks this first.
     */
    public final boolean isEnabled() {
        if (App.instance.paused) {
            return false;
        }
        return this.enabled;
    }

    /**
     * Button that orbits during drags (2); zoomButton (1) pushes along the view direction, and
     * button 0 slides.
     */
    public final int panButton;
    public final int zoomButton;
}
