/*
 * Builds and drives a market listing form. One table holds an item slot, a selector, a price
 * field, two read-only total fields and a pair of buttons. A second detail table holds a section
 * box, three market boxes, a header label and a scrolling chart. The constructor wires widgets to
 * ActionTask instances on this screen, each with its own case number. refreshTotals recomputes the
 * price range, the per-unit charge and the overall value, and reset clears the inputs and ends in
 * refreshTotals so the totals and the action button match the cleared state. Key input maps
 * accept, back and menu actions to finishing, dismissing or opening the host's tabs.
 */
package app.core;

import java.text.NumberFormat;

public final class BrokerTableScreen extends Background
{
	public final BrokerWindow host;
	public final ItemPromptScreen itemTable;
	public final Button3 actionButton;
	public final ScreenUpdater columnTable;
	/**
	 * Replaced by a new SteppedIntValue on every refreshTotals call, so anything holding an
	 * earlier model keeps that model's old range.
	 */
	public SteppedIntValue rowModel;
	public final LocaleNumberField priceColumn;
	public final EditField totalColumn;
	public final EditField totalValueColumn;
	public final TableWidget2 detailTable;
	/** The creature offered on the market, put here from the party. */
	public final DetailSlot detailSlot = new DetailSlot();
	public final Slot5 sectionBox;
	public final Slot5[] marketBoxes = new Slot5[3];
	public final TextLabel3 sectionLabel;
	public final ScrollPane chart;
	/**
	 * Written by refreshTotals with the bound chosen from the item and the selector's entry; the
	 * constructor already calls refreshTotals once.
	 */
	public int maxValue = 0;
	public ItemGroup2 sortState;

