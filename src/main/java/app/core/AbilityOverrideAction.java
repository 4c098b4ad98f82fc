/*
 * Battle action that overrides a unit's ability and announces it. applyRenderState writes kind19,
 * level and code onto the unit first, then shows a notice built from the unit's name and the
 * ability's text.
 */
package app.core;

public final class AbilityOverrideAction extends FlaggedNode implements BatchDrawer {
    public final byte kind19;
    public final byte level;
    public final short code;
    public AbilityOverrideAction(byte kind, byte level, short code) {
        this.kind19 = kind;
        this.code = code;
        this.level = level;
    }

    @Override
    public final byte getKind() {
        // The kind reported here is fixed and does not depend on kind19.
        return (byte) 69;
    }

    @Override
    public final void applyRenderState(BattleUnit unit, BattleUnit unit2, boolean z, boolean z2, short s, boolean z3, BattleScreen2 battleScreen2, FlagSet flagSet) {
        // The displayed text id is code offset by 110000. For example, code 5 reads string 110005.
        short code = this.code;
        unit.setAbility(this.kind19, this.level, code);
        TextStyle2 textStyle2 = TextStyle2.DEFAULT;
        // The notice style comes from the battle's adjustForTile for this unit.
        int style = battleScreen2.battle.adjustForTile(688, unit);
        String[] args = {unit.getName(), Strings2.get(code + 110000)};
        battleScreen2.showNotice(Strings2.romText((byte) 2, textStyle2, 14, style, args));
    }
}
