/*
 * Builds and refreshes a grid of six cells per set for a party screen, laid out three sets to a
 * row on a nine-column board. initCells creates the cells, one title label per set and the layout
 * groups, and must run before applyFilter, which reads those same cells and labels by index to
 * load each slot's instance, frames and set name. Both methods place cells with one shared index
 * formula, and getColumns reports the same width of nine. Key events also pause or restart the
 * bench list's auto-scroll before normal handling.
 */
package app.core;

public final class BattleBoard extends ContextInfo {
	
	public static final int INIT_VALUE = 0;
	/**
	 * One title label per set: initCells indexes it by set id and applyFilter by loop position, so
	 * each set's id must equal its position.
	 */
	public Label[] labels;

	public BattleBoard(PartyScreen controller, Flags category, int kind){
		super(controller, category, kind);
	}

	@Override
	public final void selectCell(int index) {
		// Assumes the board is the content of a scroll pane, or findScrollPane gives null and this throws.
		super.selectCell(index);
		ListWidget.findScrollPane(this).scrollToChild(((BattleBoardCell[]) cells)[index]);
	}

	@Override
	public final void onAction(SharedLoggerContract event) {
	}
	
	@Override
	public final PcSlotNode[] getCells() {
		return (BattleBoardCell[]) cells ;
	}
	
	@Override
	public final void initCells() {
		ActivityHolder holder = AppState.licenseState.holder;
		// The stored setting is mapped to a count first, and both the cell and label arrays are
		// sized from that count.
		byte setCount = SetDefinition.mapValue(AppState.licenseState.settings.setCount);
		SetDefinition[] sets = new SetDefinition[setCount];
		for (byte i = INIT_VALUE; i < sets.length; ++i) {
			// Sets are fetched or created by position, so every set below the count exists before
			// any cell is built.
			sets[i] = holder.getOrCreateFormat(i);
		}
		cells = new BattleBoardCell[setCount * 6];
		labels = new Label[setCount];
		// A single drag listener is shared by every cell on the board.
		ActivityHolder dragListener = new ActivityHolder(13, this);
		BaseChildGroup supergroup = new NodeB(this);
		BaseChildGroup bottomRowGroup = new ParallelGroupLayout(this);
		BaseChildGroup rowGroup = new ParallelGroupLayout(this);
		BaseChildGroup columnGroup = new NodeB(this);
		supergroup.warnUselessGap();
		for (int setIndex = INIT_VALUE; setIndex < setCount; ++setIndex) {
			SetDefinition set = sets[setIndex];
			byte setId = set.id;
			Unit2[] units4 = new Unit2[3];
			BaseChildGroup group = new NodeB(this);
			BaseChildGroup column = new ParallelGroupLayout(this);
			labels[setId] = new Label((SelectionController) null);
			Label labelWar = labels[setId];
			labelWar.setStyleClass("label-battle-box");
			labelWar.addChild(new ActionListener(this,set,0));
			BaseChildGroup g = new ParallelGroupLayout(this);
			g.addGroup(labels[setId]);
			group.addGroup(g);
			BaseChildGroup c = new NodeB(this);
			c.addGroup(labels[setId]);
			column.addGroup(c);
			int units = INIT_VALUE;
			for (int unitIndex = INIT_VALUE; unitIndex < 6; ++unitIndex) {
				BattleBoardCell unit = new BattleBoardCell(controller, this, AppState.licenseState.getWindow(Flags.PLAIN), set, (byte) unitIndex);
				// Sets sit three to a row on a nine-column grid, each three cells wide and two cells tall
				int slotIndex = (setId % 3 * 3 + Math.floorDiv(setId, 3) * 18 + (unitIndex % 3) + Math.floorDiv(unitIndex, 3) * 9);
				((BattleBoardCell[])(this.cells))[slotIndex] = ((BattleBoardCell) unit);
				// For example, set 4 and unit 5 give 3 + 18 + 2 + 9 = 32, which is row 3, column 5
				// of the nine-column grid.
				unit.dragListener = ((ActivityHolder) dragListener);
				unit.onDone = new ActionRunnable4(slotIndex, 8, this);
				units4[units] = ((Unit2) unit);
				// After every third cell, the buffer becomes one row group and one column group
				// and is then refilled from the start, so each set yields two rows of three.
				if (++units % 3 == 0) {
					g = new ParallelGroupLayout(this);
					g.addItems(units4);
					group.addGroup(g);
					c = new NodeB(this);
					c.addItems(units4);
					column.addGroup(c);
					units = INIT_VALUE;
				}
			}
			rowGroup.addGroup(group);
			columnGroup.addGroup(column);
			// A 25-unit spacer separates the sets within a row, and none follows the third set of
			// a row.
			if ((setId + 1) % 3 > 0) {
				columnGroup.addSpacer(25);
			}
			// Every third set closes the current row: its groups join the outer groups, and fresh
			// groups start the next row.
			if ((setId + 1) % 3 == 0) {
				supergroup.addGroup(rowGroup);
				bottomRowGroup.addGroup(columnGroup);
				supergroup.warnUselessGap();
				rowGroup = new ParallelGroupLayout(this);
				columnGroup = new NodeB(this);
			}
		}
		PartyScreen screen = controller;
		AppHelper mode = screen.mode;
		// The add button appears only in the batch default mode, with set creation enabled and
		// fewer than 30 sets.
		if (mode == AppHelper.batchDefault && setCount < 30 && FeatureFlags.setCreationEnabled) {
			Button3 btnAdd = new Button3(Strings2.get(4018));
			btnAdd.addListener(new ScreenActionTask(screen,1));
			supergroup.addSpacer(15);
			supergroup.addGroup(this.wrap(btnAdd));
			BaseChildGroup c2 = this.wrap(btnAdd);
			c2.warnUselessGap();
			bottomRowGroup.addGroup(c2);
		}
		supergroup.warnUselessGap();
		BaseChildGroup content = new NodeB(this);
		content.addGroup(bottomRowGroup);
		setHorizontalGroup(content);
		BaseChildGroup layoutIsland = new ParallelGroupLayout(this);
		layoutIsland.addGroup(supergroup);
		this.setLayout(layoutIsland);
		AppState.initPlatform();
		this.rootLayout.warnUselessGap();
	}
	
