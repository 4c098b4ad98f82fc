/*
 * Holds one shared StateHolder constant named "nfc" with value 0.
 */
package app.core;

public abstract class ChannelTypes {
    public static final StateHolder NFC = new StateHolder("nfc", 0);
}
