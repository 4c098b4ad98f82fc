package app.core;

import static android.view.MotionEvent.AXIS_HAT_X;
import static android.view.MotionEvent.AXIS_HAT_Y;
import static android.view.MotionEvent.AXIS_LTRIGGER;
import static android.view.MotionEvent.AXIS_RTRIGGER;
import static android.view.MotionEvent.AXIS_RZ;
import static android.view.MotionEvent.AXIS_X;
import static android.view.MotionEvent.AXIS_Y;
import static android.view.MotionEvent.AXIS_Z;

import android.view.InputDevice;
import android.view.InputDevice.MotionRange;

import com.badlogic.gdx.controllers.android.AndroidControllers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AndroidControllerDevice implements GameController, Hook {
    public final String deviceName;
    public final String uuid;
    public final ArrayBase listeners = new ArrayBase();
    public boolean hasHat;
    public boolean hasTriggers;
    // Joystick axis ids left after removing the hat and, with the new axis logic, the trigger axes
    public final int[] axesIds;
    /**
     * One slot per entry of axesIds, at the same index; values start at zero.
     */
    public final float[] axisValues;
    public final ArrayBase buttonState;
    /** Buttons held down now, each key code mapped to itself; the event queue adds and drops them. */
    public final IntIntMap buttons = new IntIntMap();
    public float axisX = 0;
    public float axisY = 0;
    public float axisZ = 0;
    public float axisRz = 0;

    public AndroidControllerDevice(int deviceId, String deviceName) {
        buttonState = new ArrayBase();
        this.deviceName = deviceName;
        this.uuid = UUID.randomUUID().toString();
        final InputDevice device = InputDevice.getDevice(deviceId);
        List<Integer> axes = new ArrayList<>();
        for (MotionRange motionRange : device.getMotionRanges()) {
            // Only ranges from joystick-class sources count, so other ranges on the device add no
            // axes.
            if ((motionRange.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
                axes.add(motionRange.getAxis());
            }
        }

        // The hat is removed only when both hat axes exist; a lone hat axis stays a regular axis.
        if (axes.contains(AXIS_HAT_X) && axes.contains(AXIS_HAT_Y)) {
            hasHat = true;
            // The Integer cast makes remove drop the value, not the element at that index.
            axes.remove((Integer)AXIS_HAT_X);
            axes.remove((Integer)AXIS_HAT_Y);
        }
        if (AndroidControllers.useNewAxisLogic) {
            if (axes.contains(AXIS_LTRIGGER) && axes.contains(AXIS_RTRIGGER)) {
                hasTriggers = true;
                axes.remove((Integer)AXIS_LTRIGGER);
                axes.remove((Integer)AXIS_RTRIGGER);
            }
            // Reinserting puts X and Y at indices 0 and 1, whatever order the device reported.
            if (axes.contains(AXIS_X) && axes.contains(AXIS_Y)) {
                axes.remove((Integer)AXIS_X);
                axes.remove((Integer)AXIS_Y);
                axes.add(0, AXIS_X);
                axes.add(1, AXIS_Y);
            }
            // Z and RZ go to indices 2 and 3 (or the end of a shorter list), right after X and Y
            // when those were moved to the front.
            if (axes.contains(AXIS_Z) && axes.contains(AXIS_RZ)) {
                axes.remove((Integer)AXIS_Z);
                axes.remove((Integer)AXIS_RZ);
                int zIndex = Math.min(2, axes.size());
                axes.add(zIndex, AXIS_Z);
                axes.add(zIndex + 1, AXIS_RZ);
            }
        }
        // Arrays follow the reordered list, so axis i has id axesIds[i].
        axesIds = new int[axes.size()];
        axisValues = new float[axes.size()];
        for (int ii = 0; ii < axesIds.length; ii++) {
            axesIds[ii] = axes.get(ii);
        }
    }

    /** Whether the button with the code is held: buttons holds it while it is down. */
    public final boolean isPressed(int buttonIndex) {
        return this.buttons.containsKey(buttonIndex);
    }

    public final InputMapping getMapping() {
        // Every device shares this one lazily created mapping.
        if (InputMapping.instance == null) {
            InputMapping.instance = new InputMapping();
        }
        return InputMapping.instance;
    }
}