	@Override
	public final int getColumns() {
		return 9;
	}
	
	@Override
	public final boolean handleInput(KeyEvent2 event) {
	    final int code = event.type;
	    
	    if (ConversionUtils.isDisplayCode(code)) {
	        PartyScreen screen = this.controller;
	        
	        // Code 3 stops the bench list's auto-scroll, but only while the screen is shown.
	        if (code == 3) {
	            if (screen.isShown()) {
	                ScrollPane scrollablePanel = screen.benchList;
	                
	                if (scrollablePanel.timer != null) {
	                    scrollablePanel.timer.scheduler.unschedule(scrollablePanel.autoScrollTask);
	                }
	            }
	        } else if (code == 4) {
	            ScrollPane scrollablePanel = screen.benchList;
	            
	            if (scrollablePanel.timer != null) {
	                // Unscheduling first keeps the task from being queued twice, and nothing
	                // happens when the list has no timer.
	                scrollablePanel.timer.scheduler.unschedule(scrollablePanel.autoScrollTask);
	                scrollablePanel.timer.scheduler.schedule(scrollablePanel.autoScrollTask);
	            }
	        }
	    }
	    
	    // Every event still reaches the base handler, which decides the return value.
	    return super.handleInput(event);
	}

    @Override
    public final void applyFilter(String[] filters) {
        // The filters argument is not read; instead, every set's cells are reloaded from the
        // current set data.
        ActivityHolder holder = AppState.licenseState.holder;
        byte setCount = SetDefinition.mapValue(AppState.licenseState.settings.setCount);
        
        for (int setIndex = INIT_VALUE; setIndex < setCount; ++setIndex) {
            SetDefinition set = holder.getOrCreateFormat((byte) setIndex);
            
            for (int slot = INIT_VALUE; slot < 6; ++slot) {
                PokemonInstance pk = AppState.licenseState.createInstance(set.slots[slot], false, Flags.ACTIVE, Flags.PLAIN);
                // This uses the same formula as initCells, so each slot refreshes the cell that
                // was built for it.
                final int cellIndex = (setIndex % 3 * 3 + Math.floorDiv(setIndex, 3) * 18 + (slot % 3) + Math.floorDiv(slot, 3) * 9);
                final BattleBoardCell cell = ((BattleBoardCell[]) cells)[cellIndex];
                
                cell.owner4 = pk;
                cell.owner = cell.owner;
                cell.reset();
                cell.updateView();
                
                cell.updateButtons();
                cell.relayout();
                cell.clearState();
                cell.state.dispatchChange();
                
                // A filled slot takes the icon tiles for its stats and gender code, while an empty
                // one gets a single null frame, no sprite and no tooltip.
                if (pk != null) {
                    final IconFactory rmgr = IconFactory.INSTANCE;
                    final byte form = pk.getGenderCode();
                    
                    cell.setFrames(rmgr.findTiles(pk.stats, form));
                } else {
                    cell.sprite = null;
                    
                    cell.setFrames(new TextureCacheRegion[] { null });
                    cell.setTooltipText(null);
                }
                
				// Every refreshed cell ends up disabled.
				cell.state.setEnabled(false);
				
            }
            
			labels[setIndex].setText3(set.displayName());
			
        }
    }
    
}
