/*
 * Listens for controller connect and disconnect events, registering new devices with
 * ControllerRegistry and, on disconnect, reporting the detach and unlinking the device from its
 * profile.
 */
package app.core;

import java.util.Arrays;

public final class ControllerDetachHandler extends EmptyControllerListener {

    @Override
    public final void connected(AndroidControllerDevice device) {
        ControllerRegistry.attach(device);
    }

    @Override
    public final void disconnected(AndroidControllerDevice device) {
        var mapping = (DeviceProfile) ControllerRegistry.mappings.get(device);
        // Devices that have no profile in mappings are ignored.
        if (mapping == null) return;

        String uid = device.uuid;
        String deviceName = mapping.deviceName;
        ControllerRegistry.log.info("Controller {} detached. {}", deviceName, uid);
        App app = App.instance;
        if (app != null) {
            app.showMessage(Strings2.format(1396, device.deviceName));
        }

        // Only when the profile is still hosted by this device are its host and all active flags
        // cleared and the mapping removed; otherwise the entry stays.
        if (mapping.host == device) {
            mapping.host = null;
            boolean[] activeFlags = mapping.activeFlags;
            Arrays.fill(activeFlags, false);
            ControllerRegistry.mappings.remove(device);
        }
    }
}
