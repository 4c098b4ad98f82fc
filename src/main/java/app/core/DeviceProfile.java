/*
 * Turns a game controller's button and axis events into key presses and releases on
 * AppState.eventBus. buildEntries fills the entries map, keyed by ActionTypes, with InputBindings
 * read from the host device's mapping; the button and axis callbacks then find the binding for an
 * index with findEntry and dispatch its owner's key code. For axes, activeFlags keeps two slots
 * per axis so that an event is sent only when a direction's active state flips. buildEntries and
 * the first constructor read host as an AndroidControllerDevice, which the name-only constructor
 * leaves null.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public final class DeviceProfile extends EmptyControllerListener {

    /**
     * Two slots per axis: index axis*2 tracks the binding whose positive flag is true and axis*2+1
     * the one whose flag is false. The name-only constructor leaves it null.
     */
    public boolean[] activeFlags;
    public final String deviceName;
    /**
     * Raw map from ActionTypes to InputBinding; a second put for the same action replaces the
     * earlier binding.
     */
    public final HashMap entries = new HashMap();
    public Hook host;

    public DeviceProfile(Hook hook, String deviceName) {
        host = hook;
        this.deviceName = deviceName;
        // Sized from the device's axis count, e.g. six axes give twelve flags.
        activeFlags = new boolean[((AndroidControllerDevice) hook).axisValues.length * 2];
    }

    public DeviceProfile(String deviceName) {
        this.deviceName = deviceName;
        host = null;
    }

    /**
     * Scans every binding linearly and returns the first whose type is entryKind and whose button
     * index, or axis index and direction, equals the arguments; null if none. negEnabled matters
     * only for axis bindings, and with two matches the winner depends on HashMap iteration order.
     */
    public final InputBinding findEntry(EntryKind entryKind, int indexXY, boolean negEnabled) {
        for (InputBinding e : (Collection<InputBinding>) entries.values()) {
            if (e.type == entryKind) {
                switch (entryKind.ordinal() + 1) { // 1 BUTTON, 2 AXIS
                    case 1:
                        if (e.buttonIndex == indexXY)
                            return e;
                        break;
                    case 2:
                        if (e.axisIndex == indexXY && negEnabled == e.positive)
                            return e;
                        break;
                }
            }
        }
        return null;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    /**
     * Splits the name at its last space into a prefix and a final word. Example: "Generic Gamepad
     * Pro" gives prefix "Generic Gamepad" (15 chars, over 8), so the result is "Generic... Pro";
     * "Pad One" has a 3-char prefix and is returned whole. A name without spaces keeps an empty
     * final word, so "Controller" becomes "Control... ".
     */
    public final String getDisplayName() {
        String deviceName = this.deviceName;
        String displayName = deviceName;
        String trunc = "";
        if (deviceName.contains(" ")) {
            trunc = deviceName.substring(deviceName.lastIndexOf(' '), deviceName.length()).trim();
            displayName = deviceName.substring(0, deviceName.lastIndexOf(' ')).trim();
        }
        // Lower-cases with Locale.ENGLISH so the match does not depend on the default locale; a
        // match returns the fixed prefix joined with the last word.
        if (this.deviceName.toLowerCase(Locale.ENGLISH).contains("xbox")) {
            return ConversionUtils.concatStrings("Xbox ", trunc);
        }
        if (displayName.length() > 8) {
            return displayName.substring(0, 7) + "... " + trunc;
        }
        // Short prefixes return the full original name, not the prefix.
        return deviceName;
    }

    @Override
    public final void buttonUp(AndroidControllerDevice controller, int index) {
        // Only button bindings react here; the key event carries false here and true in
        // buttonDown.
        InputBinding entry = findEntry(EntryKind.BUTTON, index, true);
        if (entry != null) {
            AppState.eventBus.dispatchKey(entry.owner.keyCode(), false);
        }
    }

    @Override
    public final void buttonDown(AndroidControllerDevice controller, int index) {
        // Button lookups ignore the direction flag, so passing true has no effect on which binding
        // is found.
        InputBinding entry = findEntry(EntryKind.BUTTON, index, true);
        if (entry != null) {
            AppState.eventBus.dispatchKey(entry.owner.keyCode(), true);
        }
    }

    @Override
    public final void axisMoved(AndroidControllerDevice controller, int index, float value) {
        int axisOffset = index * 2;
        // With no flag array there is nowhere to record state, so the event is dropped.
        if (activeFlags == null) {
            return;
        }
        for (int j = 0; j < 2; j++) {
            // j 0 asks for the binding whose positive flag is true and j 1 for the one with false;
            // either may be missing.
            InputBinding entry = findEntry(EntryKind.AXIS, index, j == 0);
            if (entry != null) {
                // The value argument is not read: each binding judges its own state from the
                // controller.
                boolean isActive = entry.isActive(controller);
                int stateIndex = axisOffset + j;
                // Only a change dispatches, so a direction that stays active across many events
                // sends one press, and one release when it turns inactive.
                if (activeFlags[stateIndex] != isActive) {
                    activeFlags[stateIndex] = isActive;
                    AppState.eventBus.dispatchKey(entry.owner.keyCode(), isActive);
                }
            }
        }
    }

    /**
     * Rebuilds every binding from the host's current mapping. Because put replaces by action,
     * calling it again overwrites rather than duplicates entries. Requires a non-null host.
     */
    public final void buildEntries() {
        ActionTypes actionType = ActionTypes.BUTTON_A;
        InputBinding entry = new InputBinding(actionType);
        entry.bindButton(((AndroidControllerDevice) host).getMapping().buttonA);
        entries.put(actionType, entry);

        ActionTypes actionType2 = ActionTypes.BUTTON_B;
        entry = new InputBinding(actionType2);
        entry.bindButton(((AndroidControllerDevice) host).getMapping().buttonB);
        entries.put(actionType2, entry);

        ActionTypes actionType3 = ActionTypes.BUTTON_X;
        entry = new InputBinding(actionType3);
        entry.bindButton(((AndroidControllerDevice) host).getMapping().buttonX);
        entries.put(actionType3, entry);

        ActionTypes actionType4 = ActionTypes.BUTTON_Y;
        entry = new InputBinding(actionType4);
        entry.bindButton(((AndroidControllerDevice) host).getMapping().buttonY);
        entries.put(actionType4, entry);

        if (((AndroidControllerDevice) host).axisValues.length > 0) {
            // Each stick gets two bindings on the same axis index, false for the _NEGATIVE action
            // and true for _POSITIVE, which is how findEntry tells the directions apart.
            ActionTypes xPosActionType = ActionTypes.PRIMARY_AXIS_NEGATIVE;
            InputBinding xPosEntry = new InputBinding(xPosActionType);
            xPosEntry.bindAxis(((AndroidControllerDevice) host).getMapping().primaryAxis,false);
            entries.put(xPosActionType, xPosEntry);

            ActionTypes yPosActionType = ActionTypes.PRIMARY_AXIS_POSITIVE;
            InputBinding yPosEntry = new InputBinding(yPosActionType);
            yPosEntry.bindAxis(((AndroidControllerDevice) host).getMapping().primaryAxis, true);
            entries.put(yPosActionType, yPosEntry);

            ActionTypes xNegActionType = ActionTypes.SECONDARY_AXIS_NEGATIVE;
            InputBinding xNegEntry = new InputBinding(xNegActionType);
            xNegEntry.bindAxis(((AndroidControllerDevice) host).getMapping().secondaryAxis, false);
            entries.put(xNegActionType, xNegEntry);

            ActionTypes yNegActionType = ActionTypes.SECONDARY_AXIS_POSITIVE;
            InputBinding yNegEntry = new InputBinding(yNegActionType);
            yNegEntry.bindAxis(((AndroidControllerDevice) host).getMapping().secondaryAxis, true);
            entries.put(yNegActionType, yNegEntry);

            // Reallocating clears any recorded axis states, so a direction that is still active is
            // dispatched again on its next event.
            activeFlags = new boolean[((AndroidControllerDevice) host).axisValues.length * 2];
        }

        ActionTypes leftShoulderActionType = ActionTypes.LEFT_SHOULDER;
        InputBinding leftShoulderEntry = new InputBinding(leftShoulderActionType);
        leftShoulderEntry.bindButton(((AndroidControllerDevice) host).getMapping().leftShoulder);
        entries.put(leftShoulderActionType, leftShoulderEntry);

        ActionTypes rightShoulderActionType = ActionTypes.RIGHT_SHOULDER;
        InputBinding rightShoulderEntry = new InputBinding(rightShoulderActionType);
        rightShoulderEntry.bindButton(((AndroidControllerDevice) host).getMapping().rightShoulder);
        entries.put(rightShoulderActionType, rightShoulderEntry);

        ActionTypes selectActionType = ActionTypes.SELECT;
        InputBinding selectEntry = new InputBinding(selectActionType);
        selectEntry.bindButton(((AndroidControllerDevice) host).getMapping().select);
        entries.put(selectActionType, selectEntry);

        ActionTypes startActionType = ActionTypes.START;
        InputBinding startEntry = new InputBinding(startActionType);
        startEntry.bindButton(((AndroidControllerDevice) host).getMapping().start);
        entries.put(startActionType, startEntry);

        ActionTypes leftThumbActionType = ActionTypes.LEFT_THUMB;
        InputBinding leftThumbEntry = new InputBinding(leftThumbActionType);
        leftThumbEntry.bindButton(((AndroidControllerDevice) host).getMapping().leftThumb);
        entries.put(leftThumbActionType, leftThumbEntry);

        ActionTypes rightThumbActionType = ActionTypes.RIGHT_THUMB;
        InputBinding rightThumbEntry = new InputBinding(rightThumbActionType);
        rightThumbEntry.bindButton(((AndroidControllerDevice) host).getMapping().rightThumb);
        entries.put(rightThumbActionType, rightThumbEntry);

        // On non-desktop platforms the triggers are the mapping's trigger buttons; on desktop,
        // devices with at least six axes read axes 4 and 5 in the positive direction, and others
        // fall back to the mapping's alternate trigger buttons.
        if (!AppState.isDesktop()) {
            ActionTypes leftTriggerActionType = ActionTypes.LEFT_TRIGGER;
            InputBinding leftTriggerEntry = new InputBinding(leftTriggerActionType);
            leftTriggerEntry.bindButton(((AndroidControllerDevice) host).getMapping().leftTrigger);
            entries.put(leftTriggerActionType, leftTriggerEntry);

            ActionTypes rightTriggerActionType = ActionTypes.RIGHT_TRIGGER;
            InputBinding rightTriggerEntry = new InputBinding(rightTriggerActionType);
            rightTriggerEntry.bindButton(((AndroidControllerDevice) host).getMapping().rightTrigger);
            entries.put(rightTriggerActionType, rightTriggerEntry);
        } else if (((AndroidControllerDevice) host).axisValues.length > 5) {
            ActionTypes leftTriggerActionType = ActionTypes.LEFT_TRIGGER;
            InputBinding leftTriggerEntry = new InputBinding(leftTriggerActionType);
            // Axis 4 uses activeFlags slots 8 and 9 and axis 5 slots 10 and 11, which exist
            // because this branch needs six or more axes.
            leftTriggerEntry.bindAxis(4, true);
            entries.put(leftTriggerActionType, leftTriggerEntry);

            ActionTypes rightTriggerActionType = ActionTypes.RIGHT_TRIGGER;
            InputBinding rightTriggerEntry = new InputBinding(rightTriggerActionType);
            rightTriggerEntry.bindAxis(5, true);
            entries.put(rightTriggerActionType, rightTriggerEntry);
        } else {
            ActionTypes leftTriggerActionType = ActionTypes.LEFT_TRIGGER;
            InputBinding leftTriggerEntry = new InputBinding(leftTriggerActionType);
            leftTriggerEntry.bindButton(((AndroidControllerDevice) host).getMapping().leftTriggerAlt);
            entries.put(leftTriggerActionType, leftTriggerEntry);

            ActionTypes rightTriggerActionType = ActionTypes.RIGHT_TRIGGER;
            InputBinding rightTriggerEntry = new InputBinding(rightTriggerActionType);
            rightTriggerEntry.bindButton(((AndroidControllerDevice) host).getMapping().rightTriggerAlt);
            entries.put(rightTriggerActionType, rightTriggerEntry);
        }
    }
}
