/*
 * Binds one action to a controller button or to one direction of an axis. It can describe the
 * binding as text and test it against a controller hook. A null type means the action is unbound.
 */
package app.core;

public final class InputBinding {
    public final ActionTypes owner;
    public EntryKind type = null;
    public int buttonIndex;
    public int axisIndex;
    public boolean positive;

    public InputBinding(ActionTypes actionType) {
        owner = actionType;
    }

    public final String describe(Hook hook) {
        if (hook == null || this.type == null) {
            return "ERROR";
        }

        // The kind is translated through a switch map, where case 1 is a button and case 2 an
        // axis; for example, axis 3 bound positive reads Axis #3+.
        switch (SwitchMaps.entryKindOrdinals[type.kind]) {
            case 1:
                return "Button " + this.buttonIndex;
            case 2:
                return positive ? StringConcat.appendAndBuild(new StringBuilder("Axis #"), axisIndex, "+") :
                        StringConcat.appendAndBuild(new StringBuilder("Axis #"), axisIndex, "-");
            default:
                return "-";
        }
    }

    public final boolean isActive(Hook hook) {
        if (hook == null || this.type == null) {
            return false;
        }

        switch (SwitchMaps.entryKindOrdinals[type.kind]) {
            case 1:
                // For a bound entry the hook must be a controller device, or the cast throws.
                return ((AndroidControllerDevice) hook).isPressed(buttonIndex);
            case 2: {
                AndroidControllerDevice state = (AndroidControllerDevice) hook;
                // Axes outside the reported range read as centred
                float value = 0.0F;
                if (axisIndex >= 0 && axisIndex < state.axisValues.length) {
                    value = state.axisValues[axisIndex];
                }
                // Only a deflection past half in the bound direction counts: with positive set,
                // 0.6 is active while 0.4 and -0.9 are not.
                if (positive) {
                    return value > 0.5f;
                }
                return value < -0.5f;
            }
            default:
                return false;
        }
    }

    public final void bindAxis(int axisIndex, boolean positive) {
        this.type = EntryKind.AXIS;
        this.axisIndex = axisIndex;
        this.positive = positive;
    }

    public final void bindButton(int index) {
        // A negative index clears the binding and stores 0, so describe then returns ERROR and
        // isActive returns false.
        if (index < 0) {
            this.type = null;
            index = 0;
        } else {
            this.type = EntryKind.BUTTON;
        }
        this.buttonIndex = index;
    }
}
