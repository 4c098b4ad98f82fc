/*
 * Dialog panel listing up to six party members from the session's primary window as buttons for
 * using the item in model3, with keyboard focus moving over them in a two-column grid. The
 * constructor builds each button from the member at that slot. It enables the button only when the
 * member can learn the item's group move and does not already know it, and wires it to a
 * DispatchRunnable2 with code 25. handleInput keeps selected inside the grid and refocuses the
 * chosen button. draw reapplies that focus on every call.
 */
package app.core;

import java.util.Objects;

public final class TmTargetDialog extends TableWidget2 implements DialogListener {
    public static final int DEFAULT_SLOT = 0;
    public final ItemEntry model3;
    public final TableWidget2 dialogLayout;
    public final Slot5[] useButtons;
    public final SizedWidget returnButton;
    /**
     * Index into buttons of the focused entry, kept between 0 and buttons.length - 1 by the
     * navigation steps in handleInput.
     */
    public int selected;
    /**
     * Grid width used for navigation; set to 2 to match the two buttons added per row.
     */
    public int columns;
    public Button3[] buttons;

    public TmTargetDialog(final InventoryTabbedFrame frame, final ItemEntry model3) {
        columns = 0;
        buttons = new Button3[0];
        this.model3 = model3;
        addStyleClass("tm-target-inner-panel");
        dialogLayout = new TableWidget2();
        dialogLayout.addStyleClass("dialoglayout");
        useButtons = new Slot5[6];

        for (short i = 0; i < useButtons.length; ++i) {
            useButtons[i] = new Slot5("-", "");
            useButtons[i].addStyleClass("/item-use-dialog-button");
            useButtons[i].setAlignment(Alignment2.RIGHT);
            // Empty party slots yield null and leave the button disabled with its "-" placeholder
            // text.
            PokemonInstance pokemonInstance = AppState.licenseState.primaryWindow.getAt(i);
            if (pokemonInstance == null)
                useButtons[i].setEnabled(false);
            else {
                useButtons[i].icon.setAtlasFrames(IconFactory.INSTANCE.getTiles(pokemonInstance.getGenderCode(), pokemonInstance.stats.getStatBase(),pokemonInstance.stats.hasFlagAlpha(),pokemonInstance.stats.isFlag4()));
                useButtons[i].icon.setSize(36,36);
                useButtons[i].icon.setOffset(4, 2);
                AppState.initPlatform();
                useButtons[i].icon.setOffset(-5, -12);
                useButtons[i].icon.scale = 2.0f;
                useButtons[i].setText2(pokemonInstance.getDisplayName());
                // Disabled with label 79 when the member's mode flag is set, the item has no
                // positive group id, or the member's info lacks that skill under
                // MOVE_LEARNER_TOOLS.
                if (pokemonInstance.stats.isModeSet() || model3.info.groupId <= 0 || !pokemonInstance.effectiveInfo.containsSkill(FieldKey.MOVE_LEARNER_TOOLS, model3.info.groupId)) {
                    useButtons[i].setLabel(Strings2.get(79));
                    useButtons[i].setEnabled(false);
                } else {
                    // A member that already knows the move gets label 1868 and a disabled button;
                    // otherwise it gets label 78 and an enabled one.
                    final boolean containsMove = pokemonInstance.stats.containsMove(model3.info.groupId);
                    useButtons[i].setLabel(containsMove ? Strings2.get(1868) : Strings2.get(78));
                    useButtons[i].setEnabled(!containsMove);
                }
            }
            // The listener is attached for every slot, passing a null instance for empty ones,
            // whose buttons are disabled above.
            useButtons[i].addListener(new DispatchRunnable2(frame, model3, pokemonInstance, 25));
        }
        AppState.initPlatform();
        returnButton = new SizedWidget(Strings2.get(MessageKeys.RETURN));
        returnButton.addStyleClass("battle-button-return");
        Objects.requireNonNull(frame);
        returnButton.addListener(new CloseOrFlushTask(frame , 1));
        model.setCellPadding(15.0f);
        model.setSpacing(3.0f);
        final Layout2 grid4 = dialogLayout.model;
        grid4.setCellPadding(15.0f);
        grid4.setSpacing(3.0f);
        // Three rows of two buttons, matching columns = 2 and the row arithmetic in handleInput.
        grid4.add(useButtons[0]).table.add(useButtons[1]).finish();
        grid4.add(useButtons[2]).table.add(useButtons[3]).finish();
        grid4.add(useButtons[4]).table.add(useButtons[5]).finish();
        final Cell2 fillWidth = model.add(new Widget());
        fillWidth.fillWidth();
        fillWidth.finish();
        model.add(dialogLayout).finish();
        final Cell2 fillWidth2 = model.add(new Widget());
        fillWidth2.fillWidth();
        fillWidth2.finish();
        final Cell2 returnCell = model.add(returnButton);
        returnCell.right();
        returnCell.grow();
        returnCell.setShrink();
        // Focus starts on the first button; selected and buttons are set together because
        // navigation indexes buttons by selected.
        Slot5[] initialButtons = useButtons;
        selected = DEFAULT_SLOT;
        columns = 2;
        buttons = initialButtons;
        if (initialButtons.length != 0) {
            DialogRegistry.focus(initialButtons[0]);
        }
    }

    @Override
    public final void draw(final DrawContext graphics) {
        if (selected >= 0 && selected < buttons.length) {
            DialogRegistry.focus(buttons[selected]);
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public final boolean handleInput(final KeyEvent2 event) {
        // Only pressed events whose type passes isFlagEnabled are handled here; everything else
        // goes to the superclass.
        if (!ConversionUtils.isFlagEnabled(event.type) || !event.isPressed()) {
            return super.handleInput(event);
        }

        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM)) {
            // Confirm fires the focused button only if it is enabled, so disabled members can't be
            // chosen.
            if (buttons[selected].enabled) {
                buttons[selected].state.dispatchChange();
            }
        } else {
            // Cancel fires the return button, and the navigation checks below still run for the
            // same key.
            if (returnButton != null && DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL)) {
                returnButton.state.dispatchChange();
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
                ++selected;
                // A step right off the end of a row is undone: from 1 the index becomes 2, and 2 %
                // 2 == 0 puts it back to 1.
                if (selected % columns == 0) {
                    --selected;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
                // Moves left only from a right-column index: selected 3 gives 4 % 2 == 0 and
                // becomes 2, while selected 2 gives 3 % 2 == 1 and stays.
                if ((selected + 1) % columns != 1) {
                    --selected;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)) {
                // A step up from the top row would go negative, so it is undone: 1 - 2 = -1
                // returns to 1.
                selected -= columns;
                if (selected < 0) {
                    selected += columns;
                }
            } else if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)) {
                // A step down past the last row is undone: 5 + 2 = 7 is at least 6, so it returns
                // to 5.
                selected += columns;
                if (selected >= buttons.length) {
                    selected -= columns;
                }
            }
            if (selected >= 0 && selected < buttons.length) {
                DialogRegistry.focus(buttons[selected]);
            }
        }
        // Every pressed key that reaches this point is consumed, including ones that matched no
        // action.
        return true;
    }
}
