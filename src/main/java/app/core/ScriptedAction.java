/*
 * Models one scripted battle effect as a phase number and a short value, and turns it into a kind
 * byte and on-screen behaviour. The constructor stores both; getKind maps the phase to a byte
 * code, while getValue and getArg both return the stored value. applyRenderState switches on the
 * phase to build notices from Strings2 message ids, which are often chosen through
 * battle.adjustForTile or computeMoveCost for the unit involved. It also updates unit fields and
 * slots. Several cases read the global AppState controller and screen, and they make their unit
 * updates only when both are present.
 */
package app.core;

/**
 * Immutable after construction: phase picks the behaviour and value is its single numeric
 * argument, read by every method below.
 */
public final class ScriptedAction extends FlaggedNode implements BatchDrawer {

    /**
     * Selects the case in getKind and applyRenderState; phases 0 to 27 have dedicated branches,
     * and anything else takes the default.
     */
    public final int phase;
    /**
     * Stored exactly as passed in; depending on phase it serves as an item id, a turn counter, a
     * range, a cached unit id or an offset into string ids.
     */
    public final short value;

    public ScriptedAction(int phase, short value) {
        this.phase = phase;

        // Every case, default included, assigns the argument unchanged, so value equals the
        // argument whatever the phase.
        switch (phase) {
            case 1:
                this.value = value;
                break;
            case 2:
                this.value = value;
                break;
            case 3:
                this.value = value;
                break;
            case 4:
                this.value = value;
                break;
            case 5:
                this.value = value;
                break;
            case 6:
                this.value = value;
                break;
            case 7:
                this.value = value;
                break;
            case 8:
                this.value = value;
                break;
            case 9:
                this.value = value;
                break;
            case 10:
                this.value = value;
                break;
            case 11:
                this.value = value;
                break;
            case 12:
                this.value = value;
                break;
            case 13:
                this.value = value;
                break;
            case 14:
                this.value = value;
                break;
            case 15:
                this.value = value;
                break;
            case 16:
                this.value = value;
                break;
            case 17:
                this.value = value;
                break;
            case 18:
                this.value = value;
                break;
            case 19:
                this.value = value;
                break;
            case 20:
                this.value = value;
                break;
            case 21:
                this.value = value;
                break;
            case 22:
                this.value = value;
                break;
            case 23:
                this.value = value;
                break;
            case 24:
                this.value = value;
                break;
            case 25:
                this.value = value;
                break;
            case 26:
                this.value = value;
                break;
            case 27:
                this.value = value;
                break;
            default:
                this.value = value;
                break;
        }
    }

    /**
     * Maps the phase to a byte kind code. Phases 12, 16, 20 and 24 are tested first and give -1,
     * -12, -13 and -15; the rest go through nested switches, so phase 3 gives 57 and phase 22
     * gives -11. Any phase outside 0 to 27, such as 28 or -1, ends at the innermost default and
     * gives 91.
     */
    @Override
    public byte getKind() {
        int phase = this.phase;
        if (phase != 12) {
            if (phase != 16) {
                if (phase != 20) {
                    if (phase != 24) {
                        switch (phase) {
                            case 0:
                                return 66;
                            case 1:
                                return 53;
                            case 2:
                                return 52;
                            case 3:
                                return 57;
                            case 4:
                                return 99;
                            case 5:
                                return 108;
                            case 6:
                                return 120;
                            case 7:
                                return 47;
                            case 8:
                                return 119;
                            case 9:
                                return 42;
                            case 10:
                                return 49;
                            case 11:
                                return -2;
                            // Phases 13 to 27, other than 16, 20 and 24, fall through these nested
                            // switches three at a time.
                            default:
                                switch (phase) {
                                    case 13:
                                        return 116;
                                    case 14:
                                        return 113;
                                    case 15:
                                        return 115;
                                    default:
                                        switch (phase) {
                                            case 17:
                                                return 71;
                                            case 18:
                                                return 64;
                                            case 19:
                                                return 121;
                                            default:
                                                switch (phase) {
                                                    case 21:
                                                        return 70;
                                                    case 22:
                                                        return -11;
                                                    case 23:
                                                        return 33;
                                                    default:
                                                        switch (phase) {
                                                            case 25:
                                                                return 36;
                                                            case 26:
                                                                return 73;
                                                            case 27:
                                                                return 82;
                                                            default:
                                                                return 91;
                                                        }
                                                }
                                        }
                                }
                        }
                    } else {
                        return (byte) -15;
                    }
                } else {
                    return (byte) -13;
                }
            } else {
                return (byte) -12;
            }
        }
        return (byte) -1;
    }

