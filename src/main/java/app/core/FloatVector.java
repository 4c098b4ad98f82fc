package app.core;

public final class FloatVector extends TintHolder {
	/**
	 * Same as passing an empty float array.
	 */
	public FloatVector() {
		this(new float[0]);
	}

	public FloatVector(float[] vector) {
		// The polygon is built and then discarded.
		new Polygon(vector);
	}

	/**
	 * The polygon argument is not stored.
	 */
	public FloatVector(Polygon polygon) {
	}
}
