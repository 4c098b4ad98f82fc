/*
 * Battle effect node that, when rendered, shows a notice about a unit's type change and then
 * writes both new types onto the target and refreshes its slot display; a null target makes it do
 * nothing.
 */
package app.core;

public final class ExpressionCheck extends FlaggedNode implements BatchDrawer {
    public final short sourceId;
    public final PokemonType primaryType;
    public final PokemonType secondaryType;

    @Override
    public final byte getKind() {
        return 62;
    }

    @Override
    public final void applyRenderState(BattleUnit user, BattleUnit target, boolean action, boolean flip, short kind, boolean code, BattleScreen2 stage, FlagSet animation) {
        if (target == null) {
            return;
        }
        PokemonType secondaryType = this.secondaryType;
        PokemonType primaryType = this.primaryType;
        short sourceId = this.sourceId;
        String notice;
        // A negative sourceId is negated and selects the text: 161 shows no notice, 521 names
        // secondaryType and anything else names primaryType, so -521 names secondaryType.
        // Non-negative 513 uses a cost-based message with the user's name, empty when user is
        // null.
        if (sourceId < 0) {
            short source = (short) (sourceId * -1);
            if (source != 161) {
                notice = source != 521 ? Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, stage.battle.adjustForTile(896, target), target.getName(), primaryType.getLocalizedName())
                        : Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, stage.battle.adjustForTile(896, target), target.getName(), secondaryType.getLocalizedName());
                stage.showNotice(notice);
            }
        } else {
            notice = sourceId != 513 ? Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, stage.battle.adjustForTile(896, target), target.getName(), primaryType.getLocalizedName())
                    : Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, stage.battle.computeMoveCost(1089, user, target), user == null ? "" : user.getName(), target.getName());
            stage.showNotice(notice);
        }
        // The types are assigned even when no notice was shown.
        target.targetKind = primaryType;
        target.targetKindOverride = secondaryType;
        byte slot = target.positionIndex;
        stage.getSlotAt(target.teamIndex, slot).updateItemState(target);
    }

    public ExpressionCheck(PokemonType primaryType, PokemonType secondaryType, short sourceId) {
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.sourceId = sourceId;
    }
}
