/*
 * Holds one static ACTION slot, which stays null until some code assigns it.
 */
package app.core;

public class PacketKind {
    public static PacketKind ACTION;
}