	public BrokerTableScreen(BrokerWindow host)
	{
		this.host = host;

		// Main form table: each row pairs a header image cell with one input, and the defaults
		// make cells 96 high with horizontal fill and weight 1.
		TableWidget2 table = new TableWidget2();
		table.setStyleClass("/broker-table");
		table.model.setPadding(5.0F);
		Cell2 defaults = table.model.defaults;
		defaults.expandX();
		defaults.fillX();
		defaults.fillY();
		AppState.initPlatform();
		defaults.height(96.0F);
		defaults.weight(1.0F);
		table.model.column(0).width(160.0F);
		table.model.row();
		table.model.fill();
		AppState.initPlatform();
		table.model.setMinHeight(40.0F);
		// The item slot starts with zero ids and TimeSpan.ZERO, gets a 25 inset and a 2-thick
		// frame, and routes its listener and clicks to ActionTask cases 1 and 2 on this screen.
		this.itemTable = new ItemPromptScreen((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, true);
		this.itemTable.channelType = TimeSpan.ZERO;
		AppState.initPlatform();
		this.itemTable.insetX = 25;
		this.itemTable.insetY = 25;
		this.itemTable.frame.thickness = 2.0F;
		this.itemTable.setStyleClass("itemplate");
		this.itemTable.addListener(new ActionTask(this, 1));
		this.itemTable.onClick = new ActionTask(this, 2);
		table.model.createImageItem(8005, "header-column");
		table.model.add(this.itemTable);
		table.model.row();
		// The selector has filtering on, sizes from 100 to 120 and limits 14 to 30; its changes go
		// to cases 3 and 4, and its header cell is made 120 high.
		this.columnTable = new ScreenUpdater();
		this.columnTable.filterEnabled = true;
		this.columnTable.tier = Tier7.HIGH;
		this.columnTable.addListener(new ActionTask(this, 3));
		this.columnTable.onChange = new ActionTask(this, 4);
		AppState.initPlatform();
		this.columnTable.minSize = 100;
		this.columnTable.maxSize = 120;
		this.columnTable.limits.set(14, 30);
		Cell2 cell = table.model.createImageItem(0, "header-column");
		AppState.initPlatform();
		cell.height(120.0F);
		table.model.add(this.columnTable);
		table.model.row();
		// Placeholder model from 0 to Integer.MAX_VALUE; refreshTotals, called further down, swaps
		// in a model with the item-specific limit and step.
		this.rowModel = new SteppedIntValue(0, Integer.MAX_VALUE, 0, 0);
		this.priceColumn = new LocaleNumberField(this.rowModel);
		this.priceColumn.setText("$");
		table.model.createImageItem(8006, "header-column");
		table.model.add(this.priceColumn).width(180.0F);
		table.model.row();
		// Read-only output for the charged total; setEnabled(false) keeps it from taking input,
		// and refreshTotals fills its content.
		this.totalColumn = new EditField(null);
		this.totalColumn.setEnabled(false);
		this.totalColumn.hint = Strings2.get(8007);
		table.model.createImageItem(8007, "header-column");
		table.model.add(this.totalColumn);
		table.model.row();
		// Second read-only output, for the overall value quantity times price, also filled by
		// refreshTotals.
		this.totalValueColumn = new EditField(null);
		this.totalValueColumn.setEnabled(false);
		this.totalValueColumn.hint = Strings2.get(8047);
		table.model.createImageItem(8047, "header-column");
		table.model.add(this.totalValueColumn);
		table.model.row();
		String actionLabel = Strings2.get(8009);
		this.actionButton = new Button3(actionLabel);
		this.actionButton.setAlignment(Alignment2.CENTER);
		this.actionButton.setStyleClass("cell-button");
		this.actionButton.addListener(new ActionTask(this, 5));
		String secondLabel = Strings2.get(8008);
		Button3 secondButton = new Button3(secondLabel);
		secondButton.setAlignment(Alignment2.CENTER);
		secondButton.setStyleClass("cell-button");
		secondButton.addListener(new ActionTask(this, 6));
		// Button bar that spans both columns: the second button is aligned left and expands, which
		// pushes the action button to the right edge.
		TableWidget2 innerTable = new TableWidget2();
		Layout2 layout = innerTable.model;
		Cell2 innerDefaults = layout.defaults;
		innerDefaults.width(100.0F);
		innerDefaults.height(36.0F);
		Cell2 secondCell = layout.add(secondButton);
		secondCell.alignLeft();
		secondCell.expandX();
		layout.add(this.actionButton).right();
		cell = table.model.add(innerTable);
		cell.fillY();
		cell.colspan = 2;
		table.model.row();
		// Must stay after every input, output and button above is built, because refreshTotals
		// reads the item slot, selector, price field, both outputs and the action button.
		this.refreshTotals();
		// Detail table with fixed width and height, no clipping, 8 padding and a minimum width of
		// 140.
		this.detailTable = new TableWidget2();
		this.detailTable.setStyleClass("/broker-table");
		this.detailTable.useFixedHeight = true;
		this.detailTable.useFixedWidth = true;
		this.detailTable.setClipping(false);
		Layout2 detailLayout = this.detailTable.model;
		detailLayout.setPadding(8.0F);
		Cell2 detailDefaults = detailLayout.defaults;
		detailDefaults.expandX();
		detailDefaults.fillX();
		detailDefaults.fillY();
		AppState.initPlatform();
		detailDefaults.height(96.0F);
		detailDefaults.weight(1.0F);
		AppState.initPlatform();
		detailLayout.setMinWidth(140.0F);
		innerTable = new TableWidget2();
		layout = innerTable.model;
		innerDefaults = layout.defaults;
		innerDefaults.height(50.0F);
		innerDefaults.padTop(8.0F);
		innerTable.setStyleClass("/broker-table");
		String sectionText = Strings2.get(8052);
		this.sectionBox = new Slot5(sectionText, "");
		this.sectionBox.setStyleClass("box-double-positive");
		layout.add(this.sectionBox).expand();

		// The three market boxes take their labels from string ids 8250, 8251 and 8252, with
		// highlight 1 and the plain double style, beside the positive-styled section box.
		for (int i = 0; i < 3; i++)
		{
			String boxText = Strings2.get(i + 8250);
			this.marketBoxes[i] = new Slot5(boxText, "");
			this.marketBoxes[i].highlight = 1;
			this.marketBoxes[i].setStyleClass("box-double");
			layout.add(this.marketBoxes[i]).expand();
		}

		cell = detailLayout.add(innerTable);
		cell.colspan = 2;
		cell.expand();
		cell.endRow();
		String headerText = Strings2.get(8254);
		TextLabel3 header = new TextLabel3(headerText);
		header.setStyleClass("market-section-header");
		detailLayout.add(header).expand();
		this.sectionLabel = new TextLabel3((SelectionController) null);
		this.sectionLabel.setStyleClass("label-muted");
		cell = detailLayout.add(this.sectionLabel);
		cell.right();
		cell.endRow();
		layout = new TableWidget2().model;
		layout.setPadding(2.0F);
		layout.row();
		layout.fill();
		innerDefaults = layout.defaults;
		innerDefaults.fillX();
		innerDefaults.expandX();
		Cell2 column = layout.column(0);
		column.width(150.0F);
		column.weight(1.0F);
		column = layout.column(1);
		column.width(80.0F);
		column.alignLeft();
		column.expandX();
		// The chart starts with no content and takes a full two-column row of the detail table.
		this.chart = new ScrollPane(null);
		this.chart.setScrollbarPolicy(2);
		cell = detailLayout.add(this.chart);
		cell.fill();
		cell.colspan = 2;
		cell.endRow();
		detailLayout.row();
		detailLayout.fill();
		AppState.initPlatform();
		detailLayout.setMinHeight(40.0F);
		detailLayout.setMaxHeight(60.0F);
		// The show transition runs the show action built for both tables; the hide transition runs
		// the hide action with a duration of 30.
		ParallelGroupLayout showTransition = new ParallelGroupLayout(this);
		showTransition.setAction(buildShowAction(table, this.detailTable));
		this.setShowTransition(showTransition);
		NodeB hideTransition = new NodeB(this);
		hideTransition.setDuration(30);
		hideTransition.setAction(buildHideAction(table, this.detailTable));
		this.setHideTransition(hideTransition);
	}

	/**
	 * Clears the price, sets the model's value to 0 and then to its minimum, clears the selector
	 * and drops the item slot, and only then recomputes totals so they match the cleared inputs.
	 */
	public final void reset()
	{
		this.priceColumn.setValue(0);
		SteppedIntValue model = this.rowModel;
		model.value = 0;
		model.setValue(model.minValue);
		this.columnTable.setSelection(null);
		this.itemTable.onDrop(null);
		this.refreshTotals();
	}

	// Rebuilds the price range for the selected item and updates the totals and the action button
	public final void refreshTotals()
	{
		ItemPromptScreen slot = this.itemTable;
		short itemId = slot.itemId;
		// Default price ceiling; the item checks below can lower it or, for special entries,
		// replace it.
		int limit = 2000000000;
		short quantity;
		int bound;
		int step;
		// With an item, quantity is at least 1, bound starts at capA and step is 3. Entries with
		// timerLimit above 1 get a limit of 250000000 when weightA is not ZERO, and 50000000
		// otherwise.
		if (itemId > 0)
		{
			quantity = slot.quantity;
			if (quantity <= 0)
			{
				quantity = 1;
			}
			GameItem entry = ItemRegistry2.INSTANCE.getOrCreate(itemId);
			bound = GameConfig.capA;
			if (entry.timerLimit > 1)
			{
				if (entry.weightA != ItemCategory.ZERO)
				{
					limit = 250000000;
				}
				else
				{
					limit = 50000000;
				}
			}
			// Special entries take maxHp times 1.105 as the limit. If that limit times scaleA is
			// under capA, it becomes maxHp times 1.05 plus capA instead. For example, maxHp 1000
			// gives 1105, and scaleA 0.05 makes 55; with capA 100 the limit becomes 1150.
			if (entry.special)
			{
				limit = Math.round(entry.maxHp * 1.105F);
				int scaled = (int) (limit * GameConfig.scaleA);
				short cap = GameConfig.capA;
				if (scaled < cap)
				{
					limit = Math.round(entry.maxHp * 1.05F + cap);
				}
			}
			step = 3;
		}
		else
		{
			// Without an item, quantity is 1, step is 0 and bound is 1.
			quantity = 1;
			step = 0;
			bound = 1;
		}

		// A selected entry overrides the bound: limitA when it is flagged, thresholdA otherwise.
		if (this.columnTable.states.entry != null)
		{
			bound = this.columnTable.states.entry.isFlagged() ? GameConfig.limitA : (int) GameConfig.thresholdA;
		}

		LocaleNumberField field = this.priceColumn;
		// The new model is built from the field's current value with the limit and step chosen
		// above.
		SteppedIntValue model = new SteppedIntValue(0, limit, field.value, step);
		this.rowModel = model;
		// Since the model was just created, this branch runs on every call. The old source posts
		// the field's listener to the main thread, and the field then takes the new model's
		// minimum and maximum.
		if (field.source != model)
		{
			if (field.source != null && field.listener != null)
			{
				((ThreadDispatcher) field.source).postToMain(field.listener);
			}

			field.source = model;
			field.minValue = model.getMin();
			field.maxValue = model.getMax();
			field.attachListener();
		}

		field.setValue(field.value);
		this.maxValue = bound;
		// Every call adds a case 0 listener to the fresh model.
		this.rowModel.addListener(new ActionTask(this, 0));
		int price = field.value;
		// The unit charge is the price scaled by scaleA. With an entry below thresholdA it becomes
		// thresholdA; otherwise it is raised to at least capA. It is then capped at thresholdC and
		// multiplied by quantity. For example, price 1000 and scaleA 0.05 give 50; with no entry
		// and capA 100 it becomes 100, so thresholdC 500 and quantity 3 give a total of 300.
		int unitPrice = (int) (price * GameConfig.scaleA);
		short threshold = GameConfig.thresholdA;
		if (unitPrice >= threshold || this.columnTable.states.entry == null)
		{
			threshold = GameConfig.capA;
			if (unitPrice < threshold)
			{
				unitPrice = threshold;
			}
		}
		else
		{
			unitPrice = threshold;
		}
		short maxUnit = GameConfig.thresholdC;
		int total = (unitPrice > maxUnit ? (int) maxUnit : unitPrice) * quantity;
		// Computed as long so quantity times price cannot overflow before it is compared with the
		// 2000000000 ceiling.
		long sum = (long) quantity * price;
		StringBuilder builder = new StringBuilder(1);
		builder.append('$');
		String text = ViewUtils3.formatTo(NumberFormat.getInstance(), total, builder);
		this.totalColumn.setContent(text);
		EditField valueField = this.totalValueColumn;
		Button3 button = this.actionButton;
		// Above the ceiling, the action button is disabled with a tooltip naming the limit and the
		// value field is prefixed with (!!). Otherwise the tooltips are cleared and the button is
		// enabled only for a positive sum; a zero sum leaves its enabled state unchanged.
		if (sum > 2000000000L)
		{
			String message = Strings2.format(8048, NumberFormat.getInstance().format(2000000000L));
			button.setTooltip(message);
			button.setEnabled(false);
			button.highlight = 0;
			valueField.setTooltip(message);
			valueField.highlight = 0;
			valueField.setContent("(!!) $" + NumberFormat.getInstance().format(sum));
		}
		else
		{
			button.setTooltip((String) null);
			valueField.setContent("$" + NumberFormat.getInstance().format(sum));
			valueField.setTooltip((String) null);
			if (sum > 0L)
			{
				button.setEnabled(true);
			}
		}
	}

	@Override
	public final boolean handleInput(KeyEvent2 event)
	{
		// Only pressed events whose type passes isFlagEnabled are handled. Accept keys finish with
		// code 1, back keys dismiss, and the menu key refreshes and shows the host's tabs;
		// everything else goes to the superclass.
		if (ConversionUtils.isFlagEnabled(event.type)) {
			if (event.isPressed()) {
				if (!DateFormats.matchesInput(event.keyCode, ActionTypes.ACCEPT) && !DateFormats.matchesInput(event.keyCode, ActionTypes.ACCEPT_ALT)) {
					if (!DateFormats.matchesInput(event.keyCode, ActionTypes.BACK) && !DateFormats.matchesInput(event.keyCode, ActionTypes.BACK_ALT)) {
						if (DateFormats.matchesInput(event.keyCode, ActionTypes.MENU)) {
							BrokerWindow window = this.host;
							window.tabs.refresh();
							DialogRegistry.show(window.tabs);
							return true;
						}
					} else {
						this.dismiss();
						return true;
					}
				} else {
					this.finish(1, true);
					return true;
				}
			}
		}

		return super.handleInput(event);
	}
}
