package app.core;

import java.util.Arrays;

/**
 * ActionCallback3's kinds 13 (confirm a monster's new ball) and 17 (a protocol item's scene on the
 * opposing units), for the callers the start reaches while ActionCallback3's other kinds (mail,
 * crash reports, palettes, login) do not compile yet. Fold these callers back into ActionCallback3
 * once it compiles; the bodies are its own.
 */
public final class DispatchTask25 implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extra2;
    public final int caseIndex;

    public DispatchTask25(Object target, Object payload, Object extra, Object extra2, int caseIndex) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void run() {
        if (this.caseIndex == 13) {
            PokemonInstance pokemon = (PokemonInstance) this.target;
            GameItem oldItem = (GameItem) this.payload;
            GameItem newItem = (GameItem) this.extra;
            ResizableButton anchor = (ResizableButton) this.extra2;
            // With no previous item, the old name slot in the message is an empty string.
            String oldName = oldItem != null ? Strings2.get(oldItem.nameId) : "";
            ConfirmDialog8 dialog = new ConfirmDialog8(
                    Strings2.format(1892, pokemon.getDisplayName(), oldName, Strings2.get(newItem.nameId)),
                    new DispatchTask11(pokemon, 18, newItem), anchor);
            dialog.dismissed = true;
            App.instance.showDialog(dialog);
        } else {
            ProtocolHandler handler = (ProtocolHandler) this.target;
            BattleUnit unit = (BattleUnit) this.payload;
            BattleScreen2 screen = (BattleScreen2) this.extra;
            BattleUnit user = (BattleUnit) this.extra2;
            // Targets are taken from the opposing team.
            byte otherSide = TileGameState.invertByte(unit.teamIndex);
            BattleUnit[] targets = (BattleUnit[]) ConversionUtils.toTypedArray(1,
                    Arrays.stream(screen.battle.tiles[otherSide]).filter(new FilterPredicate4(22, handler)));
            SceneBuilder16 scene = new SceneBuilder16(user);
            scene.setSources(targets);
            screen.enqueue(new TransitionOp((byte) 0, scene));
        }
    }
}
