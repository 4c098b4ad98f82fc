/*
 * Battle effect node with two variants picked by constructor: variant 0 reports an item's effect
 * on a unit and queues a Transition2, while variant 1 sets status flags on a unit, reporting them
 * as notices, or sets a level on a session. getKind reports 56 for variant 0 and 2 for variant 1.
 * applyRenderState reads the payload as Callback5 or TimeSpan to match the variant, so each
 * constructor must get its own payload type.
 */
package app.core;

public final class Validator extends FlaggedNode implements BatchDrawer {
    public final int variant;
    public final short itemId;
    public final Comparable payload;
    public final byte level;
    public final byte action;

    @Override
    public final byte getKind() {
        // variant is fixed by the constructor used, so the kind never changes over the object's
        // life.
        if (this.variant != 0) {
            return 2;
        }
        return 56;
    }

    @Override
    public final void applyRenderState(BattleUnit subject, BattleUnit object, boolean actionEnd, boolean flip, short attackKind, boolean highlight, BattleScreen2 actionCordsBuf, FlagSet buffStr) {
        int variant = this.variant;
        Comparable payload = this.payload;
        short itemId = this.itemId;
        switch (variant) {
            case 0:
                {
                    GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemId);
                    // Nothing happens for a unit whose max health is 0.
                    if (object.getMaxHealth() != 0) {
                        byte level = this.level;
                        Transition2 task;
                        // A level of 0 or below shows one notice, using the alternate message id
                        // when the item asks for it, and applies StatusEffects; only a negative
                        // level also queues a Transition2, since changed is false at exactly 0.
                        if (level < 1) {
                            actionCordsBuf.showNotice(Strings2.format(item.usesAltMessage() ? 5043 : 6068, object.getName(), Strings2.get(item.nameId)));
                            byte currentLevel = this.level;
                            boolean changed = currentLevel != 0;
                            Callback5 callback = (Callback5) payload;
                            StatusEffects.apply(actionCordsBuf, object, callback, this.action, currentLevel, changed);
                            if (!changed) {
                                return;
                            }
                            task = new Transition2(actionCordsBuf, object, object, callback, this.level, true);
                        } else {
                            Callback5 callback = (Callback5) payload;
                            // Positive levels pick a message id from the callback id and the level
                            // capped at 3: callback id 2 with level 5 gives base (2-1)*3+938 = 941
                            // and id (3-1)*21+941 = 983.
                            int baseMessage = (callback.id - 1) * 3 + 938;
                            int messageId = (Math.min(level, 3) - 1) * 21 + baseMessage;
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(messageId, object), object.getName(), Strings2.get(item.nameId)));
                            task = new Transition2(actionCordsBuf, object, object, callback, this.level, true);
                        }
                        actionCordsBuf.enqueue(task);
                    }
                    return;
                }
            default:
                {
                    // Action 0 reports changes: each status is read before setUnitFlags and
                    // compared after, with one notice when a status was lost and another when it
                    // was gained.
                    byte c = this.action;
                    if (c == 0) {
                        boolean statusActive = object.isStatusActive();
                        boolean burning = object.isBurningStatus();
                        boolean rooted2 = object.isStunnedStatus();
                        boolean silenced = object.isSilencedStatus();
                        boolean rooted = object.isRootedStatus();
                        boolean poisoned = object.isPoisonedStatus();
                        object.setUnitFlags(this.level);
                        if (statusActive != object.isStatusActive()) {
                            if (statusActive) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(312, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(306, object), object.getName()));
                            }
                        }
                        if (burning != object.isBurningStatus()) {
                            if (burning) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(246, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(234, object), object.getName()));
                            }
                        }
                        if (rooted2 != object.isStunnedStatus()) {
                            if (rooted2) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(264, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(255, object), object.getName()));
                            }
                        }
                        if (silenced != object.isSilencedStatus()) {
                            if (silenced) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(294, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(288, object), object.getName()));
                            }
                        }
                        if (rooted != object.isRootedStatus()) {
                            if (rooted) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(279, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(273, object), object.getName()));
                            }
                        }
                        if (poisoned != object.isPoisonedStatus()) {
                            if (poisoned) {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(246, object), object.getName()));
                            } else {
                                actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(237, object), object.getName()));
                            }
                        }
                        // Queued after every notice for this action, using the same level that was
                        // applied.
                        actionCordsBuf.enqueue(new ApplyTask(actionCordsBuf, object, this.level));
                    } else if (c == 1) {
                        // Action 1 reports only the statuses now set, not what changed; poisoned
                        // takes precedence over burning, and the item's name fills the poisoned
                        // and stunned notices.
                        object.setUnitFlags(this.level);
                        String localizedName = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(itemId).nameId);
                        if (object.isPoisonedStatus()) {
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(240, object), object.getName(), localizedName));
                        } else if (object.isBurningStatus()) {
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(234, object), object.getName()));
                        }
                        if (object.isStunnedStatus()) {
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(258, object), object.getName(), localizedName));
                        }
                        if (object.isRootedStatus()) {
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(273, object), object.getName()));
                        }
                        if (object.isStatusActive()) {
                            actionCordsBuf.showNotice(Strings2.romText((byte) 2, TextStyle2.NOTICE, 14, actionCordsBuf.battle.adjustForTile(306, object), object.getName()));
                        }
                        actionCordsBuf.enqueue(new ApplyTask(actionCordsBuf, object, this.level));
                    } else if (c == 2) {
                        // Action 2 sets the flags and queues the ApplyTask without any notice.
                        object.setUnitFlags(this.level);
                        actionCordsBuf.enqueue(new ApplyTask(actionCordsBuf, object, this.level));
                    } else if (c == 3) {
                        // Action 3 ignores the unit: a positive TimeSpan locates a session in the
                        // battle, whose current piece gets the level converted by Level2.fromCode
                        // before notifyChanged is called. No match, or a span that is zero or
                        // negative, leaves state unchanged, and action codes above 3 do nothing.
                        TimeSpan span = (TimeSpan) payload;
                        if (span.isNonPositive()) {
                            return;
                        }
                        Session3 session3 = actionCordsBuf.battle.findTileInPlayers(span);
                        if (session3 == null) {
                            return;
                        }
                        PieceStats state = session3.current;
                        byte level = this.level;
                        state.level = Level2.fromCode(level);
                        session3.notifyChanged();
                    }
                    return;
                }
        }
    }

    /**
     * Variant 0 constructor; its parameter order differs from the variant 1 constructor, which
     * takes action and level first.
     */
    public Validator(short itemId, Callback5 payload, byte action, byte level) {
        this.variant = 0;
        this.itemId = itemId;
        this.payload = payload;
        this.action = action;
        this.level = level;
    }

    public Validator(byte action, byte level, TimeSpan payload, short itemId) {
        this.variant = 1;
        this.action = action;
        this.level = level;
        this.itemId = itemId;
        this.payload = payload;
    }
}
