/*
 * Holds the state of one battle: rows of BattleUnit tiles, per-player Module states, per-slot
 * packets with matching ready flags, and lists of pending actions. The constructor links each
 * player state to this board and works out allReady. Callers queue actions, record chosen results
 * per slot, and ask for cost adjustments, tile lookups and counts. Most player-relative answers go
 * through getPlayerIndex, which treats -128 as 0.
 */
package app.core;


import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import java.util.Arrays;
public class TileGameState {

    public static final short[][] tileTable = {
            {265, 266, 296, 297, 299},
            {471, 475, 476, 477, 478, 481, 483, 508, 509, 511},
            {1130, 1131, 1132, 1133, 1134, 1135, 1136, 1137, 1138, 1139, 1145},
            {1115, 1117, 1120, 1123, 1124, 1134, 1136, 1202},
            {1117, 1118, 1119, 1120, 1124, 1126, 1127, 1147},
    };
    public final ShortSet random;
    public final TileKind type;
    public final byte rowCount;
    public final byte playerCount;
    public short timeLimit;
    public final boolean multiplayer;
    public final Flags owner;
    public final boolean randomized;
    public final MonsterInfo settings;
    public final ClauseKey[] players;
    public final Kind3 boardSpec;
    public final Callback5[] players2;
    public final byte playerIndex;
    public final byte turnIndex;
    public final boolean hasBonus;
    public final Module[] playerStates;
    public final BattleUnit[][] tiles;
    public final boolean allReady;
    public final Difficulty listener;
    public final ElementType rules;
    public final BattleSeries clock;

    /** The series this battle runs in, which holds its options. */
    public final BattleSeries getSession() {
        return clock;
    }
    public final ProtocolPacket[] players3;
    public BattleUnit selectedTile;
    public EpisodeType pendingTile = null;
    public byte selectedIndex;
    public Priority phase;
    public boolean finished;
    public final LinkedList pendingActions;
    public final LinkedList queuedActions;
    public final LinkedList historyActions;
    public boolean dirty;
    public boolean actionsCleared;
    public boolean timerRunning;
    public int startTimeSeconds;
    public short counter;
    public long startTimeMillis;
    public boolean lockedFlag;
    public CountdownTimer[][] timers;
    public boolean active;
    public int elapsedSeconds;
    public Size2 difficulty;
    public TypeCode4 mode;
    public byte startLevel;
    public byte level;
    public byte pendingCount;
    /** The battle's score, as the battle packet's header gives it; a list entry becomes movable once it reaches rowCount. */
    public short score;

    public final HashMap tileStates;
    public final HashMap pendingResults;
    public final AbstractModData[] extras;
    public final boolean[] readyFlags;
    /** Set once a slot's packet commits this turn (BattleScreen2 sets it when it queues one). */
    public boolean turnCommitted;

    public TileGameState(ElementType rules, Priority phase, BattleSeries clock, int elapsed, byte level, byte rowCount, Difficulty listener, TileKind type, byte startLevel, short timeLimit, Flags owner, boolean multiplayer, byte selectedIndex, byte playerCount, MonsterInfo settings, ClauseKey[] players, Kind3 boardSpec, Callback5[] players2, byte playerIndex, byte turnIndex, boolean hasBonus, Module[] playerStates, BattleUnit[][] tiles, boolean randomized, AbstractModData[] extras) {
        // Defaults are set first; phase, level, startLevel, timeLimit and selectedIndex are then
        // overwritten by the arguments below.
        this.selectedIndex = -1;
        this.phase = Priority.ZERO;
        this.finished = false;
        this.pendingActions = new LinkedList<>();
        this.queuedActions = new LinkedList<>();
        this.historyActions = new LinkedList<>();
        this.dirty = false;
        this.actionsCleared = false;
        this.timerRunning = false;
        this.startTimeSeconds = 0;
        this.random = new ShortSet();
        this.counter = 0;
        this.startTimeMillis = 0L;
        this.level = 0;
        this.timeLimit = 0;
        this.startLevel = -1;
        this.timers = null;
        this.difficulty = Size2.NONE;
        this.tileStates = new HashMap<>();
        this.mode = TypeCode4.NONE;
        this.pendingResults = new HashMap<>();
        this.rules = rules;
        this.phase = phase;
        this.clock = clock;
        // Moves the start back so that time already played counts: an elapsed value of 30 puts the
        // start 30000 ms before now, and the long literal keeps the multiplication in long.
        this.startTimeMillis = System.currentTimeMillis() - elapsed * 1000L;
        this.level = level;
        this.listener = listener;
        this.type = type;
        this.startLevel = startLevel;
        this.timeLimit = timeLimit;
        this.owner = owner;
        this.multiplayer = multiplayer;
        this.selectedIndex = selectedIndex;
        this.playerCount = playerCount;
        this.randomized = randomized;
        this.settings = settings;
        this.players = players;
        this.boardSpec = boardSpec;
        this.players2 = players2;
        this.playerIndex = playerIndex;
        this.turnIndex = turnIndex;
        this.hasBonus = hasBonus;
        this.playerStates = playerStates;
        this.tiles = tiles;
        this.rowCount = rowCount;
        this.extras = extras;
        // Both arrays are sized by the rules' slot count for this player, and index i in
        // readyFlags goes with players3[i].
        this.readyFlags = new boolean[rules.getSlotCount(playerIndex)];
        this.players3 = new ProtocolPacket[rules.getSlotCount(playerIndex)];
        byte rows = (byte) tiles.length;
        boolean ready = true;

        // The loop runs over the number of tile rows but indexes playerStates, so playerStates
        // needs at least that many entries; with zero rows allReady stays true.
        for (byte i = 0; i < rows; i++) {
            playerStates[i].setBoard(this);
            if (!playerStates[i].getTable().enabled) {
                ready = false;
            }
        }

        this.allReady = ready;
    }

