package app.core;

/**
 * Case labels for switches over ButtonState: each state's stateId maps to its place in VALUES plus
 * one (UP 1, DOWN 2, HOLD 3), so 0 stays free for an unmapped state.
 */
public abstract class ButtonStateSwitchMap {
    public static final int[] ORDINAL_MAP = new int[ButtonState.VALUES.length];

    static {
        ButtonState[] states = ButtonState.VALUES;
        for (int i = 0; i < states.length; i++) {
            ORDINAL_MAP[states[i].stateId] = i + 1;
        }
    }
}
