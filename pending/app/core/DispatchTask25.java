package app.core;

/**
 * The follow-up a menu entry or a battle message runs, chosen by kind, over the four objects its
 * maker hands it. Kinds 13 (dye a monster's ball), 16 (after a field step's message), 17 and 19
 * (after an item message in battle) are written; the others are not written yet and say so.
 */
public final class DispatchTask25 extends BaseTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DispatchTask25(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // The chosen ball is used on the monster, as any item used on a monster is.
                PokemonInstance pokemon = (PokemonInstance) this.first;
                GameItem candidate = (GameItem) this.third;
                AppState.licenseState.sendAlert((TimeSpan) pokemon.cache, candidate.itemId, TimeSpan.ZERO, TimeSpan.ZERO);
                return;
            }
            case 16: {
                // Once a field step's message (a screen going up) has shown, the side's panels
                // show the new field state.
                FieldActionEntry entry = (FieldActionEntry) this.first;
                BattleScreen2 screen = (BattleScreen2) this.second;
                screen.battle.applyTileUpdates(screen, entry.slot);
                return;
            }
            case 17:
            case 19: {
                // Once the item message has shown, both units' panels show their new state.
                BattleUnit target = (BattleUnit) this.second;
                BattleScreen2 screen = (BattleScreen2) this.third;
                BattleUnit actor = (BattleUnit) this.fourth;
                for (BattleUnit unit : new BattleUnit[]{target, actor}) {
                    BasePanel panel = unit == null ? null : screen.getSlot(unit);
                    if (panel != null) {
                        panel.updateItemState(unit);
                    }
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("DispatchTask25 kind " + this.kind + " is not written yet");
        }
    }
}
