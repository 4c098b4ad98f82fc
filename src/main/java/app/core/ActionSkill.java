/*
 * Immutable skill node built from three byte parameters and a target flag. A required target
 * always blocks it; otherwise the parent's check decides. applyRenderState formats a message from
 * the owner-adjusted kind23 and gives it to the battle screen with a callback, choosing the
 * message by subKind.
 */
package app.core;

public final class ActionSkill extends FlaggedNode implements BatchDrawer {
    public final byte kind23;
    public final byte subKind;
    public final byte slot;
    public final boolean requiresTarget;

    public ActionSkill(byte b, byte b2, byte b3, boolean z) {
        this.kind23 = b;
        this.subKind = b2;
        this.slot = b3;
        this.requiresTarget = z;
    }

    @Override
    public final boolean isBlocked() {
        return this.requiresTarget ? true : super.isBlocked();
    }

    @Override
    public final void applyRenderState(BattleUnit battleUnit, BattleUnit battleUnit2, boolean z, boolean z2, short s, boolean z3, BattleScreen2 battleScreen2, FlagSet flagSet) {
        byte b = this.kind23;
        byte b2 = this.subKind;
        // subKind 0 adjusts kind23 with 140, and subKind 1 adjusts it with 142. Both format the
        // result with plain style and 15. Any other subKind shows nothing.
        if (b2 == 0) {
            String Uo0 = Strings2.format(TextStyle2.PLAIN, 15, battleScreen2.battle.adjustForOwner(b, 140));
            // Only a skill that requires a target and has a second unit uses showMessageThen.
            // Every other case opens a dialog.
            if (!this.requiresTarget || battleUnit2 == null) {
                battleScreen2.showDialog(Uo0, new ActionCallback2(this, battleScreen2, battleUnit2, 19));
            } else {
                battleScreen2.showMessageThen(Uo0, new ActionCallback2(this, battleScreen2, battleUnit2, 19));
            }
        } else if (b2 == 1) {
            battleScreen2.showDialog(Strings2.format(TextStyle2.PLAIN, 15, battleScreen2.battle.adjustForOwner(b, 142)), new DispatchRunnable6(this, 19, battleScreen2));
        }
    }

    @Override
    public final byte getKind() {
        return (byte) 227;
    }
}
