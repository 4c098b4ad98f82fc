package app.core;

/**
 * The device part of a crash report (DeviceInfo holds its values).
 */
public abstract class DeviceBase {
}
