package app.core;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * The "base-frame" widget that holds the three scrolling reel rows and the
 * digit displays for the held count and the current bonus, and handles input
 * for adding picks and stopping rows.
 */
public final class BoardFrame extends WidgetBase2 implements DialogListener {

    /**
     * The three scrolling reel rows.
     * Each row has a list of SpriteLabels that are laid out to follow the scroll offset.
     */
    public final SpriteLabel[][] tiles = new SpriteLabel[3][];

    /** Number of picks added for the current spin; decides which lines are scored. */
    public byte picks = 0;

    /** Bonus still to be paid out; counted down by one on each advanceRound() call. */
    public short bonus = 0;

    /** The hosting HUD. */
    public final MainHud host;

    /** Scroll offsets for each of the 3 rows. Negative means the strip is above the visible window. */
    public final int[] rowOffsets = {-750, -750, -750};

    /** True if a row has stopped and should no longer be scrolled by update(). */
    public final boolean[] rowReady = {true, true, true};

    /** The tile index at which each row stops, one per row. */
    public byte[] lockedRow = null;

    /**
     * Board frame state machine.
     * 0 = IDLE  — ready for player input.
     * 1 = SPINNING  — rows are spinning until each is stopped.
     * 2 = MATCH_RESULT — a line matched; the result overlay blinks.
     * 3 = COUNTING  — paying the bonus out into the character's held count.
     */
    public byte state = 0;

    // ---- Win overlay ----

    /**
     * SpriteLabel drawn on top of the reel strips during a winning spin.
     * Shows highlight overlays for each matched line. Starts hidden.
     */
    public final SpriteLabel resultSign;

    /**
     * The idle "base" image that is replaced by resultSign on a win.
     * Starts active.
     */
    public final SpriteLabel idleSign;

    /**
     * Timestamp of the last idleSign/resultSign visibility swap.
     */
    public long lastToggleTime;

    /**
     * Digit indicators showing the character's held count as 4 digits.
     */
    public final SpriteLabel[] movesDigits;

    /**
     * Digit indicators showing the current bonus as 4 digits.
     */
    public final SpriteLabel[] scoreDigits;

    /**
     * Sub-layer hosting all board-frame sprites (tiles, signs, digits).
     * Added as the only child of BoardFrame itself.
     */
    public final Background layer;

    /**
     * Creates a new {@code BoardFrame}, initializing all tile sprites,
     * the signs, and the digit counters.
     *
     * @param scoreScene the parent {@link MainHud} that hosts this widget
     */
    public BoardFrame(MainHud scoreScene) {
        host = scoreScene;
        queueTask(new DispatchRunnable5(this, 24, scoreScene));
        ColorValue compositeColor = new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1);
        OwnerElapsedTimer elapsedTime = new OwnerElapsedTimer(this);
        backdrop = new ColorFader(elapsedTime, compositeColor);
        setName("base-frame");
        setText(Strings2.get(0x78F));
        layer = new Background();
        int w = 0;
        for (; w < tiles.length; w++) {
            // Each row gets one tile per entry in its code table, so rows may differ in length.
            // The table entry picks the tile image.
            tiles[w] = new SpriteLabel[CompatHelper2.codeTables[w].length];
            for (int h = 0; h < CompatHelper2.codeTables[w].length; h++) {
                tiles[w][h] = new SpriteLabel(64, 64, 0);
                tiles[w][h].model.setAtlasFrames(SpriteSheetCache.getInstance().staticTiles[CompatHelper2.codeTables[w][h]]);
                tiles[w][h].model.setSize(64, 64);
                layer.addChild(tiles[w][h]);
            }
        }

        // signs on top of reels
        picks = 0;
        idleSign = new SpriteLabel(425, 300, 0);
        // picks is zero here, so the idle sign starts with every line overlay off.
        idleSign.model.setRegions(SpriteSheetCache.getInstance().getVariant(picks > 0, picks > 1, picks > 1, picks > 2, picks > 2));
        idleSign.model.setOffset(-52, -52);
        idleSign.model.setSize(512, 512);
        layer.addChild(idleSign);
        resultSign = new SpriteLabel(425, 300, 0);
        // The result sign starts with all overlays off. The matched lines are set only when a win
        // is scored.
        resultSign.model.setRegions(SpriteSheetCache.getInstance().getVariant(false, false, false, false, false));
        resultSign.model.setOffset(-52, -52);
        resultSign.model.setSize(512, 512);
        // the win variant starts hidden; it is shown on a match result
        // and hidden again once the bonus has been paid out.
        resultSign.setActive(false);
        layer.addChild(resultSign);

