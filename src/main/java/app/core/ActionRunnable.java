/*
 * Runs one of three actions on a battle unit chosen by kind: 0 refreshes the target's model
 * colors, 1 activates its controller, and any other value deactivates it.
 */
package app.core;

public final class ActionRunnable implements Action2 {
    public final int kind;
    public final BattleUnit target;
    
    public ActionRunnable(final int kind, final BattleUnit target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void invoke() {
        switch (this.kind) {
            case 0: {
                this.target.updateModelColors();
                break;
            }
            // Placing default before case 1 does not change matching: it still handles only kinds
            // other than 0 and 1.
            default: {
                this.target.unitController.deactivate();
                break;
            }
            case 1: {
                this.target.unitController.activate();
                break;
            }
        }
    }
}
