/*
 * Plain mutable holder for a position, a count and two texts.
 */
package app.core;

public final class ProfileData2 {
    public TimeSpan position;
    public int count;
    public String title;
    public String subtitle;
}
