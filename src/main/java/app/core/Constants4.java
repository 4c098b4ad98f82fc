/*
 * Holds one shared TaggedRef constant, created once when the class loads.
 */
package app.core;

public abstract class Constants4
{

	public static final TaggedRef DEFAULT_PARAMS = new TaggedRef(null,
			14, 3L);

}
