/*
 * Holds one battle event and replays it on a BattleScreen2. Each constructor fixes kind6 and
 * checks the subtype it accepts; applyRenderState then switches on kind6 and subType to show text,
 * play or queue scenes, schedule timed tasks or rewrite a row of the battle's tiles. isBlocked and
 * getKind give fixed per-kind answers, and isSpecialType is the subtype test shared by the two
 * constructors that add flag 32.
 */
package app.core;

/**
 * kind6 decides what payload holds: 0 a String (text for subtypes 3 to 5, otherwise ""), 1 a
 * byte[] slot order, 2 byte[][] rounds or null, 3 short[][], 4 a TimeSpan. Rendering, isBlocked and
 * getKind all branch on it.
 */
public final class ServerAction extends FlaggedNode implements BatchDrawer {

    public final int kind6;
    public final byte subType;
    public final Object payload;

    /**
     * Only subtypes 3, 4 and 5 may carry text; any other subtype throws IllegalArgumentException
     * before flag 32 is added.
     */
    public ServerAction(byte subtype, String text) {
        kind6 = 0;
        subType = subtype;
        payload = text;
        if (!isSpecialType()) {
            throw new IllegalArgumentException();
        }
        addFlag((byte) 32);
    }

    /**
     * No check here: subType is later used as a row index into battle.tiles, and the array must
     * have at least one entry per slot of that row.
     */
    public ServerAction(byte subtype, byte[] payload) {
        kind6 = 1;
        subType = subtype;
        this.payload = payload;
    }

    public ServerAction(byte res, short[][] vrMatchupInfo) {
        kind6 = 3;
        subType = res;
        this.payload = vrMatchupInfo;
    }

    public ServerAction(byte type, TimeSpan stats) {
        kind6 = 4;
        subType = type;
        this.payload = stats;
    }

    /**
     * Only subtype 0 is accepted, the subtype whose kind 2 rendering branch reads rounds from the
     * payload.
     */
    public ServerAction(byte sub, byte[][] verbList) {
        kind6 = 2;
        if (sub != 0) {
            throw new RuntimeException();
        }
        this.subType = sub;
        this.payload = verbList;
    }

    /**
     * For any kind but 2, payload is "" and subtypes 3 to 5 are refused because they need text;
     * flag 32 is added. Kind 2 here accepts only subtype 1, whose rendering reads no payload, and
     * stores null.
     */
    public ServerAction(byte sub, int kind) {
        kind6 = kind;
        if (kind != 2) {
            this.subType = sub;
            this.payload = "";
            if (isSpecialType()) {
                throw new IllegalArgumentException();
            }
            addFlag((byte) 32);
            return;
        }
        if (sub != 1) {
            throw new RuntimeException();
        }
        this.subType = sub;
        this.payload = null;
    }

