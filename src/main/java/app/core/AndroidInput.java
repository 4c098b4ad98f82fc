package app.core;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

/**
 * The activity's input session: key state from the render view, the sensors, the on-screen text
 * field opened for an InputContext, and keyboard changes reported by the display helper.
 */
public final class AndroidInput implements View.OnKeyListener, View.OnTouchListener {

    /** Gets the key code of a back gesture (4 is KEYCODE_BACK); the game loop sets it (Config6.create). */
    public interface KeyHandler {
        void handle(int keyCode);
    }

    public final GameActivity activity;
    public final Context hostContext;
    public final View hostView;
    public final LayoutConfig config;
    public final Handler uiHandler = new Handler();

    // Sensors, registered on resume and dropped on pause
    public SensorManager sensorManager;
    public SensorListener listenerA;
    public SensorListener listenerB;
    public SensorListener listenerC;
    public SensorListener listenerD;
    public boolean sensorsRegistered;
    public final float[] accelerometer = new float[3];
    public final float[] magneticField = new float[3];

    // Input events: their pool, the queue and the last event's time and counters
    public final InputEventPool pool = new InputEventPool(1);
    public final ArrayBase pending = new ArrayBase();
    public long timeNanos;
    public int countA;
    public int countB;
    public int flags;
    public int status;
    public boolean dirty;

    // Key state, by key code
    public final boolean[] pressed = new boolean[256];
    public final boolean[] justPressed = new boolean[256];
    public KeyHandler backHandler;

    // Touch state: which pointers are down (by pointer id) and where the last touch was
    public final boolean[] debugFlags = new boolean[20];
    public float mouseX;
    public float mouseY;

    // On-screen text field, built on first use over the content view
    public RelativeLayout container;
    public InputContext pendingContext;
    /** Gets the key and touch events; the world renderer puts a chain here. */
    public InputAdapter processor;

    public AndroidInput(GameActivity activity, Context context, View view, LayoutConfig config) {
        this.activity = activity;
        this.hostContext = context;
        this.hostView = view;
        this.config = config;
        view.setOnKeyListener(this);
        view.setOnTouchListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The back gesture (API 33 on) goes to the backHandler as the back key does.
        if (Build.VERSION.SDK_INT >= 33) {
            BackCompat.registerCallback(BackInvokeCompat.getBackInvokedDispatcher(activity), new BackInvokeCallback(new TaggedHolder(this)));
        }
    }

    /** Queues a press and release of the key given for the GUI, as onKey queues the view's keys. */
    public synchronized void queueKey(int keyCode) {
        for (int type = 9; type <= 10; type++) {
            KeyEvent2 key = new KeyEvent2();
            key.type = type;
            key.pressed = type == 9;
            key.keyCode = keyCode;
            this.pending.add(key);
        }
    }