        // token count
        movesDigits = new SpriteLabel[4];
        for (int h = 0; h < movesDigits.length; h++) {
            movesDigits[h] = new SpriteLabel(48, 48, 0);
            movesDigits[h].model.setSize(16, 32);
            layer.addChild(movesDigits[h]);
        }

        // current score
        scoreDigits = new SpriteLabel[4];
        for (int h = 0; h < scoreDigits.length; h++) {
            scoreDigits[h] = new SpriteLabel(48, 48, 0);
            // Score digits start on the first animTiles frame until the first bonus is shown.
            scoreDigits[h].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[0]);
            scoreDigits[h].model.setSize(16, 32);
            layer.addChild(scoreDigits[h]);
        }

        // Fills the held-count digits from the character's current count before the first frame is
        // drawn.
        updateMovesDigits();
        addChild(layer);
    }

    /**
     * Per-frame update.
     * Handles:
     * <ul>
     *   <li>Blinking between the result and idle signs during MATCH_RESULT.</li>
     *   <li>Scrolling of the rows that are still spinning.</li>
     * </ul>
     *
     * @param batch the draw context for this widget
     */
    @Override
    public void update(DrawContext batch) {
        if (state == 2) {
            // Swap the idle sign and the result overlay every 250 ms so the win blinks.
            if (System.currentTimeMillis() - lastToggleTime > 250L && resultSign != null) {
                resultSign.setActive(!resultSign.active);
                // idleSign always takes the opposite of resultSign, so exactly one of the two is
                // shown after each swap.
                idleSign.setActive(!resultSign.active);
                lastToggleTime = System.currentTimeMillis();
            }
        }
        // While the row is spinning (rowReady[h] == false), advance the scroll offset
        // by 16 px per frame to simulate the reel spin.  When the offset wraps past 0
        // it resets to -980, giving a continuous scroll loop.  layoutRow() then
        // repositions each tile SpriteLabel to follow the new offset.
        synchronized (rowOffsets) {
            for (int h = 0; h < tiles.length; h++) {
                if (!rowReady[h]) {
                    rowOffsets[h] += 16;
                    if (rowOffsets[h] > 0) {
                        rowOffsets[h] = -980;
                    }
                    layoutRow(h);
                }
            }
        }
        super.update(batch);
    }

    /**
     * Updates the sign display to match the current {@code picks} count.
     * Each additional pick lights up more line overlays on the "base" sign.
     */
    public void refreshIdleSign() {
        // Flags map to lines. The first is the middle line (one or more picks), the next two are
        // the top and bottom lines (two or more), and the last two are the diagonals (three
        // picks).
        idleSign.model.setRegions(SpriteSheetCache.getInstance().getVariant(picks > 0, picks > 1, picks > 1, picks > 2, picks > 2));
    }

    /**
     * Refreshes the 4-digit display of the character's held count, clamped to 9999.
     */
    public void updateMovesDigits() {
        short tokens = AppState.licenseState.character.heldItem;
        // The clamp keeps d0 at 9 or below, so every digit indexes animTiles 0 to 9.
        if (tokens > 9999) {
            tokens = 9999;
        }
        // Worked example: 1234 gives d0=1, rem1=234, d1=2, rem2=34, d2=3, d3=4.
        int d0 = tokens / 1000;
        int rem1 = tokens - d0 * 1000;
        int d1 = rem1 / 100;
        int rem2 = rem1 - d1 * 100;
        int d2 = rem2 / 10;
        int d3 = rem2 - d2 * 10;
        movesDigits[0].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d0]);
        movesDigits[1].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d1]);
        movesDigits[2].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d2]);
        movesDigits[3].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d3]);
    }

    /**
     * Starts all three reel rows spinning and sends the pick count.
     * No-op if the frame is not in the IDLE state.
     */
    public void beginLock() {
        if (state != 0) return;

        state = 1;
        // Cleared so SELECT cannot stop any row until lockedRow is set again for this spin.
        lockedRow = null;
        // Mark every row as not-ready so the per-frame update() spins them until
        // each row is stopped.
        for (int h = 0; h < tiles.length; h++) rowReady[h] = false;
        // Sends the pick count for this spin. The MENU close path sends -1 instead.
        AppState.licenseState.sendMove(Tier5.LEVEL_1, picks, (short) 0);
    }

    /**
     * Lays out the frame: sets its own size, positions all child labels,
     * and lays out each reel row.
     */
    @Override
    public void layout() {
        // The extent is set before the layer is arranged and the children are placed relative to
        // posX/posY.
        setExtent(483, 327);
        layer.arrange();
        if (idleSign != null) idleSign.setPosition(posX + 54, posY + 57);
        if (resultSign != null) resultSign.setPosition(posX + 54, posY + 57);
        for (int h = 0; h < 4; h++) {
            // Held-count digits start at posX + 164 and sit 14 px apart. Score digits start at
            // posX + 260.
            movesDigits[h].setPosition(h * 14 + (posX + 174) - 10, posY + 49);
        }
        for (int h = 0; h < 4; h++) {
            scoreDigits[h].setPosition(h * 14 + (posX + 270) - 10, posY + 49);
        }
        // Tiles are placed from posX/posY, so the rows must be laid out again whenever the frame
        // moves.
        layoutRow(0);
        layoutRow(1);
        layoutRow(2);
        super.layout();
    }

    /**
     * Refreshes the bonus display from the live {@code bonus} counter.
     */
    public void updateScoreDigits() {
        // There is no clamp here, and each digit indexes animTiles directly, so bonus has to stay
        // within 0..9999.
        short value = bonus;
        int d0 = value / 1000;
        int rem1 = value - d0 * 1000;
        int d1 = rem1 / 100;
        int rem2 = rem1 - d1 * 100;
        int d2 = rem2 / 10;
        int d3 = rem2 - d2 * 10;
        scoreDigits[0].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d0]);
        scoreDigits[1].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d1]);
        scoreDigits[2].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d2]);
        scoreDigits[3].model.setAtlasFrames(SpriteSheetCache.getInstance().animTiles[d3]);
    }

    /**
     * Pays out the bonus one step at a time:
     * <ul>
     *   <li>Increments the held count by 1 if there is still bonus left to pay out.</li>
     *   <li>Resets to state 0 (IDLE) if the bonus is exhausted.</li>
     * </ul>
     * Reschedules itself via {@code DelayedTasks} while bonus is left.
     */
    public void advanceRound() {
        // This is called again every 0.02 s while bonus is left, so the call that finds bonus at 0
        // performs the reset.
        if (bonus <= 0) {
            // hide win overlay and restore the idle sign; character can place new picks.
            state = 0;
            picks = 0;
            if (resultSign.active) resultSign.setActive(false);
            if (!idleSign.active) idleSign.setActive(true);
            refreshIdleSign();
        } else {
            state = 3;
            resultSign.setActive(true);
            UnitData character = AppState.licenseState.character;
            // The held count is capped at 9999 while bonus keeps dropping, so payout above the cap
            // is not kept.
            if (++character.heldItem > 9999) {
                character.heldItem = 9999;
            }
            bonus--;
            updateMovesDigits();
            updateScoreDigits();
            // Each step moves one unit. A bonus of 50 takes about 50 × 0.02 s = 1 s to pay out.
            DelayedTasks.schedule(new FlushTask(this, 1), 0.02f);
        }
    }

    /**
     * Repositions every tile {@link SpriteLabel} in row {@code w} based on the
     * current scroll offset {@code rowOffsets[w]} and activates/deactivates each
     * label depending on whether it falls within the visible window of the row frame.
     *
     * @param w the row index to reposition (0, 1, or 2)
     */
    public void layoutRow(int w) {
        for (int h = 0; h < tiles[w].length; h++) {
            tiles[w][h].setPosition(ConversionUtils.multiplyAndAddOffsets(w, 80, posX + 140, -10), ConversionUtils.multiplyAndAddOffsets(h, 48, (posY + 188) + rowOffsets[w], -7));
            // Only tiles lying 50 to 240 px below the frame top are shown. The rest of the strip
            // stays hidden.
            if (tiles[w][h].posY - posY >= 50 && tiles[w][h].posY - posY <= 240) {
                tiles[w][h].setActive(true);
            } else {
                tiles[w][h].setActive(false);
            }
        }
    }

    /**
     * Handles key input for the board frame.
     *
     * <p>{@code CONFIRM}: adds a pick (up to 3), paying one held item for it.</p>
     *
     * <p>{@code SELECT}: starts the spin when picks were added; while spinning, stops
     * the next row.  Once all three rows have stopped, the lines enabled by
     * {@code picks} are scored; on a match the result overlay is shown and the
     * bonus is paid out, otherwise the round ends.</p>
     *
     * <p>{@code MENU}: with no picks and in IDLE, closes via {@code host.toggleEvent}.</p>
     */
    @Override
    public boolean onInput(KeyEvent2 keyEvent) {
        // With input disabled, keys go straight to the base class handling.
        if (!AppState.gameLoop.inputEnabled) {
            return super.onInput(keyEvent);
        }
        // Only key-down events of an enabled type are handled here. Others are not consumed.
        if (!ConversionUtils.isFlagEnabled(keyEvent.type) || !keyEvent.isDown()) {
            return false;
        }
        if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.CONFIRM)) {
            // At most three picks are allowed. Each needs a held count above the current picks,
            // e.g. the third pick needs at least 3 held items.
            if (state == 0 && picks <= 2 && AppState.licenseState.character.heldItem >= picks + 1) {
                picks++;
                AppState.licenseState.character.heldItem -= 1;
                AppState.accountStore.queueVolume((byte) 0, (short) 88, false);
                if (picks > 3) {
                    picks = 3;
                    beginLock();
                }
                updateMovesDigits();
            }
            // Outside IDLE the key is consumed without refreshing the sign.
            if (state != 0) return true;
            refreshIdleSign();
            return true;
        }
        if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.MENU)) {
            if (picks == 0 && state == 0) {
                host.toggleEvent(false);
                // Closing sends a pick count of -1.
                AppState.licenseState.sendMove(Tier5.LEVEL_1, (byte) -1, (short) 0);
                return false;
            }
        } else if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.SELECT)) {
            // SELECT starts a spin from IDLE when picks were added. Once lockedRow is known, it
            // stops the next spinning row.
            if ((state == 0 && picks > 0) || (lockedRow != null && state == 1)) {
                if (state == 0 && picks > 0) {
                    beginLock();
                    return true;
                }
                // Rows stop left to right: the first row still spinning is the one stopped.
                int h = 0;
                while (true) {
                    if (h >= tiles.length) {
                        break;
                    }
                    if (!rowReady[h]) {
                        synchronized (rowOffsets) {
                            // The stop offset brings lockedRow[h] into the visible window, e.g.
                            // lockedRow 2 gives 24 - 3 × 48 = -120.
                            rowOffsets[h] = 24 - (lockedRow[h] + 1) * 48;
                        }
                        rowReady[h] = true;
                        AppState.accountStore.queueVolume((byte) 0, (short) 24, false);
                        // Lines are scored only when the last row is stopped.
                        if (h == tiles.length - 1) {
                            ArrayList<Byte> dir = new ArrayList<>();
                            byte mode = picks;
                            byte[] lock = lockedRow;
                            byte[][] actives = (byte[][]) Array.newInstance(byte.class, 3, 3);
                            // actives[w] holds the tile above, at and below the stop, wrapping at
                            // both ends of the strip.
                            for (int w = 0; w < 3; w++) {
                                if (lock[w] == 0) {
                                    actives[w][0] = CompatHelper2.codeTables[w][CompatHelper2.codeTables[w].length - 1];
                                } else {
                                    actives[w][0] = CompatHelper2.codeTables[w][lock[w] - 1];
                                }
                                actives[w][1] = CompatHelper2.codeTables[w][lock[w]];
                                if (lock[w] == CompatHelper2.codeTables[w].length - 1) {
                                    actives[w][2] = CompatHelper2.codeTables[w][0];
                                } else {
                                    actives[w][2] = CompatHelper2.codeTables[w][lock[w] + 1];
                                }
                            }
                            short pos = 0;
                            if (mode > 0) {
                                short z = CompatHelper2.getGlyphWidthClass(actives[0][1], actives[1][1], actives[2][1]);
                                pos += z;
                                if (z > 0) dir.add((byte) 0);
                            }
                            // Two or more picks add the top line (1) and the bottom line (2).
                            if (mode > 1) {
                                short z = CompatHelper2.getGlyphWidthClass(actives[0][0], actives[1][0], actives[2][0]);
                                pos += z;
                                if (z > 0) dir.add((byte) 1);
                                short w2 = CompatHelper2.getGlyphWidthClass(actives[0][2], actives[1][2], actives[2][2]);
                                // The sum is cast back to short. A non-zero result from any line
                                // counts as a match.
                                pos = (short) (pos + w2);
                                if (w2 > 0) dir.add((byte) 2);
                            }
                            // Three picks add both diagonals (3 and 4).
                            if (mode > 2) {
                                short z = CompatHelper2.getGlyphWidthClass(actives[0][0], actives[1][1], actives[2][2]);
                                pos += z;
                                if (z > 0) dir.add((byte) 3);
                                short w2 = CompatHelper2.getGlyphWidthClass(actives[0][2], actives[1][1], actives[2][0]);
                                pos = (short) (pos + w2);
                                if (w2 > 0) dir.add((byte) 4);
                            }
                            if (pos > 0) {
                                // at least one line matched
                                // stash the aggregated score in 'bonus' so
                                // advanceRound() can pay it out one at a time.
                                state = 2;
                                AppState.accountStore.dispatch((byte) 0, (short) 269);
                                bonus = pos;
                                updateScoreDigits();
                                // picks is reset here so the idle sign shows no lines once the
                                // blink ends.
                                picks = 0;
                                refreshIdleSign();
                                // Each flag lights the overlay of one matched line, in the same
                                // order as refreshIdleSign.
                                boolean x1 = dir.contains((byte) 0);
                                boolean x2 = dir.contains((byte) 1);
                                boolean x3 = dir.contains((byte) 2);
                                boolean x4 = dir.contains((byte) 3);
                                boolean x5 = dir.contains((byte) 4);
                                resultSign.model.setRegions(SpriteSheetCache.getInstance().getVariant(x1, x2, x3, x4, x5));
                                resultSign.setActive(true);
                                DelayedTasks.schedule(new FlushTask(this, 0), 2.5f);
                            } else {
                                // no match: advanceRound() finds no bonus and returns to IDLE
                                advanceRound();
                            }
                        }
                        // The stopped row is laid out here rather than by layoutRow, so the
                        // wrapped neighbours sit beside the stop.
                        for (int h2 = 0; h2 < tiles[h].length; h2++) {
                            int pos = h2;
                            // Index 20 is treated as the last tile. A stop on 0 shows it above
                            // (slot -1), and a stop on 20 shows tile 0 below (slot 21).
                            if (pos == 20 && lockedRow[h] == 0) {
                                pos = -1;
                            } else if (pos == 0 && lockedRow[h] == 20) {
                                pos = 21;
                            }
                            tiles[h][h2].setPosition(ConversionUtils.multiplyAndAddOffsets(h, 80, posX + 140, -10), ConversionUtils.multiplyAndAddOffsets(pos, 48, (posY + 188) + rowOffsets[h], -7));
                            if (tiles[h][h2].posY - posY >= 50 && tiles[h][h2].posY - posY <= 240) {
                                tiles[h][h2].setActive(true);
                            } else {
                                tiles[h][h2].setActive(false);
                            }
                        }
                        // only one row is stopped per press
                        return true;
                    }
                    h++;
                }
            }
            return true;
        } else if (keyEvent.keyCode == 66 && picks == 3) {
            beginLock();
        }
        return false;
    }
}
