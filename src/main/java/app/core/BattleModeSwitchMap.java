package app.core;

/**
 * The case DelegatingEffect takes for the battle's mode (TypeCode4), by its code. Which mode
 * takes which of the cases (1 to 10) is not known, so every mode stays 0 and gets the default
 * scene.
 */
public abstract class BattleModeSwitchMap {
    public static final int[] INDEX = new int[TypeCode4.entries.length];
}
