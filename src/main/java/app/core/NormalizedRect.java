/*
 * Rectangle holder whose no-argument form passes the unit square from 0,0 to 1,1.
 */
package app.core;

public final class NormalizedRect extends TintHolder {
	public NormalizedRect() {
		this(0, 0, 1, 1, "");
	}

	public NormalizedRect(float leftPosition, float topPosition, float rightPosition, float bottomPosition, String defaultValue) {
		new FloatRect(leftPosition, topPosition, rightPosition, bottomPosition);
	}
}
