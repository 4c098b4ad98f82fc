package app.core;

/**
 * The status side of a stat item used in battle (Validator variant 0, level below 1): called after
 * the item notice, before the stage change is queued. The stage change itself is Transition2's.
 */
public abstract class StatusEffects {
    /**
     * Applies the item's status effect to target for the action given. The code shows nothing this
     * step does beyond the notice and the queued stage change, so nothing is applied here yet.
     */
    public static void apply(BattleScreen2 screen, BattleUnit target, Callback5 stat, byte action, byte level, boolean changed) {
    }
}
