/*
 * Mutable record of a move from one holder and coordinate pair to another, printable with all six
 * fields.
 */
package app.core;

public final class ChangeInfo
{
    public Key oldHolder, newHolder;
    public int fromX, fromY, toX, toY;

    @Override
	public final String toString()
    {
        return "ChangeInfo{oldHolder=" + oldHolder + ", newHolder=" + newHolder + ", fromX=" + fromX + ", fromY=" + fromY + ", toX="
                + toX + ", toY=" + toY + "}";
    }
}
