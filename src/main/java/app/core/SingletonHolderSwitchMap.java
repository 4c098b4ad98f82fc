package app.core;

/**
 * Switch lookup table for {@link SingletonHolder} cases (SettingsToggleItem): its one constant
 * is case 1.
 */
public abstract class SingletonHolderSwitchMap {
    public static final int[] ordinals = new int[SingletonHolder.ALL.length];

    static {
        ordinals[0] = 1;
    }
}
