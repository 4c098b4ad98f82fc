/*
 * Pairs each activity state with a one-byte code, and resolves codes back to states through a
 * registry that the static block fills once from values().
 */
package app.core;

public enum ActivityState {
	NOT_ACTIVE((byte) 0),
	ACTIVE((byte) 1),
	POST_ACTIVE_TURNIN((byte) 2);

	public final byte code;

	ActivityState(byte b) {
		this.code = b;
	}

	public static final EnumRegistry BY_CODE;

	static {
		ActivityState[] states = values();
		BY_CODE = new EnumRegistry();

		for (ActivityState s : states) {
			BY_CODE.put(s.code, s);
		}
	}

	public static ActivityState fromCode(byte code) {
		// A code of -1 stands for no state and returns null without a registry lookup.
		if (code == -1) {
			return null;
		} else {
			ActivityState state = (ActivityState) BY_CODE.get(code);
			ColorMath.checkKnown(state, ActivityState.class, code);
			return state;
		}
	}
}
