/*
 * Enumerates six keyboard input types, from the default layout through URI entry.
 */
package app.core;

public enum KeyboardType {
    Default, NumberPad, PhonePad, Email, Password, URI
}