    // Maps 0 to 1 and every other value to 0
    public static byte invertByte(byte value) {
        return value == 0 ? (byte) 1 : (byte) 0;
    }

    public final boolean hasOwner() {
        return this.owner != null;
    }

    /**
     * The start is kept in whole seconds; stopping the timer resets it to 0.
     */
    public final void setTimerRunning(boolean running) {
        this.timerRunning = running;
        this.startTimeSeconds = running ? (int) (System.currentTimeMillis() / 1000L) : 0;
    }

    /**
     * A null tile leaves the value unchanged; otherwise the tile's team decides the adjustment.
     */
    public final int adjustForTile(int value, BattleUnit tile) {
        if (tile == null) {
            return value;
        }
        return this.adjustForOwner(tile.teamIndex, value);
    }

    public final void queueAction(byte side, AbstractModData[] items, AbstractModData[] previousItems, int start, int end, AbstractModData[] otherItems, byte flags) {
        // For TileKind.FOUR nothing is queued and the flags are ignored; the state is only marked
        // dirty.
        if (this.type == TileKind.FOUR) {
            this.dirty = true;
            return;
        }

        // Bit 0 empties the pending list first, so the new action is then the only one in it.
        if ((flags & 1) != 0) {
            this.actionsCleared = true;
            this.pendingActions.clear();
        }

        // Records the side once when the series has no value yet; bit 1 below keeps recording
        // until it does.
        if (!this.clock.series.hasValue) {
            BattleSeries series = this.clock;
            long now = System.currentTimeMillis() / 1000L;
            series.record(side);
        }

        // Block until the clock reports the series as done
        if ((flags & 2) != 0) {
            BattleSeries series = this.clock;
            synchronized (series) {
                while (!series.series.hasValue) {
                    series.record(side);
                }
            }
        }

        this.pendingActions.add(new ActionHandler2(side, items, previousItems, start, end, otherItems));
        this.dirty = true;
    }

    /**
     * A source on another team adds a cost by that team's state: a BattleCommand adds 4 when the
     * target is on the source's team and 3 otherwise, any other state adds 6 or 5. For example, 10
     * becomes 13 for a BattleCommand source and a target on another team. In that branch target
     * must not be null. Otherwise the target's team decides through adjustForTile.
     */
    public final int computeMoveCost(int value, BattleUnit source, BattleUnit target) {
        if (source != null) {
            byte current = this.getPlayerIndex();
            byte position = source.teamIndex;
            if (position != current) {
                Module state = this.getPlayerState(position);
                if (state instanceof BattleCommand) {
                    if (target.teamIndex == position) {
                        return value + 4;
                    }
                    return value + 3;
                }
                if (target.teamIndex == position) {
                    return value + 6;
                }
                return value + 5;
            }
        }
        return this.adjustForTile(value, target);
    }

    /**
     * A positive timeLimit wins; zero or a negative value falls back to the other player's state.
     */
    public short getTimeLimit() {
        short limit = this.timeLimit;
        if (limit > 0) {
            return limit;
        }
        return this.playerStates[this.invByte()].getPitch();
    }

