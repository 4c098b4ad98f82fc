/*
 * The button takes its label from the slot id and its context kind, and its starting cell from the
 * slot id's position in model.slotIds. Dropping it with the mouse, or pressing an arrow key while
 * the pressed state is held, calls moveToIndex. moveToIndex shifts the buttons in board.slotCells,
 * keeps each currentIndex in step and restarts board.updateQueue. Without that state the arrow
 * keys only move the selection through board.selectSlot. Up and down step by 11 cells.
 */
package app.core;

/**
 * Button for one storage box in the PC box list; boxes can be moved within the list.
 */
public final class BoxButton extends Button3 implements DialogListener {
    public final PartyScreen board;
    public final int slotIndex;
    public final ContextInfo state2;
    /**
     * Cell this button occupies in board.slotCells; moveToIndex updates it for every button it
     * shifts.
     */
    public int currentIndex;

    public BoxButton(PartyScreen board, BoxNames model, ContextInfo state, int slotIndex) {
        this.board = board;
        this.slotIndex = slotIndex;
        this.state2 = state;
        // Position of the slot id in the model's order; slot -1 goes to the last cell.
        int transformedIndex;
        if (slotIndex == -1) {
            transformedIndex = board.slotCells.length - 1;
        } else {
            // An id inside the array's bounds is looked up; an id not found there, or outside the
            // bounds, is used as the index itself. Example: slotIds {4, 0, 2}, slot 0 gives 1,
            // slot 4 gives 4.
            if (slotIndex >= 0 && slotIndex < model.slotIds.length) {
                int position = 0;
                while (true) {
                    if (position >= model.slotIds.length) {
                        transformedIndex = slotIndex;
                        break;
                    }
                    if (model.slotIds[position] == slotIndex) {
                        transformedIndex = position;
                        break;
                    }
                    ++position;
                }
            } else {
                transformedIndex = slotIndex;
            }
        }
        this.currentIndex = transformedIndex;
        String entry;
        // The byte cast keeps the low eight bits, so slot -1 stays negative and gets the STR_B_BOX
        // label; BORDERED overrides the id altogether.
        byte id = (byte) slotIndex;
        if (state.kind == Flags.BORDERED) {
            entry = Strings2.format(2364, "STR_ACC_BOX");
        } else if (id < 0) {
            entry = Strings2.format(2361, "STR_B_BOX");
        } else {
            entry = model.resolve(state.kind, id);
        }
        this.setText2(entry);
        this.addListener(new ViewUpdateTask(this, board));
        this.hint = "";
    }

    /** Moves this box to the given cell, shifting the boxes in between, and schedules an update. */
    public final void moveToIndex(int index) {
        // Only a real slot in a PLAIN context moves, and only onto a PLAIN button in a cell before
        // the last one, where slot -1 sits.
        if (this.slotIndex == -1) {
            return;
        }
        if (this.state2.kind != Flags.PLAIN) {
            return;
        }
        if (index < 0) {
            return;
        }
        PartyScreen board = this.board;
        Cell2[] cells = board.slotCells;
        if (index >= cells.length - 1) {
            return;
        }
        Cell2 targetCell = cells[index];
        BoxButton shifted = (BoxButton) targetCell.widget;
        if (shifted.state2.kind != Flags.PLAIN) {
            return;
        }
        int from = this.currentIndex;
        if (from == index) {
            return;
        }
        // Moving earlier: the mover lands at index and the buttons from index up shift one cell
        // later. Example: from 5 to 2, the button at 5 goes to 2 and those at 2, 3 and 4 go to 3,
        // 4 and 5.
        if (from > index) {
            Cell2 sourceCell = cells[from];
            BoxButton moving = (BoxButton) sourceCell.widget;
            sourceCell.setWidget(null);
            int end = this.currentIndex;
            for (int position = index; position <= end; position++) {
                Cell2 cell = cells[position];
                BoxButton next = (BoxButton) cell.widget;
                cell.setWidget(moving);
                if (moving.slotIndex != -1 && position != -1) {
                    moving.currentIndex = position;
                }
                moving = next;
            }
        } else {
            // Moving later: the buttons after from shift one cell earlier and the mover lands at
            // index. Example: from 2 to 5, 5 goes to 4, 4 to 3, 3 to 2, then the mover fills 5.
            BoxButton moving = (BoxButton) cells[from].widget;
            targetCell.setWidget(null);
            for (int position = index - 1; position >= this.currentIndex; position--) {
                Cell2 cell = cells[position];
                BoxButton next = (BoxButton) cell.widget;
                cell.setWidget(shifted);
                if (shifted.slotIndex != -1 && position != -1) {
                    shifted.currentIndex = position;
                }
                shifted = next;
            }
            cells[index].setWidget(moving);
        }

        if (this.slotIndex != -1 && index != -1) {
            this.currentIndex = index;
        }

        // A task that still has an owner is cancelled before it is scheduled again, so each move
        // restarts the 1.0 delay.
        ScheduledTask2 task = board.updateQueue;
        if (task.owner != null) {
            task.cancel();
        }
        TaskScheduler3.schedule(task, 1.0F);
    }

