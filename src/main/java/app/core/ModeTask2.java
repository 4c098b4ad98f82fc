/*
 * A timed task whose mode picks both a wait and an action: isActive is polled and returns true
 * once the wait has passed, and then onTimeout applies the action to the target screen. Mode 0
 * waits for the screen to become interactive and then 500 more, mode 1 waits 500 and locks, and
 * mode 2 waits 1000 and copies per-tile counters from the source effect. Any other mode refreshes
 * the slots on each poll for 500 and then unlocks. All times are differences of Clock2.now.
 */
package app.core;

public final class ModeTask2 extends SessionTimer2 {

    public final int mode;

    public final ShortArrayEffect source;

    public final BattleScreen2 target;

    /**
     * A value of -1 means the delay has not started. The first qualifying isActive call stamps it
     * from Clock2.now, so the delay counts from that poll, not from construction.
     */
    public long startTime;

    public ModeTask2(ShortArrayEffect source, BattleScreen2 target, int mode) {
        super();
        this.startTime = -1L;
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    @Override
    public final boolean isActive() {
        int mode = this.mode;
        BattleScreen2 battleScreen2 = this.target;
        boolean z = false;
        switch (mode) {
            case 0:
                // The stamp is taken only on a poll where the screen is interactive, so the wait
                // starts at the first such poll, and any poll while it is not interactive returns
                // false.
                if (battleScreen2.isInteractive()) {
                    if (this.startTime == -1) {
                        this.startTime = Clock2.now;
                    }
                    // The test is strict: stamped at 1000, a poll at 1500 returns false and one at
                    // 1501 returns true.
                    if (Clock2.now - this.startTime > 500L) {
                        return true;
                    }
                }
                return false;
            case 1:
                if (this.startTime == -1) {
                    this.startTime = Clock2.now;
                }
                if (Clock2.now - this.startTime > 500L) {
                    return true;
                }
                return false;
            case 2:
                if (this.startTime == -1) {
                    this.startTime = Clock2.now;
                }
                if (Clock2.now - this.startTime > 1000) {
                    return true;
                }
                return false;
            default:
                if (this.startTime == -1) {
                    this.startTime = Clock2.now;
                }
                // This refresh runs on every poll of the default mode, before the time check.
                battleScreen2.updateSlots(true);
                if (Clock2.now - this.startTime > 500L) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final void onTimeout() {
        int i2 = this.mode;
        BattleScreen2 battleScreen2 = this.target;
        ShortArrayEffect shortArrayEffect = this.source;
        switch (i2) {
            // Every branch casts the target to Battle, mode 2 before its second pass, so the
            // target must be a Battle.
            case 0:
                ((Battle) battleScreen2).updateSlots(true);
                return;
            case 1:
                ((Battle) battleScreen2).locked = true;
                return;
            case 2:
                // The counter takes source.mode cut to a short, and then the tile counters are set
                // in two passes over row 0.
                battleScreen2.battle.counter = (short) shortArrayEffect.mode;
                byte b2 = 0;
                while (true) {
                    // First pass: for each index of source.flags that has a tile in row 0, green
                    // takes the flag and alpha is set to -1, and empty tiles are skipped.
                    byte[] bArr = shortArrayEffect.flags;
                    if (b2 < bArr.length) {
                        BattleUnit tile = battleScreen2.battle.getTile(b2, (byte) 0);
                        if (tile != null) {
                            byte b3 = bArr[b2];
                            RawStats rawStats = tile.unitCounters;
                            rawStats.green = b3;
                            rawStats.alpha = (byte) -1;
                        }
                        b2 = (byte) (b2 + 1);
                    } else {
                        Battle battlePanel = (Battle) battleScreen2;
                        byte b4 = 0;
                        while (true) {
                            PlayerAction playerState = (PlayerAction) battlePanel.battle;
                            // The second pass runs over the player's tiles, so source.keys must be
                            // at least as long as that array; red takes the key and height is
                            // reset to 0.
                            if (b4 >= (byte) playerState.tiles.length) {
                                // Relayout and the slot refresh come after both passes, so they
                                // see the new counter values.
                                battlePanel.relayout();
                                battlePanel.updateSlots(false);
                                return;
                            }
                            BattleUnit tile2 = playerState.getTile(b4, (byte) 0);
                            if (tile2 != null) {
                                byte b5 = shortArrayEffect.keys[b4];
                                RawStats rawStats2 = tile2.unitCounters;
                                rawStats2.red = b5;
                                rawStats2.height = (byte) 0;
                            }
                            b4 = (byte) (b4 + 1);
                        }
                    }
                }
            default:
                ((Battle) battleScreen2).locked = false;
                return;
        }
    }
}
