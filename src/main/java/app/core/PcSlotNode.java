/*
 * Drives one 80-by-80 slot node. It reflects the bound piece through state flags and sprite tints,
 * and turns taps, long presses and relayouts into tooltip changes, quick-sends to an empty slot,
 * context menus and drags. It reads shared screen state from pcState, slotGroup and the MainHud
 * and App singletons, and acts on the group's selected cells when its own state has pending work.
 * lastClickTime carries a press between handleInput calls, so a press held long enough drags the
 * whole selection.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;

public class PcSlotNode extends Unit2 {

    public final PartyScreen pcState;
    public final ContextInfo slotGroup;
    public long lastClickTime;
    public static final int MAX_SLOT_INDEX;

    public PcSlotNode(PartyScreen pcState, ContextInfo slotGroup, SlotRegistry registry, short actionId) {
        super(registry, actionId);
        this.lastClickTime = 0L;
        this.setName("pc-slot");
        AppState.initPlatform();
        AppState.initPlatform();
        this.width = 80;
        this.height = 80;
        this.hasRadialProgress = false;
        this.pcState = pcState;
        this.slotGroup = slotGroup;
        AppState.initPlatform();
        this.sprite.scale = 2.0f;
        this.sprite.setOffset(4, 0);
        this.setModel(new ToggleState());
    }

    @Override
    public final void refreshPcState() {
        // Only turns the multiselect flags on; when the filter is off nothing changes here, and
        // clearHighlight is what turns them off.
        if(this.pcState.isTypeFilterOn()) {
            this.states.setEnabled(MonsterSlot.MULTISELECT, true);
            this.states.setEnabled(MonsterSlot.MULTISELECT_ACTIVE, this.slotGroup.selecting);
        }
    }

    @Override
    public final PokemonInstance findBoundPiece() {
        if(this.getCell() != null) return this.getCell();
        final MultiSelection multiSelection = MainHud.instance.tradeScreen;
        if(multiSelection != null) {
            final Flags team = this.getTeam();
            final short order = this.getOrder();
            for (final PendingAction pd : (Collection<PendingAction>) multiSelection.labelCache.values()) {
                if (pd.owner == team && pd.delay == order) return pd.state;
            }
        }
        return null;
    }

    @Override
    public final void layoutChildren() {
        this.layoutCompact();
    }

    @Override
    public final void updateButtons() {
        this.portrait.setActive(true);
        this.typeIcon.setActive(true);
        this.rankIcon.setActive(true);
        this.statusIcon.setActive(true);
        this.badge.setActive(true);
        this.label.setActive(true);
        final PokemonInstance g = this.findBoundPiece();
        // With no piece, or one whose stats report a set mode, all three flags are cleared;
        // FILTERED is only ever cleared in this method.
        if(g == null || g.stats.isModeSet()) {
            this.states.setEnabled(MonsterSlot.FILTERED, false);
            this.states.setEnabled(MonsterSlot.OBEY, false);
            this.states.setEnabled(MonsterSlot.BATTLEBOX, false);
        } else {
            // The test is strictly greater: with a shinyValue of 5 and a table value of 5 for the
            // current phase, OBEY stays off.
            this.states.setEnabled(MonsterSlot.OBEY, g.stats.shinyValue > AppState.licenseState.levelTable.lookup(AppState.levelInfo.phase));
            boolean battlebox = false;
            search:
            for(int i = 0; i < SetDefinition.mapValue(AppState.licenseState.settings.setCount); i = (byte)(i + 1)) {
                final SetDefinition type = AppState.licenseState.holder.getOrCreateFormat((byte)i);
                final TimeSpan speciesKey = (TimeSpan)g.cache;
                for (final TimeSpan s : type.slots) {
                    if (s.equals(speciesKey)) {
                        battlebox = true;
                        break search;
                    }
                }
            }
            this.states.setEnabled(MonsterSlot.BATTLEBOX, battlebox);
        }
        // Tints below are only applied, never cleared here. The last one set wins, so in the
        // branch without an options window dark gray can replace the black set for a waiting
        // piece.
        if (g == null) return;
        if(g.stats.ability == Flags.WAIT) this.sprite.setTint(ColorValue.BLACK);
        final BreedPanel optionsWindow = MainHud.instance.optionsWindow;
        int n;
        if(optionsWindow != null) {
            for (final DetailSlot m : Arrays.asList(optionsWindow.parentSlots[0], optionsWindow.parentSlots[2])) {
                if(m.pokemon != null) {
                    n = (((TimeSpan)m.pokemon.cache).equals((TimeSpan)g.cache) ? 1 : 0);
                    if(n != 0) this.sprite.setTint(ColorValue.BLACK);
                }
            }
        }
        else {
            if (this.pcState.favoriteToggle.state.hasPendingWork() && !g.stats.hasSpeed()) {
                AppState.initPlatform();
                this.sprite.setTint(ColorValue.DARKGRAY);
            }
        }
    }

    @Override
    public void handleTapAction(final KeyEvent2 event) {
        final MainHud instance = MainHud.instance;
        final BreedPanel optionsWindow = instance.optionsWindow;
        final BoardView incubatorWindow = instance.incubatorWindow;
        if(event.button == 0) {
            // Modifier masks are tested in the order 0x9, 0x24, 0x612, so an event matching
            // several takes the first. For example, modifiers 0x21 give 0x1 against 0x9 and go to
            // the tooltip branch instead of quick-sending.
            if((event.modifiers & 0x9) != 0x0) {
                if (this.pcState.mode == AppHelper.batchDefault) {
                    this.setTooltipVisible(!this.state.hasPendingWork());
                }
            }
            else if((event.modifiers & 0x24) != 0x0) {
                // Quick-send target order: the options window's slot 0 then slot 2 when that
                // window is open. Otherwise it takes the first incubator slot without a cell when
                // this cell's stats have a mode set, and failing that an empty minimap slot. No
                // target means nothing happens.
                if (this.pcState.mode == AppHelper.readOnly) return;
                MonsterSlot target = null;
                if(optionsWindow != null) {
                    if(optionsWindow.parentSlots[0].pokemon == null)
                        target = optionsWindow.parentSlots[0];
                    else if(optionsWindow.parentSlots[2].pokemon == null)
                        target = optionsWindow.parentSlots[2];
                }
                else if(incubatorWindow != null && this.getCell() != null && this.getCell().stats.isModeSet()) {
                    for (final CommandElement e : incubatorWindow.slots) {
                        if (e.getCell() == null) {
                            target = e;
                            break;
                        }
                    }
                } else {
                    target = instance.minimap.findEmptySlot();
                }
                if(target == null) return;
                target.tryDropOn(this);
            }
            else if((event.modifiers & 0x612) != 0x0) {
                WrappingFilter menu;
                if(this.state.hasPendingWork()) {
                    final PcSlotNode[] slots = this.slotGroup.getSelectedCells();
                    if(slots.length <= 0) return;
                    menu = App.instance.buildContextMenu(slots, this.slotGroup);
                }
                else {
                    menu = App.instance.buildContextMenu(new Unit2[] { this }, this.slotGroup);
                }
                KeyboardMenuManager.showAtPoint(menu, this, event.x, event.y);
            }
            else {
                // A plain tap that nothing handled. With pending work it hides tooltips: only this
                // node's under the type filter, every selected cell's otherwise. Without pending
                // work it shows this tooltip under the filter, or hides the selection's tooltips
                // and drags this node alone. onDone runs afterwards in each of these cases.
                if(!event.handled) {
                    if(this.state.hasPendingWork()) {
                        if(this.pcState.isTypeFilterOn()) {
                            this.setTooltipVisible(false);
                        }
                        else {
                            AppState.initPlatform();
                            for (final PcSlotNode slot : this.slotGroup.getSelectedCells()) {
                                slot.setTooltipVisible(false);
                            }
                        }
                    }
                    else if(this.pcState.isTypeFilterOn()) {
                        this.setTooltipVisible(true);
                    }
                    else {
                        AppState.initPlatform();
                        for (final PcSlotNode slot2 : this.slotGroup.getSelectedCells()) {
                            slot2.setTooltipVisible(false);
                        }
                        App.instance.startDrag(this.slotGroup, new Unit2[] { this }, this, event.x, event.y, true);
                    }
                    final Runnable onDone2 = this.onDone;
                    if(onDone2 != null) onDone2.run();
                }
            }
        }
        else if(event.button == 1) {
            if((event.modifiers & 0x24) != 0x0) {
                instance.showItem(this.getCell(), this);
            }
            else if(this.state.hasPendingWork()) {
                final PcSlotNode[] slots2 = this.slotGroup.getSelectedCells();
                if(slots2.length > 0)
                    App.instance.startDrag(this.slotGroup, slots2, this, event.x, event.y, true);
            }
            else {
                App.instance.startDrag(this.slotGroup, new Unit2[] { this }, this, event.x, event.y, true);
            }
        }
    }

    @Override
    public final void postDraw(final DrawContext gc) {
        super.postDraw(gc);
        final boolean state = this.pcState.favoriteToggle.state.hasPendingWork();
        if(state) {
            final PokemonInstance g = this.getCell();
            if (g != null && g.stats.hasSpeed()) {
                final SpriteLabel largeIcon = this.largeIcon;
                // Centres the large icon on the slot: with x 100, offsetX 0 and getMinWidth 80,
                // the icon's x is 140.
                largeIcon.model.drawCentered(this.x + largeIcon.model.offsetX + this.getMinWidth() / 2, this.y + largeIcon.model.offsetY + this.getMinHeight() / 2);
            }
        }
    }

    @Override
    public final void onRelayout() {
        // Relayout drags with the last argument false, where the tap paths pass true. With no
        // pending work and no cell, it posts DispatchTask10 with 5 and this node, then hides the
        // selection's tooltips instead of dragging.
        final boolean contains = this.state.hasPendingWork();
        if(!contains) {
            if(this.getCell() != null) {
                App.instance.startDrag(this.slotGroup, new Unit2[] { this }, this, this.x, this.y, false);
            }
            else {
                ServiceRegistry2.soundPool.post(new DispatchTask10(5, this));
                for (final PcSlotNode slot : this.slotGroup.getSelectedCells()) {
                    slot.setTooltipVisible(false);
                }
            }
        }
        else {
            final PcSlotNode[] slots = this.slotGroup.getSelectedCells();
            if(slots.length > 0)
                App.instance.startDrag(this.slotGroup, slots, this, this.x, this.y, false);
        }
    }

    @Override
    public final void clearHighlight() {
        this.states.setEnabled(MonsterSlot.MULTISELECT, false);
        this.states.setEnabled(MonsterSlot.MULTISELECT_ACTIVE, false);
    }

    @Override
    public final boolean canInteract() {
        // False while dragging, and while the favorite toggle has pending work for a cell whose
        // stats have speed; an empty slot stays interactive.
        return !this.dragging && (!this.pcState.favoriteToggle.state.hasPendingWork() || this.getCell() == null || !this.getCell().stats.hasSpeed());
    }

    @Override
    public boolean handleInput(final KeyEvent2 event) {
        AppState.initPlatform();
        // Press timing applies only to an unhandled primary-button display event while this node
        // has pending work, is not dragging and the group is not selecting; any other event
        // forgets the press.
        if (ConversionUtils.isDisplayCode(event.type) && !event.handled && event.button == 0 && this.state.hasPendingWork() && !this.dragging && !this.slotGroup.selecting) {
            if (event.keyCode == 3) {
                // keyCode 3 records the press, and a later keyCode 4 more than 300 ms afterwards
                // drags. For example, 3 at 1000 and 4 at 1400 gives 400 and drags, while 4 at 1250
                // gives 250, clears the time and passes the event on.
                this.lastClickTime = System.currentTimeMillis();
            }
            else if (event.keyCode == 4 && this.lastClickTime != 0L && System.currentTimeMillis() - this.lastClickTime > 300L) {
                // Long press: drag the whole selection
                App.instance.startDrag(this.slotGroup, this.slotGroup.getSelectedCells(), this, event.x, event.y, true);
                this.lastClickTime = 0L;
                return true;
            }
            else {
                this.lastClickTime = 0L;
            }
        }
        else {
            this.lastClickTime = 0L;
        }
        return super.handleInput(event);
    }

    static {
        MAX_SLOT_INDEX = 0;
    }
}
