/*
 * Creates the shared curve constants once, in the static block: a default Vector2, plus
 * ViewportScaler instances built with codes 0 to 8, of which only codes 0, 2 and 5 are kept in
 * fields. Subclasses produce a curve from two control points.
 */
package app.core;

public abstract class CurveTypes {
	public static final Vector2 LINEAR;
	public static final ViewportScaler ZERO;
	public static final ViewportScaler EASE_IN;
	public static final ViewportScaler EASE_OUT;

	public CurveTypes() {
	}

	public abstract Vector2 createCurve(float x1, float y1, float x2, float y2);

	static {
		LINEAR = new Vector2();
		ZERO = new ViewportScaler(0);
		new ViewportScaler(1);
		EASE_IN = new ViewportScaler(2);
		new ViewportScaler(3);
		new ViewportScaler(4);
		EASE_OUT = new ViewportScaler(5);
		new ViewportScaler(6);
		new ViewportScaler(7);
		new ViewportScaler(8);
	}
}
