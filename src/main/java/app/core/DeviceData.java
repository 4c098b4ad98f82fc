/*
 * Declares no fields or methods, so an instance carries no data.
 */
package app.core;

public class DeviceData {
}
