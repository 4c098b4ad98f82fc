/*
 * Builds and refreshes a board of twelve slot widgets laid out three per row, with a header view
 * and description label beside them and three buttons below. buildLayout fills `slots`,
 * `headerView`, `descLabel` and `lastRow`, and links the widgets into a navigation graph.
 * onLayoutChanged later reruns the same reset and update steps on the header and every slot
 * whenever a slot registry reports a change. Positions from the used count upward become
 * placeholder TextItems, and the lower positions become IncubatorSlots.
 */
package app.core;

import java.util.Objects;

public final class BoardView extends ViewBase2 implements DialogListener
{
	/**
	 * Shared drag listener for the header view and every IncubatorSlot; the static block creates
	 * it once.
	 */
	public static final LunarCalendar DEFAULT_SIZE;
	/**
	 * Indexed by slot number: placeholder TextItems at free positions, IncubatorSlots elsewhere.
	 */
	public CommandElement[] slots;
	public boolean dirty;
	public TextLabel3 descLabel;
	public Cell2 lastRow;
	public TableWidget2 scene;
	public SlotRegistry leftSlot;
	public SlotRegistry rightSlot;
	/** The locked item 1543 among the account's items (UnitListMessage picks it); null while none. */
	public ItemStack scroller;
	public IncubatorScreen headerView;

	public BoardView(boolean flag, boolean flag1)
	{
		super(flag, flag1);
	}

	@Override
	public final void onLayoutChanged(DrawContext info)
	{
		// The `||` short-circuits, so when rightSlot.consumeDirty() returns true,
		// leftSlot.consumeDirty() is not called on this pass.
		if(rightSlot.consumeDirty() || leftSlot.consumeDirty())
		{
			headerView.owner = headerView.owner;
			headerView.reset();
			headerView.updateInfo();
			headerView.updateButtons();
			headerView.refreshState();
			headerView.clearState();
			headerView.state.notifyListeners();
			// `slots` and `headerView` are set only by buildLayout, so it must run before a dirty
			// registry reaches this branch.
			for(CommandElement slot : slots)
			{
				slot.owner = slot.owner;
				slot.reset();
				slot.updateInfo();
				slot.updateButtons();
				slot.refreshState();
				slot.clearState();
				slot.state.notifyListeners();
			}

		}
		super.onLayoutChanged(info);
	}

	@Override
	public final void refresh()
	{
		super.refresh();
		AppState.initPlatform();
		invalidateLayout();
	}

