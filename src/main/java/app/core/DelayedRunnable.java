/*
 * Runnable that charges a BattleUnit the action point cost of an effect and then runs an optional
 * follow-up callback.
 */
package app.core;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Constants source;
    public final BattleUnit target;
    public final Runnable callback;

    /**
     * The parameter names do not line up with the fields: effect is stored in source, and the unit
     * passed as source is stored in target.
     */
    public DelayedRunnable(Constants effect, BattleUnit source, Runnable callback, int kind) {
        this.kind = kind;
        this.source = effect;
        this.target = source;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both branches run identical steps, so the value of kind does not change the outcome.
        switch (this.kind) {
            case 0: {
                Constants effect = this.source;
                BattleUnit source = this.target;
                byte cost = effect.actionPointCost;
                // A zero or negative actionPointCost leaves the unit's points untouched. The
                // callback still runs, always after any deduction.
                if (cost > 0) {
                    source.reduceActionPoints(cost);
                }
                if (this.callback != null) {
                    this.callback.run();
                }
                return;
            }
            default: {
                Constants effect2 = this.source;
                BattleUnit source2 = this.target;
                byte cost2 = effect2.actionPointCost;
                if (cost2 > 0) {
                    source2.reduceActionPoints(cost2);
                }
                if (this.callback != null) {
                    this.callback.run();
                }
                return;
            }
        }
    }
}
