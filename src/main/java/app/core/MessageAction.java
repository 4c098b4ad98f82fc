/*
 * A battle action whose phase picks an item code through CodeMap. Applying it updates the acting
 * player's counters in a KeyedByteStore and shows a dialog carrying a DeferredCall3 continuation.
 * Mode 0 sets or increments a counter, mode 1 decrements or clears one, and mode 2 only shows a
 * notice. Phases TYPE_0, TYPE_1 and TYPE_2 take a separate branch that counts up and resets. The
 * other phases set fixed values and count them down. getKind reports 25 for every instance.
 */
package app.core;

public final class MessageAction extends FlaggedNode implements BatchDrawer {
    public final byte type;
    public final CategoryKind phase;
    public final byte mode;

    public MessageAction(byte type, CategoryKind phase, byte mode) {
        this.type = type;
        this.phase = phase;
        this.mode = mode;
    }

    @Override
    public final byte getKind() {
        return 25;
    }

    public final short getCode() {
        // The phase's index goes through CodeMap.ORDINAL_MAP to reach a case number. A phase with
        // no case yields code 0.
        switch (CodeMap.ORDINAL_MAP[phase.index]) {
            case 1: return 191;
            case 2: return 390;
            case 3: return 446;
            case 4: return 3191;
            case 5: return 3390;
            case 6: return 3446;
            case 7: return 1066;
            case 8: return 1079;
            case 9: return 3465;
            case 10: return 1081;
            case 11: return 1084;
            default: return 0;
        }
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }

