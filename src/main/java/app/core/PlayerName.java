/*
 * Holds one public byte id, which stays 0 until code sets it.
 */
package app.core;

public class PlayerName {
    public byte id;
}