    @Override
    public final void applyRenderState(BattleUnit source, BattleUnit target, boolean immediate, boolean silent, short amount, boolean chained, BattleScreen2 screen, FlagSet flagSet) {
        // Each branch shows its output and returns; subtypes with no case do nothing.
        switch(this.kind6) {
            case 0 -> {
                Scene battleAction;
                switch(this.subType) {
                    case 0:
                        screen.showMessage(Strings2.format(16780708, target.getName()));
                        screen.playScene(new TweenBuilder(target));
                        return;
                    case 1:
                        screen.showNotice(app.core.Strings2.get(5957));
                        return;
                    case 2:
                        screen.showNotice(Strings2.format(5958, target.getName()));
                        return;
                    case 3:
                    case 4:
                    case 5:
                        // Subtypes 3 to 5 combine the stored text, the label from statusText and
                        // the target's name; the scene is built for source, then its source is set
                        // to target before it is played.
                        screen.showMessage(app.core.Strings2.format(200532, (String)this.payload, this.statusText(), target.getName()));
                        battleAction = new StatusSequenceBuilder(source);
                        battleAction.setSource(target);
                        screen.playScene(battleAction);
                        return;
                    default:
                        return;
                }
            }
            case 1 -> {
                TileGameState battle = screen.battle;
                BattleUnit[] targets = battle.tiles[this.subType];
                BattleUnit[] reordered = new BattleUnit[targets.length];
                // Example: row [A, B, C] with payload {2, 0, 1} becomes [C, A, B], and C, A and B
                // get positionIndex 0, 1 and 2; empty slots stay empty.
                for (int idx = 0; idx < targets.length; ++idx) {
                    // payload holds, per new slot, the old slot index
                    BattleUnit unit = targets[((byte[])this.payload)[idx]];
                    if (unit != null) {
                        unit.positionIndex = (byte)idx;
                    }
                    reordered[idx] = unit;
                }
                BattleUnit[][] tiles = battle.tiles;
                if (tiles != null) {
                    tiles[this.subType] = reordered;
                }
                // The new row is written back into the battle before the ReorderTask is queued
                // with it.
                screen.enqueue(new ReorderTask(this, screen, reordered));
                return;
            }
            case 2 -> {
                byte sub;
                switch(this.kind6) {
                    case 2:
                        sub = this.subType;
                        break;
                    default:
                        sub = this.subType;
                        break;
                }
                TileGameState battle = screen.battle;
                if (battle != null) {
                    byte playerIdx = battle.getPlayerIndex();
                    byte otherIdx = battle.getOtherPlayerIndex();
                    BattleUnit playerUnit = battle.getTile(playerIdx, (byte)0);
                    BattleUnit otherUnit = battle.getTile(otherIdx, (byte)0);
                    // Nothing is shown unless both players have a unit in slot 0.
                    if (playerUnit != null && otherUnit != null) {
                        String[] names = new String[]{playerUnit.getName(), otherUnit.getName()};
                        switch(sub) {
                            case 0 -> {
                                byte[][] rounds = (byte[][])this.payload;
                                screen.setMatchupBanner(true, playerUnit, otherUnit);
                                byte[] results = new byte[2];
                                int step;
                                // Step 0 shows the opening notice at once; steps 1 to 3 are
                                // scheduled with delays 2000, 4000 and 6000, each given round step
                                // - 1 and the shared two-entry results array.
                                for(step = 0; step < 4; ++step) {
                                    if (step == 0) {
                                        screen.showNotice(Strings2.get(206001));
                                    } else {
                                        TaskScheduler.INSTANCE.scheduleDelayed(new TaskRunner4(screen, step - 1, rounds, results), (long)(step * 2000));
                                    }
                                }
                                // The report is scheduled at 8500, after the last round task, and
                                // is handed the same results array as the round tasks.
                                TaskScheduler.INSTANCE.scheduleDelayed(new ReportWriterTask(this, results, screen, names, otherUnit, playerUnit, playerIdx, otherIdx, battle), 8500L);
                            }
                            // Subtype 1 only names both units in one formatted notice.
                            case 1 ->
                                screen.showNotice(Strings2.formatList(206008, new byte[]{5, 6}, names));
                        }
                    }
                }
                return;
            }
            case 3 -> {
                // Subtypes -1 and above show a titled dialog, four localized lines and an empty
                // notice, then queue a SpriteSortTask.
                if (this.subType >= -1) {
                    String titleStr = Strings2.get(310270);
                    screen.showDialog(titleStr, null);
                    screen.showNotice(localizedText(271038997));
                    screen.showNotice(localizedText(271039024));
                    screen.showNotice(localizedText(271039148));
                    screen.showNotice(localizedText(271039269));
                    screen.showNotice("");
                    screen.enqueue(new SpriteSortTask(this, screen));
                }
                return;
            }
            // Any kind6 outside 0 to 3 lands here, which includes kind 4, the TimeSpan form.
            default -> {
                byte sub;
                switch(this.kind6) {
                    case 2:
                        sub = this.subType;
                        break;
                    default:
                        sub = this.subType;
                        break;
                }
                String message;
                Scene sceneCopy;
                switch(sub) {
                    case 0:
                        screen.showMessage(Strings2.format(200421, target.getName()));
                        return;
                    case 1:
                        // For kind 4 the payload is a TimeSpan that names a unit in the current
                        // battle.
                        DuelUtils.attachListener(15, target, screen, Strings2.format(200671, source.getName(), screen.battle.findTileByKey((TimeSpan)this.payload).getName(), target.getName()));
                        return;
                    case 3:
                        // Subtype 3 also resets the target's model tint to opaque white, 1.0 on
                        // all four channels.
                        screen.showNotice(Strings2.format(200424, source.getName(), target.getName()));
                        target.setModelTint(1.0F, 1.0F, 1.0F, 1.0F);
                        return;
                    case 4:
                        screen.showMessage(Strings2.format(200423, source.getName(), target.getName()));
                        sceneCopy = new BonusSequenceBuilder(source, false);
                        sceneCopy.setSource(source);
                        // Subtypes 4 to 6 queue their scene inside a TransitionOp rather than
                        // playing it at once; 4 builds it for source, 5 and 6 for target, and 6
                        // uses mode 2 instead of 0.
                        screen.enqueue(new TransitionOp((byte) 0, sceneCopy));
                        return;
                    case 5:
                        screen.showNotice(Strings2.format(200425, target.getName()));
                        sceneCopy = new PatternBuilderA(target);
                        sceneCopy.setSource(target);
                        screen.enqueue(new TransitionOp((byte) 0, sceneCopy));
                        return;
                    case 6:
                        screen.showNotice(Strings2.format(200426, target.getName()));
                        sceneCopy = new PatternBuilderA(target);
                        sceneCopy.setSource(target);
                        screen.enqueue(new TransitionOp((byte) 2, sceneCopy));
                        return;
                    case 7:
                        // Subtype 7 switches the target to unit code 570, replacing both its id
                        // override and its looked-up data, then builds text from an index the
                        // battle adjusts for that target.
                        target.unitIdOverride = 570;
                        target.unitData = ItemRegistry3.instance().findByCode((short) 570);
                        int textIndex = screen.battle.adjustForTile(478, target);
                        String suffix = Strings2.romText((byte)2, TextStyle2.DEFAULT_STYLE, 14, textIndex, target.getName());
                        DuelUtils.attachListener(16, target, screen, suffix);
                        return;
                    case 8:
                        message = Strings2.format(16805045, target.getName());
                        screen.showNotice(message);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Maps subtypes 3, 4 and 5 to their label strings; any other subtype gives an empty string.
     */
    public final String statusText() {
        int key;
        switch(this.subType) {
            case 3:
                key = 101734;
                break;
            case 4:
                key = 101736;
                break;
            case 5:
                key = 101738;
                break;
            default:
                return "";
        }
        return Strings2.get(key);
    }

    public static String localizedText(int id) {
        // Falls back to Messages.localize with the user's locale and the default one when Strings2 has no
        // such key.
        return Strings2.table.hasKey(id) ? Strings2.get(id) : Messages.localize(id, true, LocaleConfig.current.localeTag, LocaleConfig.DEFAULT.localeTag);
    }

    @Override
    public final boolean isBlocked() {
        // Kind 0 blocks for every subtype but 1, kind 1 never blocks, and other kinds defer to
        // FlaggedNode.
        return switch(this.kind6) {
            case 0 -> this.subType != 1;
            case 1 -> false;
            default -> super.isBlocked();
        };
    }

    @Override
    public final byte getKind() {
        // Kinds 0 to 3 each have their own code; every other kind value, including 4, returns -5.
        return switch(this.kind6) {
            case 0 -> -33;
            case 1 -> 106;
            case 2 -> 81;
            case 3 -> 101;
            default -> -5;
        };
    }

    /**
     * True exactly for the subtypes that carry text in kind 0.
     */
    public final boolean isSpecialType() {
        return this.subType == 3 || this.subType == 4 || this.subType == 5;
    }
}
