/*
 * A flagged node whose mode picks between two variants: mode 0 and every other value. The mode
 * decides which battle dialog naming two units is shown and which node kind is reported.
 */
package app.core;

public final class ModeRule extends FlaggedNode implements BatchDrawer {

    public final int mode;

    public final byte[] data;

    public ModeRule(int i, byte[] bArr) {
        this.mode = i;
        this.data = bArr;
    }

    @Override // app.core.BatchDrawer
    public final void applyRenderState(BattleUnit battleUnit, BattleUnit battleUnit2, boolean z, boolean z2, short s, boolean z3, BattleScreen2 battleScreen, FlagSet rectSnapshot) {
        switch (this.mode) {
            case 0:
                // Mode 0 does nothing if either unit is null or fainted, so its dialog never names
                // a fainted unit.
                if (battleUnit2 == null || battleUnit2.unitState.isFainted() || battleUnit == null || battleUnit.unitState.isFainted()) {
                    return;
                }
                // The callback receives the first unit and code 18.
                battleScreen.showDialog(Strings2.romText((byte) 2, TextStyle2.NORMAL, 14, battleScreen.battle.adjustForTile(1047, battleUnit), battleUnit.getName(), battleUnit2.getName()), new ActionCallback2(this, battleUnit, battleScreen, 18));
                return;
            default:
                // Any other mode runs without those checks and hands the second unit to the
                // callback, with code 20.
                battleScreen.showDialog(Strings2.format(16807028, battleUnit.buildDisplayName(true), battleUnit2.buildDisplayName(true)), new ActionCallback2(this, battleUnit2, battleScreen, 20));
                return;
        }
    }

    @Override // app.core.FlaggedNode
    public final byte getKind() {
        // Mode 0 gives kind 122, and every other mode gives -21.
        switch (this.mode) {
            case 0:
                return 122;
            default:
                return -21;
        }
    }
}
