/*
 * Wire reader that answers every field lookup with maxSize and resolves indexed lookups through a
 * repository chosen by minSize.
 */
package app.core;

public final class MeasuredSpan extends WireReader {
	public final int minSize, maxSize;
	public MeasuredSpan(ClassTable reader, int defaultValue, int minSize, int maxSize) {
		super(reader, defaultValue);
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	@Override public final int extractFieldValue (int constantPoolIndex) {
		return maxSize;
	}

	@Override public final int extractIndexedValue(int constantPoolIndex) {
		// A minSize of 4110 picks repository 2.
		return ComponentHolder.getRepository(minSize - 4108).valueAt(constantPoolIndex);
	}
}
