package app.core;

/**
 * The state labelled "Active".
 */
public final class ActiveState implements StateLabel {
	/**
	 * A shared instance of this class.
	 */
	public static final ActiveState INSTANCE = new ActiveState();

	/**
	 * The label text is all this class provides. It holds no fields, so the shared INSTANCE
	 * suffices.
	 */
	@Override
	public String toString() {
		return "Active";
	}
}
