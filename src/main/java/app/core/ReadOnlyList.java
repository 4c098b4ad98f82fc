/*
 * Random-access form of UnmodifiableList over an IntAddable; serialization writes a plain
 * UnmodifiableList over the same delegate instead.
 */
package app.core;

import java.util.RandomAccess;

public final class ReadOnlyList extends UnmodifiableList implements RandomAccess {

	private static final long serialVersionUID = -2542308836966382001L;

	private Object writeReplace() {
		return new UnmodifiableList(delegate2);
	}

	public ReadOnlyList(IntAddable list) {
		super(list);
	}
}
