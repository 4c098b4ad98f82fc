package app.core;

/**
 * Adds no behaviour and passes the handler and table straight to ActionBase2.
 */
public final class EffectWrapper extends ActionBase2 {
	public EffectWrapper(DialogView handler, LookupTable table) {
		super(handler, table);
	}
}