    /**
     * Every branch returns the stored value, so the result is value for any phase.
     */
    public short getValue() {
        int phase = this.phase;
        if (phase != 10) {
            if (phase != 11) {
                if (phase != 15) {
                    if (phase != 19) {
                        switch (phase) {
                            case 7:
                                return this.value;
                            case 8:
                                return this.value;
                            case 9:
                                return this.value;
                        }
                    }
                    return this.value;
                }
                return this.value;
            }
            return this.value;
        }
        return this.value;
    }

    /**
     * As in getValue, every branch returns the stored value; applyRenderState calls this where
     * value serves as an item id or a turn-counter amount.
     */
    public short getArg() {
        int phase = this.phase;
        if (phase != 6) {
            if (phase != 9) {
                if (phase != 17) {
                    if (phase != 20) {
                        if (phase != 21) {
                            if (phase != 23) {
                                if (phase != 13) {
                                    if (phase != 14) {
                                        switch (phase) {
                                            case 1:
                                                return this.value;
                                            case 2:
                                                return this.value;
                                            case 3:
                                                return this.value;
                                            case 4:
                                                return this.value;
                                            default:
                                                return this.value;
                                        }
                                    }
                                    return this.value;
                                }
                                return this.value;
                            }
                            return this.value;
                        }
                        return this.value;
                    }
                    return this.value;
                }
                return this.value;
            }
            return this.value;
        }
        return this.value;
    }

