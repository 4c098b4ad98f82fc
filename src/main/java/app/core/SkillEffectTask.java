/*
 * A battle action whose behaviour is chosen by kind, with untyped fields cast to different types
 * in each branch. Kind 0 runs only while an active controller exists. It takes a NibblePair,
 * resets the unit's slot, shows a message and queues a scene according to the player's action
 * table, then queues a ChessMoveTask. Any other kind resolves target and user units by TimeSpan
 * keys and applies the FlaggedNode payload as a move, or shows an error notice when no target is
 * found for a blocked node.
 */
package app.core;

public final class SkillEffectTask extends BattleAction {
    public final int kind;
    public final Object source;
    /**
     * A CodeType for kind 0, a TimeSpan key otherwise; it is not final because execute can replace
     * it with the node's default state.
     */
    public Object targetKind;
    public final Object payload;

    public SkillEffectTask(Object source, Object targetKind, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.targetKind = targetKind;
        this.payload = payload;
    }

    @Override
    public final void execute(BattleScreen2 screen) {
        Object source = this.source;
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // With no active controller, kind 0 does nothing, not even queueing the move task.
                if (AppState.activeController != null) {
                    NibblePair nibblePair = (NibblePair) source;
                    byte side = nibblePair.high;
                    BattleUnit unit = screen.battle.getTile(side, nibblePair.low);
                    ActionType result = AppState.activeController.getPlayerState(side).getTable();
                    // A missing or fainted unit skips the messages and scenes, but the
                    // ChessMoveTask below is still queued.
                    if (unit != null && !unit.unitState.isFainted()) {
                        unit.clearTileVisibility();
                        byte position = unit.positionIndex;
                        screen.getSlotAt(unit.teamIndex, position).reset();
                        // A SPECIAL result shows a formatted message and queues a transition
                        // scene; any other result shows a message and queues a MarkerScene unless
                        // the target kind is FALLBACK.
                        if (result == ActionType.SPECIAL) {
                            screen.showMessage(Strings2.format(16807031, unit.buildDisplayName(true)));
                            PatternBuilderA scene = new PatternBuilderA(unit);
                            scene.setSource(unit);
                            screen.enqueue(new TransitionOp((byte) 0, scene));
                        } else if (((CodeType) this.targetKind) != CodeType.FALLBACK) {
                            // The player's own side picks a text entry from
                            // RandomUtil.nextIntInRange(25, 29); the other side uses entry 31 with
                            // the tile owner's name and the unit's display name.
                            if (side == screen.battle.getPlayerIndex()) {
                                screen.showMessage(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, RandomUtil.nextIntInRange(25, 29), unit.getName()));
                            } else {
                                TileGameState battle = screen.battle;
                                screen.showMessage(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 31, battle.getPlayerStateForTile(side, nibblePair.low).getName(), unit.buildDisplayName(true)));
                            }
                            MarkerScene markerScene = new MarkerScene(unit);
                            markerScene.needsMarker = ((CodeType) this.targetKind).nullable;
                            screen.queueEvent(markerScene);
                        }
                    }
                    ChessMoveTask moveTask = new ChessMoveTask((BattleUnit) payload, nibblePair, result);
                    screen.messageQueue.add(moveTask);
                }
                break;
            default:
                FlaggedNode node = (FlaggedNode) payload;
                // Flag 1 makes the node's default state the target key, and the replacement stays
                // on this task for later calls.
                if (node.hasFlag((byte) 1)) {
                    this.targetKind = node.defaultState;
                }
                TileGameState battle = screen.battle;
                BattleUnit target = battle.findTileByKey((TimeSpan) this.targetKind);
                // The notice appears only for a blocked node; otherwise applyMove is reached even
                // when target is null.
                if (target == null && node.isBlocked()) {
                    screen.showNotice("[ERR_SEI] Error finding target for SkillEffect " + node);
                } else {
                    BattleUnit user = battle.findTileByKey((TimeSpan) source);
                    // When the source key finds no unit, the target acts as the user as well.
                    if (user == null) {
                        user = target;
                    }
                    screen.applyMove(user, target, node, false, false, (short) 0, false, null);
                }
                break;
        }
    }
}
