/*
 * Holds a title, a label and a count as plain mutable fields.
 */
package app.core;

public final class EntryInfo {

	public String title;

	public String label;

	public int count;
}
