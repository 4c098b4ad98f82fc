/*
 * Copies a Widget's x, y or alpha into and out of float arrays, selected by the state code.
 */
package app.core;

/**
 * A widget's tween values. Types: 1 = x, 2 = y, 3 = x and y, 4 = alpha.
 */
public final class FloatPropertyAccessor implements BufferProcessor {
	/**
	 * Returns the count of floats written; an unknown state writes none and returns 0.
	 */
	@Override
	public final int readChunk(Object target, int state, float[] out) {
		Widget e = (Widget) target;
		int n = 0;
		switch (state) {
		case 1:
			out[0] = e.x;
			n = 1;
			break;
		case 2:
			out[0] = e.y;
			n = 1;
			break;
		case 3:
			out[0] = e.x;
			out[1] = e.y;
			n = 2;
			break;
		case 4:
			out[0] = e.alpha;
			n = 1;
			break;
		}
		return n;
	}

	@Override
	public final void writeChunk(Object target, int state, float[] in) {
		Widget e = (Widget) target;
		switch (state) {
		case 1:
			// Positions are truncated toward zero, so 3.9 becomes 3.
			e.x = (int) in[0];
			break;
		case 2:
			e.y = (int) in[0];
			break;
		case 3:
			e.x = (int) in[0];
			e.y = (int) in[1];
			break;
		case 4:
			e.alpha = in[0];
			break;
		}
	}
}
