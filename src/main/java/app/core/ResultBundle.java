package app.core;

/**
 * The battle animation ChoiceRule queues over the attacker and the units of both sides it found on
 * the field; its timeline is not in this build (UnbuiltScene).
 */
public final class ResultBundle extends UnbuiltScene {
    /** The units on the attacker's side. */
    public final BattleUnit[] allies;

    /** The units on the other side. */
    public final BattleUnit[] enemies;

    public ResultBundle(BattleUnit attacker, BattleUnit[] allies, BattleUnit[] enemies) {
        super(attacker);
        this.allies = allies;
        this.enemies = enemies;
    }
}
