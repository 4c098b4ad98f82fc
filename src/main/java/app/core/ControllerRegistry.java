package app.core;

import java.util.HashMap;

/**
 * The game controllers attached to the client and the key mapping (DeviceProfile) each one uses;
 * ControllerDetachHandler attaches and detaches them, the controls settings list them.
 */
public final class ControllerRegistry {
    public static final Logger2 log = LoggerFactory.getLogger(ControllerRegistry.class);

    /** Each attached controller's mapping, keyed by the controller. */
    public static final HashMap mappings = new HashMap();

    /** Gives a newly attached controller a mapping built from its buttons and axes. */
    public static void attach(AndroidControllerDevice device) {
        if (mappings.containsKey(device)) {
            return;
        }
        DeviceProfile mapping = new DeviceProfile(device, device.deviceName);
        mapping.buildEntries();
        device.listeners.add(mapping);
        mappings.put(device, mapping);
        log.info("Controller {} attached. {}", device.deviceName, device.uuid);
    }

    /** The controllers attached now. */
    public static ArrayBase instance() {
        ArrayBase attached = new ArrayBase();
        for (Object device : mappings.keySet()) {
            attached.add(device);
        }
        return attached;
    }
}
