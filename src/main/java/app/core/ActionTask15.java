/*
 * Runs one of eighteen battle-screen reactions for a single unit, chosen by kind. Any other kind
 * falls to a branch that zeroes negative visibility entries. Some cases change tileVisibility
 * bytes on the unit or on a whole team row of battle.tiles and then rebuild the affected panels,
 * found through getSlotAt(teamIndex, positionIndex). Others build an effect object, sometimes call
 * prepare() on it, and either pass it to queueEvent or wrap it in a TransitionOp for enqueue. Both
 * constructors fill the same three fields and differ only in argument order.
 */
package app.core;


import java.util.Arrays;

// Runnable whose battle action is picked by kind
public final class ActionTask15 implements Runnable {

    public final BattleUnit target;
    public final BattleScreen2 manager;


    /**
     * Selects the case in run(): 0 to 17 have cases, and other values take the default.
     */
    public final int kind;

    /**
     * Takes the unit first and the screen second. The constructor at the end of the class takes
     * them the other way round.
     */
    public ActionTask15(BattleUnit battleUnit, BattleScreen2 battleScreen2, int kind) {
        this.kind = kind;
        target = battleUnit;
        manager = battleScreen2;
    }


    @Override
    public final void run() {
        BattleScreen2 screen = manager;
        BattleUnit unit = target;


        switch (kind) {
            case 15: {
                // Both the override and the base target kind are set to GHOST in one chained
                // assignment, and then only the panel title is refreshed, not the stats.
                unit.targetKindOverride = unit.targetKind = PokemonType.GHOST;
                byte partyIndex = unit.positionIndex;
                BasePanel slot1 = screen.getSlotAt(unit.teamIndex, partyIndex);
                slot1.updateTitle();
                break;
            }
            case 17: {
                TileGameState battle = screen.battle;
                byte teamIndex = unit.teamIndex;
                // Walks the unit's own team, skipping null positions. Only members whose state is
                // not active have their visibility cleared and their panels rebuilt.
                BattleUnit[] teamUnits = battle.tiles[teamIndex];
                int count = teamUnits.length;

                for (int i = 0; i < count; i++) {
                    BattleUnit member = teamUnits[i];
                    if (member != null) {
                        PieceStats battleStatus = member.unitState;
                        boolean status = battleStatus.isActive();
                        if (!status) {
                            member.clearTileVisibility();
                            BasePanel memberSlot = screen.getSlotAt(member.teamIndex, member.positionIndex);
                            memberSlot.rebuildStats();
                        }
                    }
                }
                break;
            }
            case 16: {
                // invertByte turns the unit's team index into the opposing team's index.
                byte opponentTeam = TileGameState.invertByte(unit.teamIndex);
                BattleUnit[] renderGameCache = screen.battle.tiles[opponentTeam];
                // The opposing row is filtered and turned into a BattleUnit array. Each unit in it
                // is highlighted, and the same array is passed to the vines effect.
                BattleUnit[] entangled = (BattleUnit[]) ConversionUtils.toTypedArray(6, ViewUtils3.filterStream(1, Arrays.stream(renderGameCache)));

                for (BattleUnit entangledUnit : entangled) {
                    entangledUnit.setHighlighted(true);
                }
                EntanglingVinesEffect handleEntanglingVinesAction = new EntanglingVinesEffect(unit, false, entangled);
                TransitionOp transition = new TransitionOp((byte) 0, handleEntanglingVinesAction);
                screen.enqueue(transition);
                break;
            }
            case 14: {
                // Example: an own-team {-2, 1} becomes {0, 1}, while an opponent's {3, -1} becomes
                // {0, -1} unless that unit has hidden tiles.
                byte ownTeam = unit.teamIndex;

                // reset negative values on the own team
                for (BattleUnit member : screen.battle.tiles[ownTeam]) {
                    if (member != null) {
                        for (int i = 0; i < member.tileVisibility.length; i++) {
                            if (member.tileVisibility[i] < 0) {
                                member.tileVisibility[i] = 0;
                            }
                        }
                        BasePanel memberSlot = screen.getSlotAt(member.teamIndex, member.positionIndex);
                        memberSlot.rebuildStats();
                    }
                }

                // reset positive values on the opposing team unless they are hidden
                byte opponentTeam = TileGameState.invertByte(ownTeam);
                for (BattleUnit member : screen.battle.tiles[opponentTeam]) {
                    if (member != null) {
                        if (!member.hasHiddenTiles) {
                            for (int i = 0; i < member.tileVisibility.length; i++) {
                                if (member.tileVisibility[i] > 0) {
                                    member.tileVisibility[i] = 0;
                                }
                            }
                        }
                        BasePanel memberSlot = screen.getSlotAt(member.teamIndex, member.positionIndex);
                        memberSlot.rebuildStats();
                    }
                }

                // One reset scene for the acting unit is queued after both teams have been
                // adjusted.
                StatResetScene resetScene = new StatResetScene(unit);
                TransitionOp transition = new TransitionOp((byte) 0, resetScene);
                screen.enqueue(transition);
                break;
            }

            case 13: {
                // The unit is removed from the battle, the player found by its kind is reset if
                // there is one, and its panel is hidden instead of rebuilt.
                screen.battle.removeTile(unit);
                TimeSpan unitKind = unit.getUnitKind();
                Session3 player = screen.battle.findTileInPlayers(unitKind);
                // When no player is found, only the panel is hidden.
                if (player != null) {
                    player.reset();
                }
                byte position = unit.positionIndex;
                BasePanel slot = screen.getSlotAt(unit.teamIndex, position);
                slot.setVisible(false);
                break;
            }
            case 12: {
                UnitUpdateEvent updateEvent = new UnitUpdateEvent(unit);
                updateEvent.prepare();
                screen.queueEvent(updateEvent);
                break;
            }
           case 11: {
                ShieldHudLayout replaceMaskAction = new ShieldHudLayout(unit);
                replaceMaskAction.prepare();
                screen.queueEvent(replaceMaskAction);
                break;
            }
            case 10: {
                // Kinds 8, 9 and 10 queue the same prepared crit-track event and differ only in
                // selection: 8 selects the unit, 10 deselects it, and 9 leaves it unchanged.
                // Selection changes after the event is queued.
                CritTrackBuilder critTrack = new CritTrackBuilder(unit);
                critTrack.prepare();
                screen.queueEvent(critTrack);
                unit.setSelected(false);
                break;
            }

            case 9: {
                CritTrackBuilder critTrack = new CritTrackBuilder(unit);
                critTrack.prepare();
                screen.queueEvent(critTrack);
                break;
            }
            case 8: {
                CritTrackBuilder critTrack = new CritTrackBuilder(unit);
                critTrack.prepare();
                screen.queueEvent(critTrack);
                unit.setSelected(true);
                break;
            }

            case 7: {
                Callback5[] stats = Callback5.VALUES;
                int count = stats.length;

                for (int i = 0; i < count; ++i) {
                    Callback5 stat = stats[i];
                    // Entries are read by stat.index, so each stat finds its own slot whatever its
                    // place in VALUES.
                    byte value = unit.tileVisibility[stat.index];
                    if (value < 0) {
                        // Negative entries are flipped positive through setTileVisibility, so -3
                        // becomes 3. Zero and positive entries are not touched.
                        byte restored = (byte) (value * -1);
                        unit.setTileVisibility(restored, stat);
                    }
                }

                BasePanel unitSlot = screen.getSlotAt(unit.teamIndex, unit.positionIndex);
                unitSlot.rebuildStats();
                // This scatter skill, built with true, is queued without prepare(). Kind 5
                // prepares one built with false.
                ScatterSkill ma = new ScatterSkill(unit, true);
                screen.queueEvent(ma);
                break;
            }
            case 6: {
                EffectsBuilder2 effects = new EffectsBuilder2(unit);
                effects.prepare();
                // This prepared effect goes through enqueue in a TransitionOp with code 3, where
                // most cases here use code 0 or queueEvent.
                screen.enqueue(new TransitionOp((byte) 3, effects));
                break;
            }
            case 5: {
                ScatterSkill scatter = new ScatterSkill(unit, false);
                scatter.prepare();
                screen.queueEvent(scatter);
                unit.setSelected(true);
                break;
            }


            case 4: {
                TextureBuilder texture = new TextureBuilder(unit);
                texture.prepare();
                screen.queueEvent(texture);
                break;
            }

            case 3: {
                BasePanel keyboardButton = screen.getSlotAt(unit.teamIndex, unit.positionIndex);
                short maxHealth = unit.getMaxHealth();
                // The unit is placed on its panel with getMaxHealth() as the value and false as
                // the flag, and then its models are refreshed.
                keyboardButton.setItem(unit, false, maxHealth);
                unit.refreshModels();
                break;
            }
            case 2: {
                IntroScene4 tileActionScene = new IntroScene4(unit);
                TransitionOp transitionOp = new TransitionOp((byte) 0, tileActionScene);
                screen.enqueue(transitionOp);
                byte[] menuItem = unit.tileVisibility;
                // Negation is done on a copy and the whole array is written back, so {2, -1, 0}
                // becomes {-2, 1, 0}. The intro scene is already queued by this point.
                byte[] dispatchAction = Arrays.copyOf(menuItem, menuItem.length);
                int timerPanel = dispatchAction.length;
                int i = 0;
                while (i < timerPanel) {
                    byte progressPanel = dispatchAction[i];
                    byte dispatchActionContext = (byte) (progressPanel * -1);
                    dispatchAction[i] = dispatchActionContext;
                    i++;
                }
                unit.setTileVisibilityArray(dispatchAction);
                byte monsterGrid = unit.positionIndex;
                BasePanel hudState = screen.getSlotAt(unit.teamIndex, monsterGrid);
                hudState.rebuildStats();
                break;
            }
            case 1: {
                FeverDreamsPage page = new FeverDreamsPage(unit);
                TransitionOp transition = new TransitionOp((byte) 0, page);
                screen.enqueue(transition);
                BasePanel unitSlot = screen.getSlotAt(unit.teamIndex, unit.positionIndex);
                // The finalize task receives the panel looked up here and is queued after the page
                // transition.
                FinalizeTask selectTextureAction = new FinalizeTask(unit, unitSlot);
                screen.enqueue(selectTextureAction);
                break;
            }
            case 0: {
                unit.clearTileVisibility();
                BasePanel unitSlot = screen.getSlotAt(unit.teamIndex, unit.positionIndex);
                unitSlot.rebuildStats();
                break;
            }
            default: {
                // Negative entries are zeroed in place and positive ones kept, so {-2, 3} becomes
                // {0, 3}.
                for (int i = 0; i < unit.tileVisibility.length; ++i) {
                    byte worldPartition = unit.tileVisibility[i];
                    if (worldPartition < 0) {
                        unit.tileVisibility[i] = 0;
                    }
                }

                byte position = unit.positionIndex;
                BasePanel unitSlot = screen.getSlotAt(unit.teamIndex, position);
                unitSlot.rebuildStats();
            }
        }




    }

    /**
     * Same fields as the first constructor, with the screen and the unit given in reverse order.
     */
    public ActionTask15(BattleScreen2 battleScreen2, BattleUnit battleUnit, int kind) {
        this.kind = kind;
        manager = battleScreen2;
        target = battleUnit;
    }
}
