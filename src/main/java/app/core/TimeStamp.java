/*
 * Mutable holder for a single long timestamp; nothing here fixes its unit.
 */
package app.core;

public final class TimeStamp
{
	public long timestamp;
}
