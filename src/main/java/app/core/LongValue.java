/*
 * Mutable serializable holder of one long whose text form is its decimal value.
 */
package app.core;

import java.io.Serializable;

public final class LongValue implements Serializable {

	public long value;

	@Override
	public final String toString() {
		return String.valueOf(value);
	}
}
