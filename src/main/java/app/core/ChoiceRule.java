/*
 * Runs one of four battle-screen effects chosen by kind16, each fed by units pulled from the
 * battle's tile table through stream filters that receive this rule. Kinds 0 to 2 filter only the
 * tile row at index tag and pass the result to a dialog or message callback. Every other kind
 * rebuilds the unit lists for the whole board, queues transition and per-unit actions on the
 * screen, then shows a closing dialog. getKind reports a fixed code for each kind16 along the same
 * four-way split.
 */
package app.core;



import java.util.Arrays;
/**
 * Choice rule, extends KeyedTable.
 */
public final class ChoiceRule extends KeyedTable implements BatchDrawer {

    /**
     * Selects the branch in applyRenderState and the code returned by getKind; every value other
     * than 0, 1 and 2 takes the default path.
     */
    public final int kind16;

    public ChoiceRule(byte a, TimeSpan[] time_spans, short[] olds, int kind) {
        super(a, time_spans, olds);
        this.kind16 = kind;
    }

    @Override
    public final void applyRenderState(BattleUnit attacker, BattleUnit defender, boolean showFloatingNumber, boolean isSelfDamage, short damageValue, boolean isCrit, BattleScreen2 battleScreen2, FlagSet flagSet) {
        String enemyTeamLabel;
        String allyTeamLabel;
        String displayMessage;

        switch (kind16) {
            case 0: {
                // Keeps only the units in tiles[tag] that pass FilterPredicate4 with mode 19; the
                // dialog callback receives them together with the attacker.
                BattleUnit[] enemyTeam = (BattleUnit[]) ViewUtils3.toArrayOf(24,
                        Arrays.stream(battleScreen2.battle.tiles[tag])
                                .filter(new FilterPredicate4(19, this)));
                allyTeamLabel = Strings2.get(200394);
                battleScreen2.showDialog(allyTeamLabel,
                        new ActionCallback3(this, battleScreen2, attacker, enemyTeam, 15));
                return;
            }
            case 1: {
                BattleUnit[] enemyTeam = (BattleUnit[]) ViewUtils3.toArrayOf(25,
                        Arrays.stream(battleScreen2.battle.tiles[tag])
                                .filter(new FilterPredicate4(20, this)));
                enemyTeamLabel = "";
                // The label is built only for one, two or three units; for zero or more than three
                // it stays the empty string set above, and the message is still shown with it.
                switch (enemyTeam.length) {
                    case 3:
                        enemyTeamLabel = Strings2.format(200519,
                                Strings2.format(200459,
                                        enemyTeam[0].getColoredTitle(),
                                        enemyTeam[1].getColoredTitle(),
                                        enemyTeam[2].getColoredTitle()));
                        break;
                    // For two units, the two colored titles fill format 200458 and that result is
                    // placed into format 200519; a single unit goes straight into 200518.
                    case 2:
                        enemyTeamLabel = Strings2.format(200519,
                                Strings2.format(200458,
                                        enemyTeam[0].getColoredTitle(),
                                        enemyTeam[1].getColoredTitle()));
                        break;
                    case 1:
                        enemyTeamLabel = Strings2.format(200518,
                                enemyTeam[0].getColoredTitle());
                        break;
                }
                battleScreen2.showMessageThen(enemyTeamLabel,
                        new BatchTask(enemyTeam, battleScreen2, 0));
                return;
            }
            case 2: {
                BattleUnit[] enemyTeam = (BattleUnit[]) ViewUtils3.toArrayOf(26,
                        Arrays.stream(battleScreen2.battle.tiles[tag])
                                .filter(new FilterPredicate4(21, this)));
                // Both branches queue the same ActionCallback2; only the text changes, by whether
                // tag is the player's own index.
                if (battleScreen2.battle.getPlayerIndex() == tag) {
                    displayMessage = Strings2.get(200510);
                    allyTeamLabel = displayMessage;
                    battleScreen2.showDialog(allyTeamLabel,
                            new ActionCallback2(this, enemyTeam, battleScreen2, 15));
                    return;
                } else {
                    displayMessage = Strings2.get(200511);
                    allyTeamLabel = displayMessage;
                    battleScreen2.showDialog(allyTeamLabel,
                            new ActionCallback2(this, enemyTeam, battleScreen2, 15));
                    return;
                }
            }
            default: {
                TileGameState state = battleScreen2.battle;
                // Flattens every tile row with DispatchFunction(1) and keeps the units matched
                // against the attacker; allyTeam and enemyTeam are the two ModePredicate splits
                // (modes 1 and 2) of that same list.
                BattleUnit[] units = (BattleUnit[]) ViewUtils3.toArrayOf(27,
                        Arrays.stream(state.tiles)
                                .flatMap(new DispatchFunction(1))
                                .filter(new InterfaceMatchPredicate(this, attacker)));
                BattleUnit[] allyTeam = (BattleUnit[]) ViewUtils3.toArrayOf(28,
                        Arrays.stream(units)
                                .filter(new ModePredicate(1, attacker)));
                BattleUnit[] enemyTeam = (BattleUnit[]) ViewUtils3.toArrayOf(29,
                        Arrays.stream(units)
                                .filter(new ModePredicate(2, attacker)));
                ResultBundle resultBundle = new ResultBundle(attacker, allyTeam, enemyTeam);
                // The ResultBundle transition is queued before any per-unit action, so the screen
                // receives it ahead of them.
                battleScreen2.enqueue(new TransitionOp((byte) 0, resultBundle));
                byte ally;
                short allySkinId;
                for (BattleUnit unit : units) {
                    // A looked-up value of -1, or one that already equals getMaxHealth(), leaves
                    // the unit untouched; otherwise the value becomes the unit id, and the panel
                    // at its team and position slot gets a ConditionalAction, plus a result line
                    // when the unit's state is active.
                    allySkinId = lookupValue(unit.getUnitKind());
                    if ((allySkinId != -1) && (allySkinId != unit.getMaxHealth())) {
                        unit.setUnitId(allySkinId);
                        ally = unit.positionIndex;
                        BasePanel basePanel = battleScreen2.getSlotAt(unit.teamIndex, ally);
                        battleScreen2.enqueue(new ConditionalAction(this, unit, basePanel, false, false, 4));
                        if (unit.unitState.isActive()) {
                            ResultLineWriter resultLineWriter = new ResultLineWriter(battleScreen2, unit, true);
                            battleScreen2.enqueue(new TransitionOp(resultLineWriter));
                        }
                    }
                }

                // The attacker is tested with containsKey instead of the -1 check, and its id is
                // set without comparing it to getMaxHealth().
                if (containsKey(attacker.getUnitKind())) {
                    allySkinId = lookupValue(attacker.getUnitKind());
                    attacker.setUnitId(allySkinId);
                    ally = attacker.positionIndex;
                    BasePanel basePanel = battleScreen2.getSlotAt(attacker.teamIndex, ally);
                    // The scene is built for the attacker and also given the attacker as its
                    // source, then wrapped in a FinalizeTask with the attacker's panel.
                    StageOneScene5 motionAnimation2 = new StageOneScene5(attacker);
                    motionAnimation2.setSource(attacker);
                    battleScreen2.enqueue(new FinalizeTask(attacker, basePanel, motionAnimation2));
                }
                // A second pass over the board, this time through DispatchFunction(2) and
                // filterByLevel, collects the units handed to the closing BatchTask in mode 1.
                BattleUnit[] remainingUnits = (BattleUnit[]) ConversionUtils.toTypedArray(0,
                        DuelUtils.filterByLevel(27, Arrays.stream(state.tiles)
                                .flatMap(new DispatchFunction(2))));
                DuelUtils.setFormattedLabel(attacker, 200395, battleScreen2);
                allyTeamLabel = Strings2.format(TextStyle2.HEADING, 15, 101);
                battleScreen2.showDialog(allyTeamLabel, new BatchTask(remainingUnits, battleScreen2, 1));
            }
        }
    }

    @Override
    public final byte getKind() {
        switch (kind16) {
            case 0:
                return -24;
            case 1:
                return -25;
            case 2:
                return -23;
            default:
                return -27;
        }
    }
}
