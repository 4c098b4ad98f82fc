/*
 * Mode 1 gets the empty context with alternate keys; any other mode gets the defaults.
 */
package app.core;

public final class ModeDefaults extends MappedKey {
	public ModeDefaults(int i) {
		super(i != 1 ? DefaultKeyedContext.INSTANCE : AbstractKeyedContext.EMPTY, i != 1 ? ModeKeys.STANDARD : ModeKeys.ALTERNATE);
	}
}
