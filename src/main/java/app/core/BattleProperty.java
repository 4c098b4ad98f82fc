package app.core;

/** The shown states of a battle unit that its observers are told about when one changes. */
public enum BattleProperty {
    VISIBLE,
    STARTED,
    PAUSED,
    BUSY,
    LOCKED,
    FINISHED
}
