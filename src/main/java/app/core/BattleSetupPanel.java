/*
 * Builds a dialog of five buttons for one PokemonInstance. Slots 0-3 show its moveIds and slot 4
 * shows the ItemEntry's groupId, each with an icon, a description, a name and a type icon, or a
 * disabled "-" when the id is 0. The buttons sit in a two-column grid inside dialogPanel, and a
 * return button is anchored at the bottom-right of the screen. selectedIndex holds keyboard focus:
 * handleInput moves it around the grid, and onShow restores it.
 */
package app.core;

public final class BattleSetupPanel extends Background implements DialogListener {

    public final InventoryTabbedFrame parentArea;
    public final Background dialogPanel;
    /**
     * The grid is row-major with two columns: 0-1 form the first row, 2-3 the second, and 4 sits
     * alone in the left column of the third row.
     */
    public final Slot5[] itemButtons;
    public final SizedWidget returnButton;

    // Keyboard selection
    public int selectedIndex;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used by the arrow-key arithmetic in handleInput, so it must match the two buttons per row
     * laid out in the constructor.
     */
    public final int columnCount = 2;

    public BattleSetupPanel(InventoryTabbedFrame parentArea,
            final PokemonInstance poke,
            final ItemEntry itemEntry) {
        this.selectedIndex = DEFAULT_VALUE;

        this.parentArea = parentArea;
        this.setStyleName("tm-learn-inner-panel");

        {
            // Initialize item buttons
            this.itemButtons = new Slot5[5];

            for (byte i = 0; i < itemButtons.length; ++i) {
                itemButtons[i] = new Slot5("", "");
                itemButtons[i].setStyleName("item-move-dialog-button");
                itemButtons[i].setAlignment(Alignment2.RIGHT);
            }

            for (byte i = 0; i < itemButtons.length; ++i) {
                // Slot 4 takes the item entry's group id, and slots 0-3 take the matching entry of
                // moveIds.
                final short moveId = (i == 4 ? itemEntry.info.groupId : poke.stats.moveIds[i]);

                // Placeholder
                if (moveId == 0) {
                    // An id of 0 disables the button and clears its icon, description and type
                    // sprite, and the continue means no listener is attached.
                    this.itemButtons[i].setText2("-");
                    this.itemButtons[i].setDescription("");
                    this.itemButtons[i].setEnabled(false);
                    this.itemButtons[i].sprite.clearFrames();
                    this.itemButtons[i].setIcon(null);
                    continue;
                }

                // Actual information
                this.itemButtons[i].setEnabled(true);
                PokemonSpecies species = ItemRegistry.getInstance().getById(moveId);
                this.itemButtons[i].setIcon(
                        ActivityResultContract.createIcon(species, poke));
                this.itemButtons[i].setDescription(
                        Formatter.describe(species));
                this.itemButtons[i].setText2(Strings2.get(species.nameId));
                this.itemButtons[i].addListener(
                        new DeferredTask5(parentArea, itemEntry, poke, i));

                // Type icon, falling back to the unknown type
                SpriteFrame[] typeIcons = AssetBank.getInstance().typeIcons;
                byte typeIndex = species.getType(poke.stats, null).mainId;
                // Type ids past the end of the icon table fall back; for example, with 18 icons an
                // id of 20 uses QUESTIONQUESTIONQUESTION's index.
                if (typeIndex >= typeIcons.length) {
                    typeIndex = PokemonType.QUESTIONQUESTIONQUESTION.mainId;
                }
                this.itemButtons[i].sprite.setFrames(new SpriteFrame[] { typeIcons[typeIndex] });
                this.itemButtons[i].sprite.setOffset(153, 10);
            }
            // The fifth button is always disabled
            itemButtons[4].setEnabled(false);
        }

        // Return button
        {
            // The Cancel key in handleInput fires this button's change event, so both paths share
            // its listener.
            returnButton = new SizedWidget(
                    Strings2.get(MessageKeys.RETURN), 96, 30);
            returnButton.setStyleName("battle-button-return");
            returnButton.addListener(new FrameListener(this, 7, parentArea));
        }

        // Dialog panel
        {
            this.dialogPanel = new Background();

            // mainGroup holds three row groups (0-1, 2-3, 4) spaced 18 apart, and the column
            // groups below cover the same buttons on the horizontal axis, so each button is in one
            // row and one column.
            BaseChildGroup mainGroup = new NodeB(dialogPanel);
            mainGroup.setSpacing(18);

            BaseChildGroup firstRow = new ParallelGroupLayout(dialogPanel);
            firstRow.addWidgets(new Widget[] { itemButtons[0], itemButtons[1] });
            BaseChildGroup secondRow = new ParallelGroupLayout(dialogPanel);
            secondRow.addWidgets(new Widget[] { itemButtons[2], itemButtons[3] });
            BaseChildGroup thirdRow = new ParallelGroupLayout(dialogPanel);
            thirdRow.addWidgets(itemButtons[4]);
            mainGroup.setGroups(new BaseChildGroup[] { firstRow, secondRow, thirdRow });

            dialogPanel.addLayout(mainGroup);
        }

        // Add all to this panel
        {
            NodeB topGroup = new NodeB(dialogPanel);

            BaseChildGroup leftColumn = new ParallelGroupLayout(dialogPanel);
            leftColumn.addWidgets(new Widget[] { itemButtons[0], itemButtons[2], itemButtons[4] });
            BaseChildGroup rightColumn = new ParallelGroupLayout(dialogPanel);
            rightColumn.addWidgets(new Widget[] { itemButtons[1], itemButtons[3] });
            topGroup.setGroups(new BaseChildGroup[] { leftColumn, rightColumn });

            dialogPanel.setHorizontalGroup(topGroup);

            addChild(dialogPanel);

            // Return button
            addChild(returnButton);
        }
    }

