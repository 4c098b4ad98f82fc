/*
 * Timed task with two modes chosen by the constructor: kind 0 places a unit on a battle tile and
 * announces it, and kind 1 hands a text message to a ticker and later runs completion callbacks.
 * The untyped fields source, target and extra hold different objects for each kind, so every
 * overridden method switches on kind and casts to match. For kind 0, onTimeout does all the work
 * and sets done, which isActive then reports. For kind 1, onTimeout only queues the text, and
 * isActive waits for the ticker to go idle before running the callbacks at most once. Kind 1 tasks
 * never report expiry.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ChessMoveTask extends SessionTimer2 {
    /**
     * Set by onTimeout for kind 0 and by the first idle poll of isActive for kind 1, where it also
     * keeps the callbacks from running twice.
     */
    public boolean done;
    /**
     * The unit constructor sets 0 and the text constructor sets 1; every override branches on this
     * value.
     */
    public final int kind;
    /**
     * Kind 0: the NibblePair whose high nibble is the side index and low nibble the slot index.
     * Kind 1: the message String.
     */
    public final Object source;
    /**
     * Kind 0: the BattleUnit being placed. Kind 1: the BattleText ticker that displays the
     * message.
     */
    public final Object target;
    /**
     * Kind 0: the ActionType that picks the message. Kind 1: the list of Runnables to run once the
     * ticker is idle.
     */
    public final Object extra;

    public ChessMoveTask(BattleUnit battleUnit, NibblePair nibblePair, ActionType actionType) {
        super();
        this.kind = 0;
        this.done = false;
        this.target = battleUnit;
        this.source = nibblePair;
        this.extra = actionType;
    }

    /**
     * The callback list always exists, so a null runnable just leaves nothing to run later.
     */
    public ChessMoveTask(String str, BattleText ticker, Runnable runnable) {
        super();
        this.kind = 1;
        this.extra = new ArrayList<>();
        this.done = false;
        this.source = str;
        this.target = ticker;
        if (runnable != null) {
            ((List) this.extra).add(runnable);
        }
    }

    @Override
    public final AppHelper getHandler() {
        // Unit placement and text messages are driven by different handlers.
        switch (this.kind) {
            case 0:
                return AppHelper.clockDefault;
            default:
                return AppHelper.encoderDefault;
        }
    }

    @Override
    public void onTimeout() {
        switch (this.kind) {
            case 0:
                // With no active controller nothing happens and done stays false, so isActive
                // keeps returning false for this task.
                TileGameState battleController = AppState.activeController;
                if (battleController != null) {
                    // The move is the local player's when the side index in the high nibble equals
                    // the controller's player index.
                    boolean playerMove = battleController.getPlayerIndex() == ((NibblePair) this.source).high;
                    byte b = ((NibblePair) this.source).high;
                    BattleUnit battleUnit = (BattleUnit) this.target;
                    BattleUnit[][] tiles = battleController.tiles;
                    byte low = ((NibblePair) this.source).low;
                    // Any unit already in the slot is disposed before it is overwritten.
                    BattleUnit previous = tiles[b][low];
                    if (previous != null) {
                        previous.dispose();
                    }
                    tiles[b][low] = battleUnit;
                    BattleScreen2 screen = AppState.gameLoop.screen.tooltipHost;
                    screen.updateSlots(false);
                    this.done = true;
                    ((BattleUnit) this.target).getClass();
                    String format;
                    // Player MOVE and any non-player action other than ATTACK use the same ROM
                    // text with the slot's player name. A player action other than MOVE reports
                    // the opposing unit's health band. A non-player ATTACK names a teammate.
                    if (playerMove && ((ActionType) this.extra) == ActionType.MOVE) {
                        format = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 17, battleController.getPlayerStateForTile(((NibblePair) this.source).high, ((NibblePair) this.source).low).getName(), ((BattleUnit) this.target).buildDisplayName(true));
                    } else if (playerMove) {
                        // The opponent is the unit in the same slot on the opposite side, found by
                        // inverting the side byte.
                        BattleUnit opponent = battleController.getTile(TileGameState.invertByte(((NibblePair) this.source).high), ((NibblePair) this.source).low);
                        int healthMessage;
                        if (opponent != null) {
                            // Message depends on the opponent's remaining share of health.
                            if (!(opponent.getMaxHealth() >= opponent.unitState.maxHp * 0.75d)) {
                                // Bands compare getMaxHealth with unitState.maxHp: at least 75%
                                // (or no opponent) gives 11, at least 50% gives 21, at least 25%
                                // gives 22, and anything lower gives 24. For example, 60 of 100
                                // fails 75 but passes 50, giving 21.
                                healthMessage = opponent.getMaxHealth() >= opponent.unitState.maxHp * 0.5d ? 21 : opponent.getMaxHealth() >= opponent.unitState.maxHp * 0.25d ? 22 : 24;
                            } else {
                                healthMessage = 11;
                            }
                        } else {
                            healthMessage = 11;
                        }
                        format = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, healthMessage, ((BattleUnit) this.target).getName());
                    } else if (((ActionType) this.extra) == ActionType.ATTACK) {
                        BattleUnit commanded = null;
                        BattleUnit idle = null;
                        // Skips empty slots, fainted units and the placed unit. The last unit with
                        // a command other than NONE becomes commanded, and idle keeps the first
                        // unit without one.
                        for (BattleUnit unit : tiles[((NibblePair) this.source).high]) {
                            if (!(unit == null || unit.unitState.isFainted() || unit == ((BattleUnit) this.target))) {
                                if (unit.unitState.command != Opcode.NONE) {
                                    commanded = unit;
                                } else if (idle == null) {
                                    idle = unit;
                                }
                            }
                        }
                        boolean z;
                        String str;
                        if (commanded != null) {
                            // Only these four unit ids select text 5037. Any other commanded unit
                            // falls through to 5036 with its name.
                            switch (commanded.getUnitId()) {
                                case 1000:
                                case 1001:
                                case 1002:
                                case 1023:
                                    z = true;
                                    break;
                                default:
                                    z = false;
                                    break;
                            }
                            str = commanded.buildDisplayName(true);
                        } else {
                            // With no eligible teammate the name is empty, which later selects the
                            // generic ROM text.
                            if (idle != null) {
                                str = idle.buildDisplayName(true);
                            } else {
                                str = "";
                            }
                            z = false;
                        }
                        if (z) {
                            format = Strings2.format(5037, str, ((BattleUnit) this.target).buildDisplayName(true));
                        } else if (!str.isEmpty()) {
                            format = Strings2.format(5036, str, ((BattleUnit) this.target).buildDisplayName(true));
                        } else {
                            format = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 1, ((BattleUnit) this.target).buildDisplayName(true));
                        }
                    } else {
                        format = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 17, battleController.getPlayerStateForTile(((NibblePair) this.source).high, ((NibblePair) this.source).low).getName(), ((BattleUnit) this.target).buildDisplayName(true));
                    }
                    screen.showMessage(format);
                    // The animation receives the same unit, player flag and action type that chose
                    // the message.
                    screen.queueEvent(new MoveAnimation(battleController, (BattleUnit) this.target, playerMove, (ActionType) this.extra));
                    if (((BattleUnit) this.target).isFlyingTeam()) {
                        screen.enqueue(new ModeStarter(battleController, null, (BattleUnit) this.target));
                    }
                    // The unit's slot panel, if it has one, is refreshed with the unit and its
                    // getMaxHealth value and marked active.
                    BasePanel slot = screen.getSlot((BattleUnit) this.target);
                    if (slot != null) {
                        slot.setItem((BattleUnit) this.target, false, ((BattleUnit) this.target).getMaxHealth());
                        slot.setActive(true);
                    }
                }
                return;
            // Kind 1 only hands the text to the ticker here; completion is detected later in
            // isActive.
            default:
                ((BattleText) this.target).enqueueMessage((String) this.source);
                return;
        }
    }

    @Override
    public final boolean isActive() {
        switch (this.kind) {
            case 0:
                return this.done;
            default:
                // A text task stays pending while the ticker is still busy.
                if (!((BattleText) this.target).isIdle()) {
                    return false;
                }
                // Callbacks run on the first idle poll only; later polls just return true.
                if (!this.done) {
                    this.done = true;
                    for (Runnable runnable : (List<Runnable>) this.extra) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
                return true;
        }
    }

    @Override
    public final boolean isExpired() {
        // Kind 1 tasks never expire by time and finish only through isActive; kind 0 uses the
        // inherited expiry.
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.isExpired();
        }
    }
}
