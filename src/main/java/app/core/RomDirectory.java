/*
 * Ordered list of BufferSlice entries with a label. size, index lookup and iteration all read
 * entries, and getEntry casts each element to BufferSlice.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public class RomDirectory implements Iterable  {
	public final ArrayList listeners = new ArrayList<>();
	public ArrayList entries = new ArrayList<>();
	public String label;
	public int count;

	public BufferSlice getEntry(int ix) {
		return (BufferSlice) entries.get(ix);
	}

	public int size() {
		return entries.size();
	}

	@Override
	public Iterator iterator() {
		return entries.iterator();
	}
}
