/*
 * Base class for a side that owns a fixed array of Session3 slots, each created in the constructor
 * with this side, its slotType and its index, plus a KeyedByteStore with every field zeroed. Many
 * methods are hooks that return this, an empty string, zero or nothing until a subclass overrides
 * them. removeSlot uses board, so setBoard must run before it. removeSlot clears one slot and,
 * except for BattleCommand, shifts the later active slots down. buildTooltip and selectSlots walk
 * the given state's tiles for this side's slotType.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Module implements Disposable2 {
    /**
     * Reported by isDirty; nothing here sets it.
     */
    public boolean dirty;
    public final KeyedByteStore stateMap;
    public final byte slotCount;
    public final byte slotType;
    public TileGameState board;
    public byte renderState;
    /** The player's progress in choosing its turn. */
    public final TurnStatus status = new TurnStatus();
    public final Session3[] slots;
    /** The side's pick while it chooses its turn: the slot its skill aims at (ActionCallback2 kind 19). */
    public final LoginContext selection = new LoginContext();
    public PokemonInstance[] sockets;
    /** The balls this side has left to throw; the battle's bag button shows the count. */
    public byte level;

    /**
     * A negative slots count throws NegativeArraySizeException when the array is allocated.
     */
    public Module(byte slotType, byte slots) {
        this.renderState = -1;
        this.slotType = slotType;
        this.slotCount = slots;
        this.slots = new Session3[slots];

        for(byte i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new Session3(this, slotType, i);
        }

        KeyedByteStore store = new KeyedByteStore();
        store.mEntries = new HashMap<>();
        store.mCount = 0;
        store.mOffset = 0;
        store.mFieldRp = 0;
        store.mFieldFr = 0;
        store.mFieldX = 0;
        store.mFieldBw = 0;
        store.mFieldZ = 0;
        store.mFieldDj = 0;
        this.stateMap = store;
    }

    /**
     * Readies the side before a move's effects pick its slots (ActionHandler2). A plain side keeps
     * no state for that, so there is nothing to ready.
     */
    public void prepare() {
    }

    public byte getBaseMode() {
        // Phase 10 is read as 2, and every other phase is returned as is. getMode does the same.
        byte level = AppState.levelInfo.phase;
        if (level == 10) {
            level = 2;
        }

        return level;
    }

    public short getStepWidth() {
        ActionType table = this.getTable();
        byte mode = this.getBaseMode();
        short[] widths = table.stepWidths;
        // A mode outside the table falls back to the first width. With three widths, phase 7 gives
        // widths[0] and phase 10 gives widths[2].
        return mode >= 0 && mode < widths.length ? widths[mode] : widths[0];
    }

    public String getDescription() {
        return "";
    }

    public void reset() {

    }

    public String getName() {
        return this.getTitle();
    }

    public void setLevel(float dest, byte level) {
    }

    public byte getRank() {
        return 1;
    }

    public void setSize(int width, int height) {

    }

    /**
     * By default every slot lookup answers with this side itself.
     */
    public Module getSlot(byte slot) {
        return this;
    }

    public short getPitch() {
        ActionType table = this.getTable();
        byte mode = this.getMode();
        short[] pitches = table.pitches;
        // Same range fallback as getStepWidth, using getMode's result.
        return mode >= 0 && mode < pitches.length ? pitches[mode] : pitches[0];
    }

    public byte getPriority(Module other) {
        return 0;
    }

    public void setPosition(float x, float y) {

    }

    public void tick() {

    }

    public void setListener(FlippedSpriteBatch batch) {
    }

    public byte getCost(TimeSpan time) {
        return (byte) 0;
    }

    public void setActive(int index, boolean active) {
    }

    public abstract String getTypeName();

    public abstract String getTitle();

    public abstract ActionType getTable();

    public Module getSlotAt(byte index) {
        return this;
    }

    public String getHint(TileGameState state) {
        return "";
    }

    public Session3[] getSlots() {
        return getSlotArray(this);
    }

    public final void removeSlot(Session3 slot) {
        // The priority is read first because the shift loop below compares against it after the
        // slot has been reset.
        byte removedPriority = slot.priority;
        // The removed slot's unit leaves the board before the slot is reset.
        BattleUnit unit = this.board.findTileByKey(slot.getResult());
        if (unit != null) {
            this.board.removeTile(unit);
        }

        slot.reset();
        ScreenBase screen = AppState.gameLoop.screen;
        if (screen != null) {
            BattleScreen2 host = screen.tooltipHost;
            synchronized (host) {
                host.updateSlots(true);
            }
        }

        if (!(this instanceof BattleCommand)) {
            // move every active slot behind the removed one down by one place
            for(byte i = 0; i < this.slots.length; ++i) {
                // With four active slots and slot 1 removed, slot 2 moves into 1 and is reset.
                // Slot 3 then moves into the now-empty 2, leaving slot 3 free.
                if (i > removedPriority && i != 0) {
                    Session3 next = this.slots[i];
                    if (next.isActive()) {
                        Session3 previous = this.slots[i - 1];
                        BattleUnit movedUnit = null;
                        // The unit is found before next.reset() so it can be pointed at its new
                        // slot afterwards.
                        if (next.isReady()) {
                            movedUnit = this.board.findTileByKey(next.getResult());
                        }

                        // previous takes next's status and current object, and that object's index
                        // is set to previous's priority.
                        previous.status = next.status;
                        (previous.current = next.current).index = (short)previous.priority;
                        previous.scheduled = false;
                        previous.notifyChanged();
                        next.reset();
                        if (movedUnit != null) {
                            movedUnit.unitSlot = previous;
                        }
                    }
                }
            }
        }
    }

    public String describe(Module module) {
        return "";
    }

    @Override
    public void dispose() {
    }

    public String describeSelf() {
        return this.describe(this);
    }

    public Session3[] getSlotArray(Module module) {
        return this.slots;
    }

    public byte getMode() {
        byte level = AppState.levelInfo.phase;
        if (level == 10) {
            level = 2;
        }

        return level;
    }

    public void setBoard(TileGameState board) {
        this.board = board;
    }

    public void onAttach() {
    }

    public String buildTooltip(TileGameState state) {
        ArrayList<String> names = new ArrayList<>();
        names.add(this.getTitle());
        int count = 0;

        // Counts only units that exist and have not fainted. The title stays first in the name
        // list.
        for(byte i = 0; i < state.getTileCount(this.slotType); ++i) {
            BattleUnit unit = state.getTile(this.slotType, i);
            if (unit != null && !unit.unitState.isFainted()) {
                ++count;
                names.add(unit.getName());
            }
        }

        // No living unit gives an empty string. With two units the fourth argument is 18, and
        // three strings are passed: the title and both names.
        return count < 1 ? "" : Strings2.romText((byte)2, TextStyle2.defaultStyle, 15, 16 + count, (String[])names.toArray(new String[0]));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public List getChildren() {
        return null;
    }

    public boolean isMovable() {
        // Every module can move except SpriteActor instances.
        return !(this instanceof SpriteActor);
    }

    public boolean selectSlots(BattleScreen2 screen, boolean flag, String text, AbstractModData[] resources, int value) {
        boolean processed = false;
        // Markers are queued only when the screen's player index differs from this side's
        // slotType, and only for living units whose model translation x is positive.
        if (screen.battle.getPlayerIndex() != this.slotType) {
            for(byte i = 0; i < screen.battle.getTileCount(this.slotType); ++i) {
                BattleUnit unit = screen.battle.getTile(this.slotType, i);
                if (unit != null && !unit.unitState.isFainted() && unit.modelPool.modelInstance.translation.x > 0.0F) {
                    MarkerScene marker = new MarkerScene(unit);
                    marker.needsMarker = false;
                    screen.queueEvent(marker);
                }
            }
        }

        // DelayedStart is enqueued every time, even when no markers were queued.
        screen.enqueue(new DelayedStart(this, (byte) 0));
        if (resources != null) {
            for(AbstractModData resource : resources) {
                // The |= lets every resource run even after one returns true. A null resources
                // array returns false.
                processed |= screen.processEvent(resource);
            }
        }

        return processed;
    }

    public AnimationController getOutput() {
        return null;
    }

    public void setRange(byte skillRange, byte opTempo) {

    }
}