    /**
     * Performs the phase's visible effect in battle. Most cases build a notice with
     * Strings2.romText(2, DEFAULT, 14, id, names...), where the id comes from battle.adjustForTile
     * or computeMoveCost for the unit involved, and then show it. Some cases also change unit
     * fields or refresh slots. Lookups such as Strings2.get(value + 110000) turn value into a
     * string id, so value 25 reads string 110025.
     */
    @Override
    public void applyRenderState(BattleUnit source, BattleUnit target, boolean isMyTurn, boolean isUnitA, short itemId, boolean isAMultiAttack, BattleScreen2 battleScreen, FlagSet stateFlags) {
        String notice;
        switch (phase) {
            // Shows a notice naming both units and the text at value + 210000 (value 3 reads
            // 210003). It then adds that text under each unit's name in its team's side panel and
            // applies value as both units' targetIdOverride.
            case 0:
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.computeMoveCost(619, source, target), source.getName(), target.getName(), Strings2.get(this.value + 210000)));
                String valueText = Strings2.get(this.value + 210000);
                battleScreen.addSideText(source.teamIndex, Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 103, new String[]{source.getName(), TextUtil.concat("       ", valueText)}));
                battleScreen.addSideText(target.teamIndex, Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 103, new String[]{target.getName(), TextUtil.concat("       ", valueText)}));
                // The overrides are set before the refreshState calls below, so both slots redraw
                // with the new value.
                target.targetIdOverride = this.value;
                source.targetIdOverride = this.value;
                battleScreen.getSlotAt(source.teamIndex, source.positionIndex).refreshState();
                battleScreen.getSlotAt(target.teamIndex, target.positionIndex).refreshState();
                return;
            case 1:
                // The item looked up by value supplies the name shown next to the target's.
                GameItem item = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(932, target), target.getName(), Strings2.get(item.nameId));
                battleScreen.showNotice(notice);
                return;
            case 2:
                // The six status checks are captured before setUnitFlags(0) below, so the notices
                // reflect the state the target had before clearing.
                boolean wasActive = target.isStatusActive();
                boolean wasDestroyed = target.isBurningStatus();
                boolean wasDisabled = target.isStunnedStatus();
                boolean wasParalyzed = target.isSilencedStatus();
                boolean wasEnchanted = target.isRootedStatus();
                boolean wasUnderAutoAttack = target.isPoisonedStatus();
                GameItem _itm = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                target.setUnitFlags((byte) 0);
                // One notice for each status that was set, in this fixed order. The burning and
                // poisoned checks share message 917, so a target with both gets it once, and a
                // target with several statuses gets several notices.
                if (wasEnchanted) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(920, target), target.getName(), Strings2.get(_itm.nameId)));
                }
                if (wasDestroyed || wasUnderAutoAttack) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(917, target), target.getName(), Strings2.get(_itm.nameId)));
                }
                if (wasDisabled) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(929, target), target.getName(), Strings2.get(_itm.nameId)));
                }
                if (wasParalyzed) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(926, target), target.getName(), Strings2.get(_itm.nameId)));
                }
                if (wasActive) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(923, target), target.getName(), Strings2.get(_itm.nameId)));
                }
                // ApplyTask is queued after all the notices, with 0 passed alongside the target.
                battleScreen.enqueue(new ApplyTask(battleScreen, target, (byte) 0));
                return;
            case 3:
                // Unlike most cases, the notice is not shown here; it is passed to
                // DuelUtils.attachListener with 1, the target and the screen.
                GameItem item2 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1001, target), target.getName(), Strings2.get(item2.nameId));
                DuelUtils.attachListener(1, target, battleScreen, notice);
                return;
            case 4:
                // The amount is read once and used both as the item id for the notice and as the
                // target's new turn counter.
                short _amt_04 = getArg();
                GameItem item3 = ItemRegistry2.INSTANCE.getOrCreate(_amt_04);
                // The message id comes from computeMoveCost with the target first and the source
                // second, the reverse of case 0.
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.computeMoveCost(1111, target, source), target.getName(), source.getName(), Strings2.get(item3.nameId)));
                // Unit updates run only when a controller and a screen exist; otherwise only the
                // notice appears. The controller's unit matching the source's kind gets turn
                // counter 0, the one matching the target's kind gets the amount, and each slot is
                // refreshed afterwards.
                if (AppState.activeController != null && AppState.gameLoop.screen != null) {
                    BattleUnit from = AppState.activeController.findTileByKey(source.getUnitKind());
                    if (from != null) {
                        from.setTurnCounter((short) 0);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(from.teamIndex, from.positionIndex).refreshState();
                    }
                    BattleUnit battleUnit2 = AppState.activeController.findTileByKey(target.getUnitKind());
                    if (battleUnit2 != null) {
                        battleUnit2.setTurnCounter(_amt_04);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(battleUnit2.teamIndex, battleUnit2.positionIndex).refreshState();
                    }
                    // The extra ResourceScene transition, built for source with setSource(target),
                    // is queued only for itemId 361.
                    if (itemId == 361) {
                        ResourceScene tooltipRenderer = new ResourceScene(source);
                        tooltipRenderer.setSource(target);
                        battleScreen.enqueue(new TransitionOp((byte) 0, tooltipRenderer));
                    }
                    return;
                }
                return;
            case 5:
                // A notice shows only when both target and source exist and neither has fainted;
                // the string at value + 110000 is formatted into message 200359.
                if (!(target == null || target.unitState.isFainted())) {
                    String assignedUnit = Strings2.get(this.value + 110000);
                    if (!(source == null || source.unitState.isFainted())) {
                        battleScreen.showNotice(Strings2.format(200359, assignedUnit));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                String unitName = Strings2.get(getValue() + 110000);
                // Message base 782 with the source's name and the unit string; case 22 uses the
                // same base for its two-name message.
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(782, source), source.getName(), unitName));
                TileGameState controller = AppState.activeController;
                if (controller != null) {
                    ScreenBase overlay = AppState.gameLoop.screen;
                    byte tileId = 0;
                    // Walks every index of controller.tiles. For each index whose state map
                    // exists, and only while a screen exists, it resets three category entries to
                    // 0 and sends commands 191, 390 and 446 to the screen for that index.
                    while (true) {
                        BattleUnit[][] stateDataObjects = controller.tiles;
                        if (tileId >= (byte) stateDataObjects.length) {
                            break;
                        }
                        byte _t1 = tileId;
                        KeyedByteStore store = controller.getPlayerState(tileId).stateMap;
                        if (!(store == null || overlay == null)) {
                            CategoryKind[] params = {CategoryKind.TYPE_0, CategoryKind.TYPE_1, CategoryKind.TYPE_2};
                            for (int i = 0; i < 3; i++) {
                                store.putEntryValue(params[i], (byte) 0);
                            }
                            overlay.onCommand(_t1, (short) 191);
                            overlay.onCommand(_t1, (short) 390);
                            overlay.onCommand(_t1, (short) 446);
                        }
                        byte tileId2 = _t1;
                        tileId = (byte) (tileId2 + 1);
                    }
                }
                return;
            case 7:
                // Any value other than -1 becomes the target's rangeOverride, with message 559. A
                // value of -1 shows message 562 and resets rangeOverride to -1 only if it was
                // positive, leaving 0 or negatives as they were.
                if (this.value != -1) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(559, target), target.getName()));
                    target.rangeOverride = this.value;
                    return;
                }
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(562, target), target.getName()));
                if (target.rangeOverride > 0) {
                    target.rangeOverride = -1;
                    return;
                }
                return;
            case 8:
                String _uname = Strings2.get(getValue() + 110000);
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(433, target), target.getName(), _uname));
                return;
            case 9:
                // A value of 353 or 3353 picks message base 1077 for the source; any other value
                // picks 1074.
                if (getValue() == 353 || getValue() == 3353) {
                    notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1077, source), source.getName());
                } else {
                    notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1074, source), source.getName());
                }
                battleScreen.showNotice(notice);
                return;
            case 10:
                String unitname = Strings2.get(getValue() + 110000);
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(635, target), target.getName(), unitname));
                return;
            case 11:
                // The item is looked up even when source is null, but no notice appears then.
                GameItem item5 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                if (source != null) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1028, source), source.getName(), Strings2.get(item5.nameId)));
                    return;
                }
                return;
            case 12:
                // Only updates the controller's unit matching the target's kind, setting its turn
                // counter to value and refreshing its slot. No notice appears, and nothing happens
                // without a controller, a screen and a match.
                if (!(AppState.activeController == null || AppState.gameLoop.screen == null)) {
                    BattleUnit battleUnit22 = AppState.activeController.findTileByKey(target.getUnitKind());
                    if (battleUnit22 != null) {
                        battleUnit22.setTurnCounter(this.value);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(battleUnit22.teamIndex, battleUnit22.positionIndex).refreshState();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // Same pattern as case 11 with base 1025; case 15 uses 1022.
                GameItem item4 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                if (source != null) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1025, source), source.getName(), Strings2.get(item4.nameId)));
                    return;
                }
                return;
            case 14:
                GameItem item7 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(219, target), target.getName(), Strings2.get(item7.nameId)));
                return;
            case 15:
                GameItem item8 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                if (source != null) {
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1022, source), source.getName(), Strings2.get(item8.nameId)));
                    return;
                }
                return;
            case 16:
                // Unlike cases 12, 20 and 21, the counter is set directly on target rather than on
                // the controller's matching unit. The message is built with Strings2.format and
                // the target's display name.
                GameItem item9 = ItemRegistry2.INSTANCE.getOrCreate(this.value);
                target.setTurnCounter(this.value);
                battleScreen.showNotice(Strings2.format(battleScreen.battle.adjustForTile(200371, target), target.buildDisplayName(true), Strings2.get(item9.nameId)));
                return;
            case 17:
                // Shows the notice naming source, target and the item, then zeroes the turn
                // counter of the controller's unit matching the target's kind, if there is one.
                short _amt_17 = getArg();
                GameItem item10 = ItemRegistry2.INSTANCE.getOrCreate(_amt_17);
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.computeMoveCost(1050, source, target), source.getName(), target.getName(), Strings2.get(item10.nameId)));
                if (!(AppState.activeController == null || AppState.gameLoop.screen == null)) {
                    BattleUnit to = AppState.activeController.findTileByKey(target.getUnitKind());
                    if (to != null) {
                        to.setTurnCounter((short) 0);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(to.teamIndex, to.positionIndex).refreshState();
                        return;
                    }
                    return;
                }
                return;
            case 18:
                // Uses fixed message 121 in style 15 rather than a unit-adjusted id, with the unit
                // name at value + 110000.
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 121, Strings2.get(getValue() + 110000)));
                return;
            case 19:
                // A value of 1048 shows string 200410 directly, 215 shows message 111, and any
                // other value shows message 112.
                if (getValue() != 1048) {
                    if (getValue() != 215) {
                        notice = Strings2.format(TextStyle2.DEFAULT, 15, 112);
                    } else {
                        notice = Strings2.format(TextStyle2.DEFAULT, 15, 111);
                    }
                } else {
                    notice = Strings2.get(200410);
                }
                battleScreen.showNotice(notice);
                return;
            case 20:
                GameItem item12 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                // The counter update needs a controller, a screen and a matching unit, but the
                // notice below appears either way.
                if (!(AppState.activeController == null || AppState.gameLoop.screen == null)) {
                    BattleUnit battleUnit24 = AppState.activeController.findTileByKey(target.getUnitKind());
                    if (battleUnit24 != null) {
                        battleUnit24.setTurnCounter(this.value);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(battleUnit24.teamIndex, battleUnit24.positionIndex).refreshState();
                    }
                }
                battleScreen.showNotice(Strings2.format(6062, target.buildDisplayName(true), Strings2.get(item12.nameId)));
                return;
            case 21:
                GameItem item13 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                // Same counter update as case 20; the notice then uses message base 490 for the
                // source.
                if (!(AppState.activeController == null || AppState.gameLoop.screen == null)) {
                    BattleUnit battleUnit4 = AppState.activeController.findTileByKey(target.getUnitKind());
                    if (battleUnit4 != null) {
                        battleUnit4.setTurnCounter(this.value);
                        AppState.gameLoop.screen.tooltipHost.getSlotAt(battleUnit4.teamIndex, battleUnit4.positionIndex).refreshState();
                    }
                }
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(490, source), source.getName(), Strings2.get(item13.nameId)));
                return;
            case 22:
                // Missing units fall back to the empty string: tagRoom takes the target's name and
                // tag takes the source's. A value of 46 uses message 767 with only the target's
                // name; any other value uses 782 with both.
                String tag = "";
                String tagRoom = target == null ? tag : target.getName();
                if (source != null) {
                    tag = source.getName();
                }
                if (this.value == 46) {
                    notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(767, target), tagRoom);
                } else {
                    notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(782, source), tag, tagRoom);
                }
                battleScreen.showNotice(notice);
                return;
            case 23:
                String sUnitName = Strings2.get(getValue() + 110000);
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(691, source), source.getName(), sUnitName));
                return;
            case 24:
                // A null target, or one without a model instance, is skipped; otherwise value
                // becomes cachedUnitId before refreshModels runs.
                if (!(target == null || target.modelPool.modelInstance == null)) {
                    target.cachedUnitId = this.value;
                    target.refreshModels();
                    return;
                }
                return;
            case 25:
                String unit_name = Strings2.get(getValue() + 110000);
                battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(571, source), source.getName(), unit_name));
                return;
            case 26:
                if (target != null) {
                    // A value of 193 or 316 sets isActive, 357 sets isDefending, and other values
                    // change no flag; the notice shows in every case once target is non-null.
                    short type = this.value;
                    if (type == 193 || type == 316) {
                        target.isActive = true;
                    } else if (type == 357) {
                        target.isDefending = true;
                    }
                    battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(369, target), target.getName()));
                    return;
                }
                return;
            case 27:
                GameItem item15 = ItemRegistry2.INSTANCE.getOrCreate(getArg());
                // Shows a dialog rather than a notice, passing an ActionTask15 for the target,
                // with 18, alongside the text.
                battleScreen.showDialog(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battleScreen.battle.adjustForTile(1010, target), target.getName(), Strings2.get(item15.nameId)), new ActionTask15(target, battleScreen, 18));
                return;
            default:
                // Covers any phase outside 0 to 27: the item comes from value and the species from
                // the itemId parameter, and the notice needs both a non-null source and a found
                // species.
                GameItem item16 = ItemRegistry2.INSTANCE.getOrCreate(this.value);
                if (source != null) {
                    PokemonSpecies species = ItemRegistry.getInstance().getById(itemId);
                    if (species != null) {
                        battleScreen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 182, Strings2.get(item16.nameId), Strings2.get(species.nameId)));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