	public final void buildLayout()
	{
		// Without a BACK_ITEM window the placeholders have no registry, so nothing is built and
		// the earlier widgets stay.
		if(AppState.licenseState.getWindow(Flags.BACK_ITEM) == null)
		{
			return;
		}
		boolean flag = isFocusNavigation();
		TableWidget2 t = scene;
		t.model.clear();
		descLabel = new TextLabel3((SelectionController) null);
		descLabel.setStyle("desc-label");
		// Example: 5 configured and 2 events give freeRooms 3 and toReq 2.
		int freeRooms = 8 - AppState.licenseState.serverConfig.getCount();
		int toReq = 4 - AppState.licenseState.events.size;
		// slot indices above the ones already taken
		short emptySlots[] = new short[10];
		int emptyCount = 0;
		// Collects indices from used to 11; with 5 + 2 used that is 7..11 (emptyCount 5), and with
		// 12 or more used it is empty.
		for(int i = AppState.licenseState.serverConfig.getCount() + AppState.licenseState.events.size; i < 12; i++)
		{
			int size = emptyCount + 1;
			if(size > emptySlots.length)
			{
				short grown[] = new short[Math.max(emptySlots.length << 1, size)];
				System.arraycopy(emptySlots, 0, grown, 0, emptySlots.length);
				emptySlots = grown;
			}
			emptySlots[emptyCount] = (short) i;
			emptyCount = size;
		}

		// A slot request goes out only when some position is free and fewer than four events
		// exist.
		if(emptyCount != 0 && toReq > 0)
		{
			AppState.licenseState.connection.sendPacket(new SlotRequest());
		}
		short slotIds[] = new short[10];
		int slotCount = 0;
		// Always fills 0..11, so slotCount is 12 and slotIds[k] equals k.
		for(int j1 = 0; j1 < 12; j1++)
		{
			int size = slotCount + 1;
			if(size > slotIds.length)
			{
				short grown[] = new short[Math.max(slotIds.length << 1, size)];
				System.arraycopy(slotIds, 0, grown, 0, slotIds.length);
				slotIds = grown;
			}
			slotIds[slotCount] = (short) j1;
			slotCount = size;
		}

		slots = new CommandElement[slotCount];
		for(int k1 = 0; k1 < slots.length; k1++)
		{
			int j1 = (short)k1;
			int j21 = emptyCount;
			// Scans emptySlots from its end and stops at the first match or once every entry is
			// checked.
			do
			{
				int k21 = j21;
				j21--;
				if(k21 <= 0)
				{
					break;
				}
				if(emptySlots[j21] == j1)
				{
					if(k1 >= slotCount)
					{
						throw new ArrayIndexOutOfBoundsException(k1);
					}
					short slotId = slotIds[k1];
					SlotRegistry registry = AppState.licenseState.getWindow(Flags.BACK_ITEM);
					Objects.requireNonNull(registry);
					TextItem eof;
					slots[k1] = eof = new TextItem(this, registry, slotId);
					eof.title = "";
					eof.focused = false;
					eof.setStyle("empty-incubator-slot");
					AppState.initPlatform();
					AppState.initPlatform();
					eof.width = 86;
					eof.height = 86;
					eof.setModel(new ToggleState());
					eof.limit = 200;
					eof.filter = new ListBuffer(24);
					// freeRooms falls as k1 rises, so in the example slots 7..9 get the first
					// label, and slots 10 and 11 get the second label and are focused.
					if(freeRooms > 0)
					{
						freeRooms--;
						slots[k1].setLabel(Strings2.get(101796));
						((TextItem)slots[k1]).title = Strings2.get(101796);
					} else
					{
						slots[k1].setLabel(Strings2.get(101797));
						((TextItem)slots[k1]).title = Strings2.get(101797);
						((TextItem)slots[k1]).focused = true;
					}
					break;
				}
			} while(true);
			// No match in emptySlots means the position is taken, so it gets a draggable
			// IncubatorSlot.
			if(slots[k1] == null)
			{
				if(k1 >= slotCount)
				{
					throw new ArrayIndexOutOfBoundsException(k1);
				}
				short slotId = slotIds[k1];
				slots[k1] = new IncubatorSlot(this, slotId);
				MonsterSlot slot;
				(slot = slots[k1]).dragEnabled = true;
				slot.filterEnabled = true;
				slot.dragListener = DEFAULT_SIZE;
			}
		}

		headerView = new IncubatorScreen(this);
		headerView.dragEnabled = true;
		headerView.filterEnabled = true;
		headerView.dragListener = DEFAULT_SIZE;
		TableWidget2 grid = new TableWidget2();
		Layout2 layout = grid.model;
		Cell2 c2 = layout.defaultCell;
		c2.pad(5.0F);
		c2.space(10.0F);
		Widget wx[] = new Widget[slots.length];
		System.arraycopy(slots, 0, wx, 0, slots.length);
		int p7 = 0;
		int total = wx.length;
		while(p7 < total)
		{
			layout.add(wx[p7]).fill();
			// Breaks after every third widget, giving four rows of three.
			if(++p7 % 3 == 0)
			{
				layout.row();
			}
		}

		Button3 firstButton = new IndexedPanel(1479);
		firstButton.addListener(new TaskRunner7(this, 0));
		Button3 secondButton = new IndexedPanel(1480);
		secondButton.addListener(new CommandTask(28));
		TableWidget2 group = new TableWidget2();
		Cell2 c5 = group.model.add(firstButton);
		c5.expandX();
		// The second button sits on its own row under the first.
		c5.table.row().table.add(secondButton).expandX();
		grid.pack();
		c5 = layout.add(group);
		// Spans all three grid columns, like the button below.
		c5.colspan = 3;
		c5.fillX();
		c5.expandX();
		grid.pack();
		Button3 thirdButton = new Button3();
		thirdButton.setHandler(new DispatchRunnable(thirdButton, 3));
		thirdButton.addListener(new ResultHandler(this, 25, thirdButton));
		Cell2 c6 = layout.add(thirdButton);
		c6.colspan = 3;
		c6.fillX();
		c6.expandX();
		lastRow = c6;
		TableWidget2 split = new TableWidget2();
		layout = split.model;
		Cell2 c8;
		c8 = layout.add(headerView);
		c8.weight(1.0F);
		c8.expand();
		layout.row();
		AppState.initPlatform();
		layout.add(descLabel);
		// The header and label column goes top-aligned in the scene, with the slot grid
		// left-aligned beside it in the same row.
		c5 = t.model.add(split);
		c5.alignTop();
		c5.space(10.0F);
		c5.table.add(grid).alignLeft();
		TaskGraph beh = new TaskGraph(this);
		beh.scheduleFor(slots[0]);
		beh.nodeOf(headerView).startBackEdge(slots[0]);
		// 12 / 3 = 4 is passed with the slots to build the grid navigation.
		SelectionController target = beh.buildFromGrid(new DataHolder(slots, slots.length / 3));
		Widget rows[][] = (Widget[][])((DataHolder)target.store).value;
		Widget lastRowWidgets[] = rows[rows.length - 1];
		StoreManager store = new StoreManager(lastRowWidgets, firstButton, 4, 3);
		store.writeTo((TaskGraph)target.source);
		target.current = store;
		beh.nodeOf(firstButton).startRightEdge(secondButton);
		beh.nodeOf(secondButton).startRightEdge(thirdButton);
		beh.scheduleRunnable(new TaskRunner7(this, 1));
		setTaskGraph(beh);
		// Only under focus navigation does the label get a handler bound to the graph.
		if(flag)
		{
			descLabel.setHandler(new DispatchTask24(22, beh));
		}
	}

	static
	{
		DEFAULT_SIZE = new LunarCalendar(16, null);
	}
}
