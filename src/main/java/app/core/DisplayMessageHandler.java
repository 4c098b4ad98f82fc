/*
 * Formats romText from a value that adjustForTile derives from 363 and the second unit, plus that
 * unit's name, then shows it as a battle notice.
 */
package app.core;

public final class DisplayMessageHandler extends KeyType implements BatchDrawer {
    @Override
    public final void applyRenderState(BattleUnit sb, BattleUnit sb2, boolean bl, boolean bl2, short s, boolean bl3, BattleScreen2 battleScreen2, FlagSet flagSet) {
        String string = Strings2.romText((byte) 2, TextStyle2.DEFAULT_STYLE, 14, battleScreen2.battle.adjustForTile(363, sb2), sb2.getName());
        battleScreen2.showNotice(string);
    }
}
