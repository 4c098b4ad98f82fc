/*
 * Base for objects that compute an int from a BufferSource; the final clone() gives a shallow
 * field copy through Object.clone.
 */
package app.core;

public abstract class Evaluable implements Cloneable {
	public abstract int evaluate(final BufferSource bufferSource);

	@Override
	public final Evaluable clone() {
		Evaluable evaluableCopy = null;

		try {
			evaluableCopy = (Evaluable)super.clone();
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return evaluableCopy;
	}
}
