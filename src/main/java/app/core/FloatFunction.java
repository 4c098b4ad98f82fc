/*
 * Base for one-argument float functions, each matched by its toString text.
 */
package app.core;

public abstract class FloatFunction {
	public boolean isValueOf(String name) {
		return name.equals(toString());
	}

	public abstract float compute(float value);
}
