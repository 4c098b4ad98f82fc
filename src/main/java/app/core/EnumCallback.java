/*
 * Single-method callback that receives an Enum value when notified.
 */
package app.core;

public interface EnumCallback {
    void onEnumChanged(Enum value);
}
