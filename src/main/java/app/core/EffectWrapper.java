package app.core;

/**
 * Adds no behaviour and passes the handler and table straight to DialogOptionPage.
 */
public final class EffectWrapper extends DialogOptionPage {
	public EffectWrapper(DialogView handler, LookupTable table) {
		super(handler, table);
	}
}
