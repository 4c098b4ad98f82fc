/*
 * Runnable that performs one of three battle actions for a BattleScreen2 host, chosen by caseId.
 * Case 0 hides the game loop's current screen and looks up the move species for the selected
 * target. It either shows a confirm dialog whose callback carries the action on, or submits a
 * ProtocolPacket at once. Case 1 shows a confirm dialog whose action is a new ActionTask24 with
 * caseId 2. Any other caseId submits a packet built from the target alone.
 */
package app.core;


public final class ActionTask24 implements Runnable {
    public final BattleScreen2 host;
    public final NibblePair target;
    public final int caseId;

    public ActionTask24(BattleScreen2 host, NibblePair target, int caseId) {
        this.caseId = caseId;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        NibblePair target = this.target;
        BattleScreen2 host = this.host;
        switch (caseId) {
            case 0:
                host.getClass();
                Config6 config = AppState.gameLoop;
                if (config != null) {
                    ScreenBase screen = config.screen;
                    if (screen != null) screen.onHide();
                }
                // Case 0 does nothing further without a selected target; its low nibble indexes
                // ppCounts, and that value in turn indexes moves.
                NibblePair selected = host.selectedTarget;
                if (selected != null) {
                    PokemonSpecies species = host.moves[host.ppCounts[selected.low]];
                    if (species != null) {
                        TileGameState battle = host.battle;
                        Module module = battle.getPlayerState(battle.getOtherPlayerIndex());
                        byte otherIndex = battle.getOtherPlayerIndex();
                        ElementType variant = ElementType.REPEAT;
                        boolean useLast;
                        // useLast makes lastTarget, not selectedTarget, the packet's first
                        // argument when the battle rules are REPEAT.
                        if (battle.rules == variant) {
                            useLast = true;
                        } else {
                            useLast = false;
                        }
                        if (module.getTable() == ActionType.CONFIRM) {
                            TileKind eleven = TileKind.ELEVEN;
                            TileKind tileKind = battle.type;
                            // The confirm path needs a CONFIRM table, a battle type other than
                            // ELEVEN and FOURTEEN, and a species with a grouped subtype.
                            if ((tileKind != eleven) && (tileKind != TileKind.FOURTEEN) && (species.hasGroupedSubType())) {
                                // It also needs positive power, at least one open tile and more
                                // than one active tile for the other player.
                                if ((species.power>0)
                                        && (battle.countOpenTiles(otherIndex) >= 1)
                                        && (battle.countActiveTiles(otherIndex) > 1)) {
                                    String message;
                                    // message is set only if at least one pending text passes
                                    // FilterPredicate4 in mode 1; a null message falls through to
                                    // the direct submit below.
                                    if ((int) host.pendingTexts.stream().filter(new FilterPredicate4(1, host)).count() > 0) {
                                        message = Strings2.get(5047);
                                    } else {
                                        message = null;
                                    }
                                    if (message != null) {
                                        App app = App.instance;
                                        ConfirmDialog8 dialog = new ConfirmDialog8(message, new ActionRunnable13(host, useLast, species, target), host.runButton);
                                        dialog.dismissed = true;
                                        app.show(dialog);
                                        // Returning here leaves any further step to
                                        // ActionRunnable13, which receives host, useLast, species
                                        // and target.
                                        return;
                                    }
                                }
                            }
                        }
                        NibblePair chosen;
                        if (useLast) {
                            chosen = host.lastTarget;
                        } else {
                            chosen = host.selectedTarget;
                        }
                        PacketKind kind = PacketKind.ACTION;
                        // The packet holds the chosen pair, the species id and the target packed
                        // into one byte.
                        host.submitAction(new ProtocolPacket(chosen, species.id, target.toByte()));
                    }
                }
                return;
            case 1:
                // The dialog appears only when the host can act and the battle is not active;
                // otherwise case 1 does nothing.
                if (host.canAct() && !host.battle.active) {
                    App app = App.instance;
                    ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.format(1435, Strings2.get(101641)), new ActionTask24(host, target, 2), host.bagButton);
                    dialog.dismissed = true;
                    app.show(dialog);
                    return;
                }
                return;
            default:
                host.getClass();
                PacketKind kind = PacketKind.ACTION;
                // Reached for caseId 2, which the case 1 dialog builds, and for any other value.
                host.submitAction(new ProtocolPacket(target));
                break;
        }
    }
}
