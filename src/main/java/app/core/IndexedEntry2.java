/*
 * IndexedEntry subclass that only passes its index to the parent constructor.
 */
package app.core;

public final class IndexedEntry2 extends IndexedEntry {
	public IndexedEntry2(final int index) {
		super(index);
	}
}