    @Override
    public final String getWidgetType() {
        return "pc-box-button";
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        PartyScreen board = this.board;
        int pageCount = board.pageCount;
        if (event.isMouseEvent()) {
            int type = event.type;
            // Mouse event type 6 moves this box onto the box under the pointer; any other widget
            // there gives -1, which moveToIndex ignores.
            if (type == 6) {
                Widget target = board.widgetAt(event.mouseX, event.mouseY);
                this.moveToIndex(target instanceof BoxButton ? ((BoxButton) target).currentIndex : -1);
                DialogRegistry.setFocus(this);
                // board.currentIndex follows this button's cell, which is unchanged if the move
                // was rejected.
                board.currentIndex = this.currentIndex;
                return true;
            }

            if (type == 4) {
                ScheduledTask2 task = board.updateQueue;
                if (task.owner != null) {
                    task.cancel();
                }
                TaskScheduler3.schedule(task, 1.0F);
                return super.handleInput(event);
            }
        } else if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
            InternedName key = Button3.pressedKey;
            // With the pressed state held, arrow keys move this box; otherwise they only call
            // board.selectSlot.
            boolean moveHeld = this.states.hasState(key);
            int rowStart;
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
                rowStart = this.currentIndex - 1;
                if (!moveHeld) {
                    board.selectSlot(rowStart);
                    return true;
                }

                this.moveToIndex(rowStart);
                CompressedTextIterator.setEnabled(false);
                DialogRegistry.setFocus(this);
                board.currentIndex = this.currentIndex;
                return true;
            }

            if (DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
                rowStart = this.currentIndex + 1;
                if (!moveHeld) {
                    board.selectSlot(rowStart);
                    return true;
                }

                this.moveToIndex(rowStart);
                CompressedTextIterator.setEnabled(false);
                DialogRegistry.setFocus(this);
                board.currentIndex = this.currentIndex;
                return true;
            }

            if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)) {
                // Up from the first 11 cells is consumed with no effect.
                if (this.currentIndex < 11) {
                    return true;
                }

                rowStart = this.currentIndex - 11;
                if (!moveHeld) {
                    board.selectSlot(rowStart);
                    return true;
                }

                this.moveToIndex(rowStart);
                CompressedTextIterator.setEnabled(false);
                DialogRegistry.setFocus(this);
                board.currentIndex = this.currentIndex;
                return true;
            }

            if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)) {
                rowStart = this.currentIndex + 11;
                // Down acts only below pageCount * 11 and when more than 11 cells exist; pageCount
                // 2 allows targets up to 21.
                if (rowStart < pageCount * 11 && board.slotCells.length > 11) {
                    if (!moveHeld) {
                        board.selectSlot(rowStart);
                        return true;
                    }

                    this.moveToIndex(rowStart);
                    CompressedTextIterator.setEnabled(false);
                    DialogRegistry.setFocus(this);
                    board.currentIndex = this.currentIndex;
                    return true;
                }

                // Otherwise, without the pressed state, state2 selects a cell by this button's
                // row: pixel offset from the first button divided by the first cell's height, 0 if
                // that height is not positive. Offset 60 with height 30 selects cell 2.
                if (!moveHeld) {
                    int offset = this.y - ((BoxButton) board.slotCells[0].widget).y;
                    ContextInfo layout = this.state2;
                    int rowHeight = layout.getCells()[0].height;
                    layout.selectCell(rowHeight > 0 ? offset / rowHeight : 0);
                }

                return true;
            }
        }

        return super.handleInput(event);
    }
}