    @Override
    public final void applyRenderState(BattleUnit battleUnit, BattleUnit battleUnit2, boolean inBattle, boolean visible, final short battleOverlayId, boolean battleEnded, BattleScreen2 battleScreen, FlagSet battleRules) {
        final ScreenBase base = AppState.gameLoop.screen;
        KeyedByteStore store = AppState.activeController.getPlayerState(this.type).stateMap;
        // With no state map for this player, the method does nothing and shows no dialog.
        if (store == null) {
            return;
        }
        // The species is looked up by the same code and supplies the name used in the messages.
        PokemonSpecies species = ItemRegistry.getInstance().getById(getCode());
        final short code = getCode();
        byte currentMode = this.mode;
        // Mode 2 only shows a notice and leaves the store unchanged.
        if (currentMode == 2) {
            battleScreen.showNotice(Strings2.format(200635, Strings2.get(species.nameId)));
            return;
        }
        String lookup;
        DeferredCall3 callback;
        CategoryKind categoryKind = CategoryKind.TYPE_0;
        CategoryKind categoryKind2 = this.phase;
        // Handles every phase except the three basic ones, which are handled in the else branch
        // below.
        if (categoryKind != categoryKind2 && CategoryKind.TYPE_1 != categoryKind2 && CategoryKind.TYPE_2 != categoryKind2) {
            if (currentMode == 0) {
                // Codes 3191, 3390 and 3446 replace the basic counters for 191, 390 and 446: an
                // existing basic entry is zeroed and its command is sent before the new counter is
                // set.
                if (code == 3191) {
                    if (store.hasEntry(CategoryKind.TYPE_0)) {
                        store.putEntryValue(CategoryKind.TYPE_0, (byte) 0);
                        base.onCommand(this.type, (short) 191);
                    }
                    store.putEntryValue(CategoryKind.TYPE_3, (byte) 3);
                    lookup = Strings2.format(200583, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 0);
                } else if (code == 3390) {
                    if (store.hasEntry(CategoryKind.TYPE_1)) {
                        store.putEntryValue(CategoryKind.TYPE_1, (byte) 0);
                        base.onCommand(this.type, (short) 390);
                    }
                    store.putEntryValue(CategoryKind.TYPE_4, (byte) 2);
                    lookup = Strings2.format(200583, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 3);
                } else if (code == 3446) {
                    if (store.hasEntry(CategoryKind.TYPE_2)) {
                        store.putEntryValue(CategoryKind.TYPE_2, (byte) 0);
                        base.onCommand(this.type, (short) 446);
                    }
                    store.putEntryValue(CategoryKind.TYPE_5, (byte) 2);
                    lookup = Strings2.format(200584, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 4);
                } else if (code == 1066) {
                    store.putEntryValue(CategoryKind.TYPE_6, (byte) 2);
                    lookup = Strings2.format(200593, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 5);
                } else if (code == 1079) {
                    store.putEntryValue(CategoryKind.TYPE_7, (byte) 3);
                    lookup = Strings2.format(200614, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 6);
                } else if (code == 3465) {
                    store.putEntryValue(CategoryKind.TYPE_8, (byte) 1);
                    lookup = Strings2.get(battleScreen.battle.adjustForPlayer(this.type, 200618));
                    callback = new DeferredCall3(this, base, code, 7);
                } else if (code == 1081) {
                    store.putEntryValue(CategoryKind.TYPE_9, (byte) 2);
                    lookup = Strings2.get(battleScreen.battle.adjustForPlayer(this.type, 200618));
                    callback = new DeferredCall3(this, base, code, 8);
                } else if (code == 1084) {
                    // Code 1084 shows its own dialog and queues damage, then returns before the
                    // shared dialog at the end.
                    store.putEntryValue(CategoryKind.TYPE_10, (byte) 127);
                    battleScreen.showDialog(Strings2.get(200631), new DeferredCall3(this, base, code, 2));
                    battleScreen.queueDamage(null, 0.75f);
                    return;
                } else {
                    return;
                }
            } else if (currentMode == 1) {
                // Decrement the counter for this code; the message depends on whether it ran out.
                int emptyKey;
                int remainingKey;
                byte remaining;
                if (code == 1066) {
                    // Byte arithmetic applies here, so a stored 0 becomes -1 and leads to the
                    // empty message.
                    remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_6) - 1);
                    store.putEntryValue(CategoryKind.TYPE_6, remaining);
                    remainingKey = 200595;
                    emptyKey = 200596;
                } else if (code == 1079) {
                    remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_7) - 1);
                    store.putEntryValue(CategoryKind.TYPE_7, remaining);
                    remainingKey = 200616;
                    emptyKey = 200617;
                } else {
                    // These defaults serve codes 1081 and 3465. Codes 3191, 3390 and 3446 change
                    // only emptyKey.
                    emptyKey = 200620;
                    remainingKey = 200585;
                    if (code == 1081) {
                        remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_9) - 1);
                        store.putEntryValue(CategoryKind.TYPE_9, remaining);
                    } else if (code == 3191) {
                        remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_3) - 1);
                        store.putEntryValue(CategoryKind.TYPE_3, remaining);
                        emptyKey = 200586;
                    } else if (code == 3390) {
                        remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_4) - 1);
                        store.putEntryValue(CategoryKind.TYPE_4, remaining);
                        emptyKey = 200586;
                    } else if (code == 3446) {
                        remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_5) - 1);
                        store.putEntryValue(CategoryKind.TYPE_5, remaining);
                        emptyKey = 200586;
                    } else if (code == 3465) {
                        remaining = (byte) (store.getEntryValue(CategoryKind.TYPE_8) - 1);
                        store.putEntryValue(CategoryKind.TYPE_8, remaining);
                    } else {
                        // An unknown code writes nothing and falls through with remaining set to
                        // 0, so the empty message is shown.
                        emptyKey = 200586;
                        remaining = 0;
                    }
                }
                // For example, a TYPE_6 value of 2 becomes 1 and gives the remaining message with
                // variant 10. A value of 1 becomes 0 and gives the empty message with variant 9.
                if (remaining < 1) {
                    lookup = Strings2.format(emptyKey, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 9);
                } else {
                    lookup = Strings2.format(remainingKey, Strings2.get(species.nameId));
                    callback = new DeferredCall3(this, base, code, 10);
                }
            } else {
                return;
            }
        } else {
            // Picks the string ids: 191 uses 148 and 150, 390 uses 152 and 154, and 446 uses 156
            // and 158.
            int offset = code == 390 ? 4 : code == 446 ? 8 : 0;
            if (currentMode == 0) {
                // In mode 0 the counters for 191 and 390 go up by one as bytes, so they wrap past
                // 127, while the counter for 446 is set to 1.
                if (code != 191) {
                    if (code != 390) {
                        if (code == 446) {
                            store.putEntryValue(CategoryKind.TYPE_2, (byte) 1);
                        }
                    } else {
                        store.putEntryValue(CategoryKind.TYPE_1, (byte) (store.getEntryValue(CategoryKind.TYPE_1) + 1));
                    }
                } else {
                    store.putEntryValue(CategoryKind.TYPE_0, (byte) (store.getEntryValue(CategoryKind.TYPE_0) + 1));
                }
                lookup = Strings2.format(TextStyle2.STANDARD, 15, battleScreen.battle.adjustForPlayer(this.type, 148 + offset));
                callback = new DeferredCall3(this, base, code, 1);
            } else if (currentMode == 1) {
                // In mode 1 the counter for the code is cleared to 0.
                if (code != 191) {
                    if (code != 390) {
                        if (code == 446) {
                            store.putEntryValue(CategoryKind.TYPE_2, (byte) 0);
                        }
                    } else {
                        store.putEntryValue(CategoryKind.TYPE_1, (byte) 0);
                    }
                } else {
                    store.putEntryValue(CategoryKind.TYPE_0, (byte) 0);
                }
                lookup = Strings2.format(TextStyle2.STANDARD, 15, battleScreen.battle.adjustForPlayer(this.type, 150 + offset));
                callback = new DeferredCall3(this, base, code, 2);
            } else {
                return;
            }
        }
        // Every path that reaches this call has assigned both lookup and callback.
        battleScreen.showDialog(lookup, callback);
    }
}
