/*
 * Plain holder of a profile's kind, priority and tier bytes plus its ShapeParams entries.
 */
package app.core;

public final class ProfileData {
	public byte kind;
	public ShapeParams[] entries;
	public byte priority;
	public byte tier;
}