    /**
     * Clears needsLayout and refocuses the stored selection, so reopening keeps the last keyboard
     * position.
     */
    @Override
    public void onShow(DrawContext g) {
        this.needsLayout = false;

        if (selectedIndex >= 0 && selectedIndex < itemButtons.length) {
            DialogRegistry.focus(itemButtons[selectedIndex]);
        }
    }

    @Override
    public void layoutChildren() {
        Widget target = this.parentArea;
        int x = target.getWidth();
        int y = target.getHeight();

        // Set size and offset to target
        dialogPanel.setSize(x, y);
        dialogPanel.setPosition(target.getX(), target.getY() + 50);
        dialogPanel.setPadding(5, 8, 5, 8);

        // Return at the end
        returnButton.layoutSelf();
        // layoutSelf runs first so width and height are current; for example, on an 800x600 screen
        // a 96x30 button lands at x = 800-96-5 = 699 and y = 600-30-6 = 564.
        returnButton.setPosition(
                (ItemSlotWidget.screenWidth() - returnButton.width - 5),
                (ItemSlotWidget.screenHeight() - returnButton.height - 6 + 0));
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        final int flags = event.type;
        // Only flagged presses are handled here, and each of them returns true even when nothing
        // changes.
        if (!InputFlags.isFlagEnabled(flags) || !event.isPress()) {
            return super.handleInput(event);
        }

        // Confirm
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM)) {
            // Confirm fires the selected button only when that button is focusable.
            if (itemButtons[selectedIndex].focusable)
                itemButtons[selectedIndex].state.dispatchChange();
        } else {
            // Cancel
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL))
                returnButton.state.dispatchChange();

            // Move right
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
                int newIndex = selectedIndex + 1;
                // Right stays within a row: 0 goes to 1, but from 1 the index 2 starts a new row,
                // and from 4 the index 5 is out of range, so both stay put.
                if (newIndex % columnCount != 0 && newIndex < itemButtons.length) {
                    selectedIndex = newIndex;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
                // For 0, 2 and 4, selectedIndex + 1 leaves a remainder of 1, so only 1 and 3 step
                // left.
                if ((selectedIndex + 1) % columnCount != 1) {
                    selectedIndex--;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)) {
                int newIndex = selectedIndex - columnCount;
                if (newIndex >= 0) {
                    selectedIndex = newIndex;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)) {
                int newIndex = selectedIndex + columnCount;
                // Down from 2 reaches 4, but down from 3 would give 5, past the last button, so it
                // stays.
                if (newIndex < itemButtons.length) {
                    selectedIndex = newIndex;
                }
            }

            // Focus is refreshed after every non-confirm press, including Cancel and unmatched
            // keys.
            if (selectedIndex >= 0 && selectedIndex < itemButtons.length) {
                DialogRegistry.focus(itemButtons[selectedIndex]);
            }
        }

        return true;
    }
}
