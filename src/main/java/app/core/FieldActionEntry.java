/*
 * A battle entry that, when rendered, builds a message for its slot from actionType and moveId and
 * shows it. It then hands a callback the battle's stateMap for that slot. actionType 1 and 2 end
 * in a StatusUpdateTask with mode 1 or 0, actionType 0 ends in an ActionCallback3 with 16, and any
 * other actionType does nothing. For types 0 and 1, only moveIds 113, 115, 3113 and 3115 produce
 * text. isBlocked ties in with the same types 0 and 2.
 */
package app.core;

/**
 * Battle instruction that shows a move-related message for a slot and then
 * runs a follow-up task with that slot's store.
 */
public final class FieldActionEntry extends FlaggedNode implements BatchDrawer {
    public final byte actionType;
    public final byte slot;
    public final byte variant;
    public final byte rank;
    public final short moveId;
    public final boolean targetable;

    @Override
    public final void applyRenderState(BattleUnit unit, BattleUnit target, boolean flag, boolean secondFlag, short bgMode,
                                 boolean addSubMenu, BattleScreen2 src, FlagSet trailCallback) {
        // Stays empty when no case below fills it, and is still shown as the message.
        String line = "";
        switch(actionType){
            case 1:
                switch(moveId){
                    case 3113:
                    case 3115:
                    case 113:
                    case 115:
                        int name = 0;
                        switch(moveId){
                            case 3113:
                            case 3115:
                                // For 3113 and 3115 the name comes from the registry entry for
                                // moveId; a null entry leaves the line empty. name stays 0 on this
                                // path, so the fixed-text step below does not overwrite the line.
                                PokemonSpecies pad = ItemRegistry.getInstance().getById(moveId);

                                if(pad != null) {
                                    line = Strings2.format(src.battle.adjustForPlayer(slot, 16807048), Strings2.get(pad.nameId));
                                }
                                break;
                            // 113 and 115 map to fixed text ids: 130 and 126 here, but 128 and 124
                            // for actionType 0.
                            case 113: name = 130; break;
                            case 115: name = 126; break;
                        }
                        if(name != 0){
                            line = Strings2.format(TextStyle2.DEFAULT, 15, src.battle.adjustForPlayer(slot, name));
                        }
                }
                KeyedByteStore store = src.battle.getPlayerState(slot).stateMap;
                // The final argument 1 marks this path; actionType 2 passes 0 with the same kind
                // of store.
                src.showDialog(line, new StatusUpdateTask(this, store, src, 1));
                break;
            case 2:
                PokemonSpecies species = ItemRegistry.getInstance().getById(moveId);

                if(species != null) {
                    line = Strings2.format(src.battle.adjustForPlayer(slot, 16807046), Strings2.get(species.nameId));
                }
                KeyedByteStore playerStore = src.battle.getPlayerState(slot).stateMap;
                src.showDialog(line, new StatusUpdateTask(this, playerStore, src, 0));
                break;
            case 0:
                switch(moveId){
                    case 113:
                    case 115:
                    case 3113:
                    case 3115:
                        int name = 0;
                        switch(moveId){
                            case 113: name = 128; break;
                            case 115: name = 124; break;
                            case 3113:
                            case 3115:
                                PokemonSpecies pad = ItemRegistry.getInstance().getById(this.moveId);

                                if(pad != null) {
                                    line = Strings2.format(src.battle.adjustForPlayer(slot, 16807048), Strings2.get(pad.nameId));
                                }
                                break;
                        }
                        if(name != 0){
                            line = Strings2.format(TextStyle2.DEFAULT, 15, src.battle.adjustForPlayer(slot, name));
                        }
                }
                // Both branches build the same callback. A targetable entry with a non-null target
                // is shown with showMessageThen; every other case uses showDialog.
                if(targetable && target != null){
                    KeyedByteStore playerce = src.battle.getPlayerState(slot).stateMap;
                    src.showMessageThen(line, new ActionCallback3(this, src, target, playerce, 16));
                } else {
                    KeyedByteStore playerce = src.battle.getPlayerState(slot).stateMap;
                    src.showDialog(line, new ActionCallback3(this, src, target, playerce, 16));
                }
        }
    }

    @Override
    public final byte getKind() {
        return -30;
    }

    @Override
    public final boolean isBlocked() {
        // Blocked whenever targetable is set and actionType is 0 or 2, whatever super returns;
        // otherwise super decides.
        return targetable && (actionType == 0 || actionType == 2) || super.isBlocked();
    }

    public FieldActionEntry(byte kind, byte slot, byte kind2, byte rank, short moveId, boolean targetable) {
        this.actionType = kind;
        this.slot = slot;
        this.variant = kind2;
        this.rank = rank;
        this.moveId = moveId;
        this.targetable = targetable;
    }
}