    /**
     * Each entry is recorded again with a null kind, which stores null and posts a task. A put on
     * a key that already exists does not change the map's structure, so the loop can go on before
     * the map is cleared.
     */
    public final void flushPendingResults() {
        HashMap results = this.pendingResults;
        if (!results.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
                this.recordResult((NibblePair) entry.getKey(), null, (short) 0);
            }
            results.clear();
        }
    }

    public final boolean hasMatchingPlayer() {
        return Arrays.stream(this.players).anyMatch(new FilterPredicate3(26));
    }

    /**
     * Scans rows and then columns in order and returns the first match, skipping empty cells.
     */
    public final BattleUnit findTileByKey(TimeSpan key) {
        for (byte row = 0; row < (byte) this.tiles.length; row++) {
            for (BattleUnit tile : this.tiles[row]) {
                if (tile != null && tile.getUnitKind().equals(key)) {
                    return tile;
                }
            }
        }
        return null;
    }

    public final void addAction(BattleAction action) {
        this.pendingActions.add(action);
    }

    public final boolean isPhaseA() {
        return this.phase == Priority.MAX;
    }

    /**
     * An index outside the array gives null instead of throwing.
     */
    public final Module getPlayerState(byte index) {
        if (index >= 0 && index < this.playerStates.length) {
            return this.playerStates[index];
        }
        return null;
    }

    public final boolean isInteractive() {
        return this.multiplayer || this.isPhaseA();
    }

    public final void addActionIfAbsent(BattleAction action) {
        LinkedList actions = this.pendingActions;
        // If the list changes during the scan, the exception ends the check and the action is
        // still added without a full duplicate check.
        try {
            Iterator iterator = actions.iterator();
            while (iterator.hasNext()) {
                if (action.equals(iterator.next())) {
                    return;
                }
            }
        } catch (ConcurrentModificationException e) {
        }
        actions.add(action);
    }

    /**
     * Starts from pendingCount and subtracts one for each CODE_1 packet whose item id is 1496. The
     * result is clamped at zero: with pendingCount 2 and three such packets, -1 becomes 0. A count
     * of zero or less is returned as it is.
     */
    public final byte countRemainingLocks() {
        byte remaining = this.pendingCount;
        if (remaining <= 0) {
            return remaining;
        }
        for (ProtocolPacket packet : this.players3) {
            if (packet != null && packet.type == Kind2.CODE_1) {
                ItemEntry entry = packet.extraData;
                if (entry != null && entry.info.itemId == 1496) {
                    remaining--;
                }
            }
        }
        return (byte) Math.max(0, remaining);
    }

    /**
     * Player 1 maps to 0; every other index, including 0 and -128, maps to 1.
     */
    public final byte invByte() {
        return (byte) (this.getPlayerIndex() == 1 ? 0 : 1);
    }

    /** The other player's index, as invByte. */
    public final byte getOtherPlayerIndex() {
        return this.invByte();
    }

    /** Whether the tile state is set, as hasTileState. */
    public final boolean hasFlag(ByteCodeEnum key) {
        return this.hasTileState(key);
    }

    /**
     * -1 means unset, and then the other player's state supplies the mode.
     */
    public byte getStartLevel() {
        byte level = this.startLevel;
        if (level != -1) {
            return level;
        }
        return this.playerStates[this.invByte()].getMode();
    }

    /**
     * Only a stored value of 1 or more counts as set; a missing key, 0 or a negative value all
     * give false.
     */
    public final boolean hasTileState(ByteCodeEnum key) {
        HashMap states = this.tileStates;
        if (states.containsKey(key)) {
            byte value = ((TypedByte) states.get(key)).value;
            if (value >= 1) {
                return true;
            }
        }
        return false;
    }

    public final Module getPlayerStateForTile(byte index, byte slot) {
        if (index >= 0 && index < this.playerStates.length) {
            return this.playerStates[index].getSlot(slot);
        }
        return null;
    }

    // -128 marks "no player" and is treated as index 0
    public final byte getPlayerIndex() {
        byte index = this.playerIndex;
        if (index == -128) {
            return 0;
        }
        return index;
    }

    public final void removeTileState(ByteCodeEnum key) {
        this.tileStates.remove(key);
    }

    /**
     * Any other position costs exactly one more.
     */
    public final int adjustForPlayer(byte position, int value) {
        if (position == this.getPlayerIndex()) {
            return value;
        }
        return value + 1;
    }

    /**
     * Gaps are allowed: with packets at 0 and 2 the result is 2, and with no packets it is -1.
     */
    public final int findLastOccupiedIndex() {
        int last = -1;
        for (int i = 0; i < this.players3.length; i++) {
            if (this.players3[i] != null) {
                last = i;
            }
        }
        return last;
    }

    /** The slot still waiting for its action this turn, as findFreeSlot finds it; -1 when none. */
    public final int getActionSlot() {
        NibblePair free = this.findFreeSlot();
        return free == null ? -1 : free.low;
    }

    /**
     * A finished battle has no free slot. Otherwise the first slot that is ready but has no packet
     * yet is returned. The pair carries the raw playerIndex, so -128 is not mapped to 0 here.
     */
    public final NibblePair findFreeSlot() {
        if (this.finished) {
            return null;
        }
        for (byte i = 0; i < this.readyFlags.length; i++) {
            if (this.readyFlags[i] && this.players3[i] == null) {
                return NibblePair.of(this.playerIndex, i);
            }
        }
        return null;
    }

    public final void recordResult(NibblePair pair, Kind2 kind, short value) {
        HashMap results = this.pendingResults;
        // A null kind or CODE_19 stores a null entry. Otherwise pair.high selects both the player
        // state and the tile row, and pair.low selects the slot.
        if (kind != null && kind != Kind2.CODE_19) {
            byte low = pair.low;
            results.put(pair, new ChosenAction(this.getPlayerState(pair.high), low, kind, this.getTile(pair.high, low), value));
        } else {
            results.put(pair, null);
        }
        // Posted in both cases, so listeners hear about cleared results as well as chosen ones.
        ServiceRegistry2.soundPool.post(new DispatchTask10(26, pair));
    }

    /**
     * Empty cells and fainted units are not counted.
     */
    public final int countActiveTiles(byte row) {
        int count = 0;
        for (BattleUnit tile : this.tiles[row]) {
            if (tile != null && !tile.unitState.isFainted()) {
                count++;
            }
        }
        return count;
    }

    public final void applyTileUpdates(BattleScreen2 screen, byte row) {
        for (BattleUnit tile : this.tiles[row]) {
            if (tile != null && !tile.unitState.isFainted()) {
                screen.getSlotAt(tile.teamIndex, tile.positionIndex).updateItemState(tile);
            }
        }
    }

    /**
     * Only rows 0 and 1 are looked up; any other row, or a column at or past the row's end, gives
     * null.
     */
    public BattleUnit getTile(byte row, byte column) {
        if (row >= 0 && row <= 1) {
            BattleUnit[] rowTiles = this.tiles[row];
            if (column < rowTiles.length) {
                return rowTiles[column];
            }
        }
        return null;
    }

    /**
     * The own side adds nothing, a BattleCommand state adds 1, and any other state adds 2,
     * including null for a position out of range.
     */
    public final int adjustForOwner(byte position, int value) {
        if (position == this.getPlayerIndex()) {
            return value;
        }
        Module state = this.getPlayerState(position);
        if (state instanceof BattleCommand) {
            return value + 1;
        }
        return value + 2;
    }

    /**
     * Compares by identity and clears every cell that holds the unit. Listeners are cleared before
     * dispose, so they are not notified.
     */
    public final void removeTile(BattleUnit tile) {
        for (byte row = 0; row < (byte) this.tiles.length; row++) {
            for (byte column = 0; column < this.tiles[row].length; column++) {
                if (this.tiles[row][column] == tile) {
                    tile.observers.listeners.clear();
                    tile.dispose();
                    this.tiles[row][column] = null;
                }
            }
        }
    }

    public final byte getTileCount(byte row) {
        return (byte) this.tiles[row].length;
    }

    public final Module getCurrentPlayerState() {
        // Uses turnIndex to pick the slot within the current player's state.
        return this.playerStates[this.getPlayerIndex()].getSlotAt(this.turnIndex);
    }

    /**
     * A zero key returns null at once; otherwise the first ready session whose result equals the
     * key is returned.
     */
    public final Session3 findTileInPlayers(TimeSpan key) {
        if (key.isZero()) {
            return null;
        }
        for (Module state : this.playerStates) {
            for (Session3 session : state.getSlots()) {
                if (session.isReady() && session.getResult().equals(key)) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Counts only units that have not fainted and whose level is HIGH.
     */
    public final int countOpenTiles(byte row) {
        int count = 0;
        for (BattleUnit tile : this.tiles[row]) {
            if (tile != null) {
                PieceStats stats = tile.unitState;
                if (!stats.isFainted() && stats.level == Level2.HIGH) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Checks the raw field, unlike getPlayerIndex, which reports -128 as 0.
     */
    public final boolean isNoPlayer() {
        return this.playerIndex == -128;
    }
}