    /**
     * Android input type for an InputContext kind: 1 number, 2 phone, 3 e-mail, 4 password, 5
     * address; anything else plain text.
     */
    public static int toInputType(int kind) {
        switch (kind) {
            case 1:
                return 2;      // TYPE_CLASS_NUMBER
            case 2:
                return 3;      // TYPE_CLASS_PHONE
            case 3:
                return 33;     // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            case 4:
                return 129;    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
            case 5:
                return 17;     // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI
            default:
                return 1;      // TYPE_CLASS_TEXT
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        this.timeNanos = System.nanoTime();
        this.countA++;
        if (keyCode < 0 || keyCode >= this.pressed.length) {
            return false;
        }
        synchronized (this) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!this.pressed[keyCode]) {
                    this.justPressed[keyCode] = true;
                }
                this.pressed[keyCode] = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                this.pressed[keyCode] = false;
            }
            // Queued for the GUI too (9 down, 10 up), with the character the key types.
            if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent2 key = new KeyEvent2();
                key.type = event.getAction() == KeyEvent.ACTION_DOWN ? 9 : 10;
                key.pressed = key.type == 9;
                key.repeat = event.getRepeatCount() > 0;
                key.keyCode = keyCode;
                key.keyChar = (char) event.getUnicodeChar();
                key.modifiers = this.getModifiers();
                this.pending.add(key);
            }
        }
        InputAdapter target = this.processor;
        if (target != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) target.keyDown(keyCode);
            else if (event.getAction() == KeyEvent.ACTION_UP) target.keyUp(keyCode);
        }
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP && this.backHandler != null) {
            this.backHandler.handle(4);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.timeNanos = System.nanoTime();
        this.countB++;
        int action = event.getActionMasked();
        int id = event.getPointerId(event.getActionIndex());
        synchronized (this) {
            if (id >= 0 && id < this.debugFlags.length) {
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    this.debugFlags[id] = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                        || action == MotionEvent.ACTION_CANCEL) {
                    this.debugFlags[id] = false;
                }
            }
            this.mouseX = event.getX();
            this.mouseY = event.getY();
            // Presses (type 3), releases (4) and moves of a pointer held down (6, a drag: one for
            // each pointer of the event) are queued for the GUI, in view pixels, with the modifier
            // keys held; the next frame maps them to GUI units and hands each to the widget under it.
            boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
            boolean move = action == MotionEvent.ACTION_MOVE;
            if (down || move || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                int first = move ? 0 : event.getActionIndex();
                for (int i = first; i < (move ? event.getPointerCount() : first + 1); i++) {
                    KeyEvent2 touch = new KeyEvent2();
                    touch.type = down ? 3 : move ? 6 : 4;
                    touch.pressed = down || move;
                    touch.pointer = event.getPointerId(i);
                    touch.x = (int) event.getX(i);
                    touch.y = (int) event.getY(i);
                    touch.modifiers = this.getModifiers();
                    this.pending.add(touch);
                }
            }
        }
        InputAdapter target = this.processor;
        if (target != null) {
            int x = (int) event.getX(event.getActionIndex());
            int y = (int) event.getY(event.getActionIndex());
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                target.touchDown(x, y, id, 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                target.touchUp(x, y, id, 0);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                target.touchCancelled(x, y, id, 0);
            } else if (action == MotionEvent.ACTION_MOVE) {
                target.touchDragged(x, y, id);
            }
        }
        // Taken: a view that leaves the press untaken gets none of the gesture's later events.
        return true;
    }

    /**
     * The modifier keys held, as an input event's modifier bits: shift 1 (left) and 8 (right), ctrl
     * 4 and 32 (the GUI reads 9 as shift and 36 as ctrl), and in the bits it reads together (0x612)
     * meta 2 and 16, alt 512 and 1024 (that split is chosen here; the code tests them only as one).
     */
    public final synchronized int getModifiers() {
        int[] keys = {59, 117, 113, 60, 118, 114, 57, 58};
        int[] bits = {1, 2, 4, 8, 16, 32, 512, 1024};
        int modifiers = 0;
        for (int i = 0; i < keys.length; i++) {
            if (this.pressed[keys[i]]) {
                modifiers |= bits[i];
            }
        }
        return modifiers;
    }

    /** The x of the last touch, in view pixels. */
    public final synchronized float getMouseX() {
        return this.mouseX;
    }

    /** The y of the last touch, in view pixels. */
    public final synchronized float getMouseY() {
        return this.mouseY;
    }

    public final synchronized boolean isKeyPressed(int keyCode) {
        return keyCode >= 0 && keyCode < this.pressed.length && this.pressed[keyCode];
    }

    /** True once for each press of the key. */
    public final synchronized boolean isKeyJustPressed(int keyCode) {
        if (keyCode < 0 || keyCode >= this.justPressed.length || !this.justPressed[keyCode]) {
            return false;
        }
        this.justPressed[keyCode] = false;
        return true;
    }

    /** Notes that the view changed; save() then asks for one frame. */
    public final void markDirty() {
        this.dirty = true;
    }

    public final void save() {
        if (this.dirty) {
            this.dirty = false;
            ServiceRegistry2.networkClient.requestRendering();
        }
    }

    /** The edit field, child 0 of the container; null until the field was first shown. */
    public final AutoCompleteTextView getEditText() {
        return this.container == null ? null : (AutoCompleteTextView) this.container.getChildAt(0);
    }

    public final boolean isShowing() {
        return this.container != null && this.container.getVisibility() == View.VISIBLE;
    }

    /** True when the field was closed again before the posted show ran. */
    public final boolean isDismissed() {
        return this.pendingContext == null;
    }

    /** Opens the on-screen text field for the context, on the UI thread. */
    public final void register(InputContext context) {
        this.pendingContext = context;
        this.uiHandler.post(new DispatchRunnable5(this, 6, context));
    }

    /** Closes the text field and hands its text back; fromUser and the check go to the editor. */
    public final void setActive(boolean fromUser, BoolCheck check) {
        this.uiHandler.post(new DispatchTask8(this, fromUser, check, 0));
    }

    /** A keyboard closed by the user closes the text field with it. */
    public final void onKeyboardChanged(boolean visible, int bottom, int left, int right) {
        if (!visible && this.isShowing()) {
            this.setActive(true, null);
        }
    }
}
