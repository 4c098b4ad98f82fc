/*
 * Plain data holder with two short arrays and two strings.
 */
package app.core;

public final class SpriteData2 {
    public short[] primaryShorts;
    public short[] secondaryShorts;
    public String name;
    public String text;
}
