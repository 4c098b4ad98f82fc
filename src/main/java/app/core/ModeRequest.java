/*
 * Pairs a ColorMode with a short value; both start null and 0.
 */
package app.core;

public class ModeRequest {
    public ColorMode mode;

    public short value;
}
