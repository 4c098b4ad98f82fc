/*
 * A two-argument combiner whose kind selects its behaviour. Kind 0 adds a Keyed entry to a
 * ContextElement with plus, and every other kind returns the Boolean first argument unchanged,
 * ignoring the second.
 */
package app.core;

public final class PairOperation extends FunctionBase implements Combiner {
	public static final PairOperation GET_ITEM_INFO = new PairOperation(0);
	public static final PairOperation CHECK_PRESENCE = new PairOperation(1);

	public final int kind;

	public PairOperation(int kind) {
		super(2);
		this.kind = kind;
	}

	@Override
	public Object combine(Object o1, Object o2) {
		switch (kind) {
			case 0:
				ContextElement ctx = (ContextElement) o1;
				Keyed entry = (Keyed) o2;
				return ctx.plus(entry);

			default:
				boolean val = (Boolean) o1;
				Keyed tracker = (Keyed) o2;
				return val;
		}
	}
}
