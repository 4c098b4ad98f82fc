/*
 * Builds and runs a move-tutor dialog that lists moves, lets the player pick one, then opens a
 * picker for which of four current move slots the new move replaces. The constructor turns the
 * given move ids into sorted SortKey3 entries, with one Slot5 button per entry, and lays out the
 * list beside a stats panel and a confirm button. handleKeyInput moves selectedIndex through the
 * list, and confirming calls buildMonsterPanel to open the replacement picker. While monsterPanel
 * is non-null, keys steer that picker instead, and removeChild clears the field so list navigation
 * resumes. A cancel sends a pair of bytes for playerIndex through sendSelection.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class MoveTutorPanel extends WidgetBase2 {
    /**
     * Index into moveSlots and moveButtons; -1 means nothing is selected yet, and the first DOWN
     * press moves it to 0.
     */
    public int selectedIndex = -1;
    public final MainHud owner;
    public final Background rootGroup;
    public final TextLabel3 basePowerLabel;
    public final SpriteLabel typeSelector;
    public final TextLabel2 categoryValue;
    public final TextLabel3 ppValueLabel;
    public final TextLabel3 priorityValueLabel;
    public final TextLabel3 effectValueLabel;
    public final TextLabel3 extraValueLabel;
    public final Button3 confirmButton;
    /**
     * Non-null only while the replacement picker is open; handleKeyInput checks it to decide which
     * set of widgets the keys steer.
     */
    public MonsterPanel monsterPanel;
    public final PokemonInstance party;
    /**
     * Entries in sorted order, so an index here is not the position in the moveIds array; each
     * SortKey3 keeps that original position separately.
     */
    public final SortKey3[] moveSlots;
    /**
     * Parallel to moveSlots: moveButtons[i] shows moveSlots[i].
     */
    public final Slot5[] moveButtons;
    public final ScrollPane moveList;
    /**
     * Picks the title string and decides whether the extra stats row is shown.
     */
    public final ByteCodeType mode;
    /**
     * Sent as the first argument of every byte packet from sendSelection.
     */
    public final byte playerIndex;

    public MoveTutorPanel(byte playerIndex, MainHud owner, PokemonInstance party, ByteCodeType mode, short[] moveIds) {
        super();
        this.owner = owner;
        this.playerIndex = playerIndex;
        this.party = party;
        this.mode = mode;
        addOpenAction(new MoveTutorAction(this, 0));
        ((Widget) this).fader = new ColorFader(new OwnerElapsedTimer(this), new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1));
        setStyleClass("movetutor");
        // String 1933 is used when mode is NONE or TYPE_THIRD, and 1932 for any other mode.
        String title = Strings2.get(mode != ByteCodeType.NONE && mode != ByteCodeType.TYPE_THIRD ? 1932 : 1933);
        setTitle(title);
        setDepth(1);
        dismissable = false;
        rootGroup = new Background();
        final Background movePanel = new Background();
        final NodeB moveColumn = new NodeB(movePanel);
        final ParallelGroupLayout moveRow = new ParallelGroupLayout(movePanel);
        ArrayList<SortKey3> list = new ArrayList<SortKey3>();
        // Builds one SortKey3 per id, keeping the loop index i as the entry's original position
        // before sorting.
        for (int i = 0; i < moveIds.length; ++i) {
            short rawId = moveIds[i];
            boolean primary = true;
            // Negative ids mark moves that are listed but shown as disabled
            if (rawId < 1 && rawId != 0) {
                // A negative id is flipped to its positive value before the lookup, so -12 looks
                // up move 12 with primary set to false.
                rawId = (short) (rawId * -1);
                primary = false;
            }
            final PokemonSpecies move = ItemRegistry.getInstance().getById(rawId);
            list.add(new SortKey3(move, primary, i));
        }
        // Sorts by SortKey3's own ordering, so the list order and every index used afterwards
        // follow that ordering, not the input order.
        Collections.sort(list);
        SortKey3[] sorted = list.toArray(new SortKey3[0]);
        this.moveSlots = sorted;
        this.moveButtons = new Slot5[this.moveSlots.length];
        for (int i = 0; i < this.moveSlots.length; ++i) {
            final SortKey3 data = this.moveSlots[i];
            final Slot5 m = new Slot5(Strings2.get(data.entry.nameId), "");
            if (!data.primary) {
                m.setStyleClass("button-disabled");
            }
            // The listener gets the sorted index i, which matches selectedIndex and the
            // moveButtons position.
            m.addListener(new MoveSlotListener(this, data, i, 4));
            this.moveButtons[i] = m;
        }
        // The buttons go into both the vertical and the horizontal group, so each one has a place
        // on both axes.
        moveColumn.addWidgets(this.moveButtons);
        moveRow.addWidgets(this.moveButtons);
        movePanel.setLayout(moveColumn);
        movePanel.setHorizontalGroup(moveRow);
        this.moveList = new ScrollPane(null);
        this.moveList.setScrollbarPolicy(2);
        this.moveList.setContent(movePanel);
        ((Widget) this.moveList).itemSource = ItemSet.EMPTY;
        TextLabel3 basePowerName = new TextLabel3(Strings2.get(1854));
        this.basePowerLabel = new TextLabel3((SelectionController) null);
        this.basePowerLabel.setStyleClass("label-value");
        TextLabel3 typeName = new TextLabel3(Strings2.get(1855));
        this.typeSelector = new SpriteLabel(140, 28, 0);
        this.typeSelector.model.setOffset(5, 8);
        this.typeSelector.setStyleClass("label-value-type");
        TextLabel3 categoryName = new TextLabel3(Strings2.get(1856));
        this.categoryValue = new TextLabel2();
        this.categoryValue.setStyleClass("label-value");
        TextLabel3 ppName = new TextLabel3(Strings2.get(1850));
        this.ppValueLabel = new TextLabel3((SelectionController) null);
        this.ppValueLabel.setStyleClass("label-value");
        TextLabel3 priorityName = new TextLabel3(Strings2.get(1851));
        this.priorityValueLabel = new TextLabel3((SelectionController) null);
        this.priorityValueLabel.setStyleClass("label-value");
        TextLabel3 effectName = new TextLabel3(Strings2.get(1852));
        final ScrollPane moveListRef = this.moveList;
        this.effectValueLabel = new TextLabel3((SelectionController) null);
        this.effectValueLabel.setStyleClass("label-value");
        TextLabel3 extraName = new TextLabel3(Strings2.get(1853));
        this.extraValueLabel = new TextLabel3((SelectionController) null);
        this.extraValueLabel.setStyleClass("label-value");
        final Background statsPanel = new Background();
        final ParallelGroupLayout statsRow = new ParallelGroupLayout(statsPanel);
        final TextLabel3 extraValue = this.extraValueLabel;
        // Each newPair/newCell call places a name label next to its value widget; both groups list
        // the same six pairs in the same order so rows line up.
        statsRow.setChildren((BaseChildGroup) statsPanel.newPair(basePowerName, basePowerLabel), (BaseChildGroup) statsPanel.newPair(categoryName, categoryValue), (BaseChildGroup) statsPanel.newPair(typeName, typeSelector), (BaseChildGroup) statsPanel.newPair(ppName, ppValueLabel), (BaseChildGroup) statsPanel.newPair(priorityName, priorityValueLabel), (BaseChildGroup) statsPanel.newPair(effectName, effectValueLabel));
        final NodeB statsColumn = new NodeB(statsPanel);
        statsColumn.setChildren((BaseChildGroup) statsPanel.newCell(basePowerName, basePowerLabel), (BaseChildGroup) statsPanel.newCell(categoryName, categoryValue), (BaseChildGroup) statsPanel.newCell(typeName, typeSelector), (BaseChildGroup) statsPanel.newCell(ppName, ppValueLabel), (BaseChildGroup) statsPanel.newCell(priorityName, priorityValueLabel), (BaseChildGroup) statsPanel.newCell(effectName, effectValueLabel));
        // Only when mode is not TYPE_UNKNOWN is the extra name/value pair given to both groups;
        // otherwise extraValueLabel is created but never placed.
        if (mode != ByteCodeType.TYPE_UNKNOWN) {
            statsRow.setChildren((BaseChildGroup) statsPanel.newPair(extraName, extraValueLabel));
            statsColumn.setChildren((BaseChildGroup) statsPanel.newCell(extraName, extraValue));
        }
        statsPanel.setHorizontalGroup((BaseChildGroup) statsRow);
        statsPanel.setLayout((BaseChildGroup) statsColumn);
        this.confirmButton = new Button3(Strings2.get(1936));
        this.confirmButton.addListener(new MoveTutorAction(this, 1));
        // The stats panel and confirm button are placed on both axes of rootGroup, once through
        // the parallel row and once through the vertical column.
        BaseChildGroup rootAlt = DuelUtils.newVerticalGroup(this.rootGroup, this.rootGroup);
        ParallelGroupLayout rootAltRow = new ParallelGroupLayout(this.rootGroup);
        rootAltRow.setSpacing(5);
        rootAltRow.addWidgets(statsPanel, confirmButton);
        rootAlt.setChildren(rootAltRow);
        this.rootGroup.setHorizontalGroup(rootAlt);
        BaseChildGroup rootMain = DuelUtils.newHorizontalGroup(this.rootGroup, this.rootGroup);
        BaseChildGroup rootMainColumn = DuelUtils.newVerticalGroup(this.rootGroup, this.rootGroup);
        rootMainColumn.addWidgets(statsPanel, confirmButton);
        rootMain.setChildren(rootMainColumn);
        this.rootGroup.setLayout(rootMain);
        Background layoutPanel = new Background();
        // The move list and rootGroup are each put in both layout groups of layoutPanel, which
        // becomes the dialog's only direct child here.
        final NodeB column2 = new NodeB(layoutPanel);
        ParallelGroupLayout listRow = new ParallelGroupLayout(layoutPanel);
        ParallelGroupLayout listRowInner = new ParallelGroupLayout(layoutPanel);
        listRowInner.addWidgets(moveListRef);
        listRow.addGroup(listRowInner);
        NodeB rootColumn = new NodeB(layoutPanel);
        rootColumn.addWidgets(rootGroup);
        column2.setChildren(listRow, rootColumn);
        layoutPanel.setHorizontalGroup((BaseChildGroup) column2);
        ParallelGroupLayout row2 = new ParallelGroupLayout(layoutPanel);
        NodeB listColumn = new NodeB(layoutPanel);
        NodeB listColumnInner = new NodeB(layoutPanel);
        listColumnInner.addWidgets(moveListRef);
        listColumn.addGroup(listColumnInner);
        ParallelGroupLayout rootRow = new ParallelGroupLayout(layoutPanel);
        rootRow.addWidgets(rootGroup);
        row2.setChildren(listColumn, rootRow);
        layoutPanel.setLayout((BaseChildGroup) row2);
        addChild((Widget) layoutPanel);
    }

    /**
     * Returns true whenever a matched key was handled, even if the cursor could not move;
     * unmatched keys return false.
     */
    public final boolean handleKeyInput(int key) {

        MonsterPanel panel = this.monsterPanel;
        if (panel != null) {

            // Slots are laid out two per row; slot 4 is the new move
            if (DateFormats.matchesInput(key, ActionTypes.DOWN)) {
                // In the picker, slots are 0 1 / 2 3 / 4. DOWN goes 0 to 2 and 1 to 3; from 2, 3
                // or 4 the cursor stays, because 2+2 is not below 4.
                if (panel.cursor + 2 < 4)
                    panel.cursor += 2;
                DialogRegistry.focusButton(panel.buttons[panel.cursor]);
                return true;

            } else if (DateFormats.matchesInput(key, ActionTypes.UP)) {
                // UP goes 2 to 0, 3 to 1 and 4 to 2; from 0 or 1 it stays.
                if (panel.cursor > 1)
                    panel.cursor -= 2;
                DialogRegistry.focusButton(panel.buttons[panel.cursor]);
                return true;

            } else if (DateFormats.matchesInput(key, ActionTypes.LEFT)) {
                // LEFT only moves from an odd slot: 1 to 0 and 3 to 2.
                if (panel.cursor > 0 && panel.cursor % 2 == 1)
                    panel.cursor--;
                DialogRegistry.focusButton(panel.buttons[panel.cursor]);
                return true;

            } else if (DateFormats.matchesInput(key, ActionTypes.RIGHT)) {
                // RIGHT only moves from an even slot below 4: 0 to 1 and 2 to 3.
                if (panel.cursor < 4 && panel.cursor % 2 == 0)
                    panel.cursor++;
                DialogRegistry.focusButton(panel.buttons[panel.cursor]);
                return true;

            } else if (DateFormats.matchesInput(key, ActionTypes.CONFIRM)) {
                Button3 btn = panel.buttons[panel.cursor];
                // Fires the focused button's change, which reaches a SlotClickListener only if
                // buildMonsterPanel attached one to that button.
                btn.state.dispatchChange();
                return true;

            } else if (DateFormats.matchesInput(key, ActionTypes.CANCEL)) {
                // The cursor is set to -1 before the back button fires, so whatever runs on back
                // sees no slot chosen.
                panel.cursor = -1;
                Button3 btn = panel.backButton;
                btn.state.dispatchChange();
                return true;
            }
        }

        if (DateFormats.matchesInput(key, ActionTypes.DOWN)) {
            // From -1 the first press selects 0; at the last entry the index stays put, but that
            // button is focused and fired again.
            if (selectedIndex + 1 < moveButtons.length)
                selectedIndex++;
            // This guard keeps an empty list, or UP pressed while still at -1, from indexing the
            // arrays.
            if (selectedIndex >= 0 && selectedIndex < moveButtons.length) {
                Slot5 btn2 = moveButtons[selectedIndex];
                DialogRegistry.focusButton(btn2);
                // Firing the change lets the button's MoveSlotListener react exactly as if it had
                // been clicked.
                btn2.state.dispatchChange();
                moveList.scrollToChild((Widget) moveButtons[selectedIndex]);
            }
            return true;

        } else if (DateFormats.matchesInput(key, ActionTypes.UP)) {
            if (selectedIndex > 0)
                selectedIndex--;
            if (selectedIndex >= 0 && selectedIndex < moveButtons.length) {
                Slot5 btn2 = moveButtons[selectedIndex];
                DialogRegistry.focusButton(btn2);
                btn2.state.dispatchChange();
                moveList.scrollToChild((Widget) moveButtons[selectedIndex]);
            }
            return true;

        } else if (DateFormats.matchesInput(key, ActionTypes.CONFIRM)) {
            // Does nothing when no move is selected yet, since buildMonsterPanel checks the index
            // range.
            buildMonsterPanel();
            return true;

        } else if (DateFormats.matchesInput(key, ActionTypes.CANCEL)) {
            // Declining sends -1 in both bytes.
            sendSelection((byte) -1, (byte) -1);
            return true;
        }
        return false;
    }

    /**
     * Opens the picker for the move at selectedIndex, with buttons 0-3 showing the party's current
     * moves and button 4 the tutored move. All enabled buttons share one callback that carries the
     * chosen SortKey3.
     */
    public final void buildMonsterPanel() {
        if (selectedIndex >= 0 && selectedIndex < moveSlots.length) {
            final SortKey3 selected = moveSlots[selectedIndex];
            final short moveId = moveSlots[selectedIndex].entry.id;
            final DispatchTask20 callback = new DispatchTask20(this, 22, selected);
            MonsterPanel panel = new MonsterPanel();
            panel.cursor = 0;
            String title = Strings2.format(TextStyle2.HEADER, 157, 39);
            TextLabel3 titleLabel = new TextLabel3(title);
            panel.buttons = new Slot5[5];
            for (byte i = 0; i < panel.buttons.length; i++) {
                panel.buttons[i] = new Slot5("", "");
                panel.buttons[i].setAlignment(Alignment2.RIGHT);
            }
            // Slots 0-3 show the current moves, slot 4 the move to learn
            boolean alreadySelected = false;
            for (byte i = 0; i < panel.buttons.length; i++) {
                // Slots 0-3 read party.stats.moveIds, so that array needs at least four entries.
                final short candidate = (i != 4) ? this.party.stats.moveIds[i] : moveId;
                // An id of 0 is an empty slot. Only the first empty slot is turned back on, so
                // with moves [A, B, 0, 0] slot 2 shows "-" and is clickable while slot 3 stays
                // disabled.
                if (candidate == 0) {
                    panel.buttons[i].setText("-");
                    panel.buttons[i].setDetail("");
                    panel.buttons[i].setEnabled(false);
                    panel.buttons[i].subSprite.clearFrames();
                    panel.buttons[i].setIcon(null);
                    panel.buttons[i].setStatusInfo(0.0, null, false);
                    if (!alreadySelected) {
                        panel.buttons[i].setEnabled(true);
                        alreadySelected = true;
                    }
                } else {
                    panel.buttons[i].setEnabled(true);
                    final PokemonSpecies move = ItemRegistry.getInstance().getById(candidate);
                    panel.buttons[i].setIcon(MoveIcons.buildIcon(move, this.party));
                    panel.buttons[i].setDetail(Formatter.formatName(move));
                    panel.buttons[i].setStatusInfo(0.0, null, false);
                    final PokemonType movetype = move.getType(this.party.stats, null);
                    panel.buttons[i].subSprite.setFrames(AssetBank.getInstance().getMonsterType(movetype.mainId));
                    panel.buttons[i].subSprite.setOffset(153, 10);
                    panel.buttons[i].setText(Strings2.get(move.nameId));
                    panel.buttons[i].setStatusInfo(0.0, null, false);
                }
                // Only the buttons left enabled get a click listener.
                if (panel.buttons[i].isEnabled()) {
                    panel.buttons[i].addListener(new SlotClickListener(panel, i, callback, 5));
                }
            }
            // Button 4 is disabled after its listener is already attached in the loop.
            panel.buttons[4].setEnabled(false);
            String backText = Strings2.get(MessageKeys.BACK);
            Button3 btnBack = new Button3(backText);
            panel.backButton = btnBack;
            btnBack.setStyleClass("rbattle");
            btnBack.addListener(new DispatchTask10(14, panel));
            NodeB vertGroup = new NodeB(panel);
            ParallelGroupLayout firstRow = new ParallelGroupLayout(panel);
            firstRow.addWidgets(panel.buttons[0], panel.buttons[1]);
            ParallelGroupLayout secondRow = new ParallelGroupLayout(panel);
            secondRow.addWidgets(panel.buttons[2], panel.buttons[3]);
            ParallelGroupLayout thirdRow = new ParallelGroupLayout(panel);
            thirdRow.addWidgets(panel.buttons[4], titleLabel);
            // Rows 0 1 / 2 3 / 4 plus title, then back, match the two-per-row grid that
            // handleKeyInput assumes for the picker cursor.
            vertGroup.setChildren(firstRow, secondRow, thirdRow, (BaseChildGroup) panel.newCell(btnBack));
            vertGroup.setSpacing(240);
            panel.setLayout((BaseChildGroup) vertGroup);
            NodeB altGroup = new NodeB(panel);
            altGroup.setSpacing(80);
            ParallelGroupLayout leftColumn = new ParallelGroupLayout(panel);
            // Even slots form the left column and odd slots the right one, the same split the LEFT
            // and RIGHT keys use.
            leftColumn.addWidgets(panel.buttons[0], panel.buttons[2], panel.buttons[4]);
            ParallelGroupLayout rightColumn = new ParallelGroupLayout(panel);
            rightColumn.addWidgets(panel.buttons[1], panel.buttons[3]);
            rightColumn.addGroup((BaseChildGroup) panel.newPair(titleLabel, btnBack));
            altGroup.setChildren(leftColumn, rightColumn);
            altGroup.setSpacing(80);
            panel.setHorizontalGroup((BaseChildGroup) altGroup);
            // Set before addChild so that keys are routed to the picker as soon as it is shown.
            this.monsterPanel = panel;
            panel.setStyleClass("monster-panel");
            addChild((Widget) this.monsterPanel);
        }
    }

    /**
     * Resets the move list's itemSource to ItemSet.EMPTY each time the dialog is attached, as the
     * constructor does.
     */
    @Override
    public final void onAttach(DrawContext context) {
        ((Widget) this.moveList).itemSource = ItemSet.EMPTY;
        // The tutor takes the keys as it opens: they move through its list and decline it
        // (handleKeyInput), as a battle's screen takes them as it shows (BattleScreen2.onShow).
        DialogRegistry.focus(this);
    }

    public final void sendSelection(byte first, byte second) {
        MainHud o = this.owner;
        // Any popup the owner still shows is dismissed and its reference cleared before the packet
        // goes out.
        if (o.activePopup != null) {
            o.activePopup.dismiss();
            o.activePopup = null;
        }
        // The two bytes are sent as given, together with playerIndex.
        AppState.licenseState.sendBytePacket(playerIndex, new byte[]{first, second});
    }

    @Override
    public final void layout() {
        // Fixed sizes are set before super.layout so that the layout pass uses them.
        this.setSize(500, 335);
        if (this.monsterPanel != null) {
            this.monsterPanel.resize(300, 325);
        }
        // The width is 32767, the largest short value, and the height is 400.
        this.moveList.setPreferredSize(32767, 400);
        super.layout();
    }

    @Override
    public final boolean removeChild(Widget cx) {
        // Clearing the field when the picker is removed hands key handling back to the move list.
        if (cx == this.monsterPanel) {
            this.monsterPanel = null;
        }
        return super.removeChild(cx);
    }

    @Override
    public final boolean handleInput(KeyEvent2 ev) {
        // Only down events whose type passes isFlagEnabled reach handleKeyInput, and its result is
        // returned as is, so an unmatched key gives false without calling super.
        if (ConversionUtils.isFlagEnabled(ev.type)) {
            if (ev.isDown()) {
                return handleKeyInput(ev.keyCode);
            }
        }
        return super.handleInput(ev);
    }
}
