/*
 * Mutable holder of one color's red, green and blue components, each stored as a byte.
 */
package app.core;

public final class RgbTriple {
    public byte redByte;
    public byte greenByte;
    public byte blueByte;
}
