/*
 * Plain holder pairing a TreeMap of entries with a separately kept int size.
 */
package app.core;

import java.util.TreeMap;

public final class SortedMapHolder
{
	public TreeMap entries;
	public int size;
}
