/*
 * Decodes one market update and pushes it into the open views that show the same item. readFields
 * reads an owner ModeCode, a kind, a size and three extra ints into an ItemGroup2, then a
 * count-prefixed list of stacks. apply copies that data into an open BuyPanelView whose owner and
 * kind match. For owner ONE it also rebuilds the broker overview's comparison boxes and stack
 * table; apply relies on readFields having set update.
 */
package app.core;

import java.text.NumberFormat;

public final class MarketUpdateMessage extends Message2 {
	public ItemGroup2 update;

	@Override 
	public final void readFields() {
		// Read order must match the sender's layout: unsigned byte, short, int, then three ints.
		final ModeCode owner = ModeCode.fromCode(this.readUnsignedByte());
		final short kind = buffer.getShort();
		final int size = buffer.getInt();
		final int[] extras = new int[] {
			buffer.getInt(), buffer.getInt(), buffer.getInt()
		};
		this.update = new ItemGroup2(owner, kind, size, extras);

		// The stack count is an unsigned byte, so a message carries 0 to 255 stacks.
		final int count = this.readUnsignedByte();
		final FlagSet2[] items = new FlagSet2[count];
		for (int index = 0; index < count; index++) {
			final int shift = buffer.getInt();
			final int group = buffer.getInt();
			final long id = buffer.getLong();
			// Fields are read as shift, group, id but passed to the constructor as id, group,
			// shift.
			items[index] = new FlagSet2(id, group, shift);
		}
		this.update.items = items;
	}

	@Override 
	public final void apply() {
		final GameSession game = (GameSession) this.getSession();
		final ItemGroup2 items = this.update;
		BuyPanelView panel = (BuyPanelView) game.session.findWindow(BuyPanelView.class);
		// The panel takes the update only when it is open and shows the same owner and kind;
		// otherwise it is left untouched.
		if (panel != null && items.owner == panel.data.owner && items.kind == panel.data.kind) {
			panel.data.size = items.size;
			panel.data.extras = items.extras;
			panel.data.items = items.items;
			panel.data.emptyList = items.emptyList;
			panel.buildTable(false);
			panel.updateValues();
			panel.updateColorButtons();
			// The quantity cannot go above either the summed values or the item's stack limit.
			panel.chartEnd.maxValue = Math.min(panel.data.sumValues(), panel.itemDef.maxStack);
			panel.ownedValue.setText("" + panel.data.sumValues());
			TaskScheduler3.schedule(new TaskRunnable6(1, panel), 0.25F);
			panel.buyButton.setEnabled(true);
			panel.chartStart.setEnabled(true);
		}
		final MainHud hud = game.session.hud;
		// The broker's overview updates only for owner ModeCode.ONE and the kind its item table
		// currently shows.
		if (
			hud != null &&
			hud.guideWindow != null &&
			items.owner == ModeCode.ONE &&
			items.kind == hud.guideWindow.overviewPanel.itemTable.itemId
		) {
			final BrokerTableScreen window = hud.guideWindow.overviewPanel;
			window.sortState = items;
			window.actionButton.setEnabled(true);

			// With no stacks the subtitle is "???"; otherwise it shows the first value with a "$"
			// prefix.
			window.sectionBox.setSubtitle(items.items.length < 1 ? "???" : ViewUtils3.formatTo(NumberFormat.getInstance(), items.getFirstValue(), new StringBuilder("$")));
			for (int index = 0; index < window.marketBoxes.length; index++) {
				// Boxes past the end of extras get a sum of 0 and so show "--".
				final int sum = index >= 0 && index < items.extras.length ? items.extras[index] : 0;
				if (sum <= 0 || items.items.length < 1) {
					window.marketBoxes[index].setSubtitle("--");
					window.marketBoxes[index].setStyleClass("box-double");
				} else {
					// The first value is compared with each sum: 90 against 100 gives 0.9 and
					// shows "▼ 10%" in danger style, while 120 against 100 gives 1.2 and shows "▲
					// 20%" in positive style.
					final float fraction = (float) items.getFirstValue() / (float) sum;
					window.marketBoxes[index].setSubText("$" + NumberFormat.getInstance().format(sum));
					// A fraction within MathUtils float tolerance of 1 shows "0%" in the neutral style.
					if (!MathUtils.isEqualFloat(fraction, 1.0F)) {
						if (fraction < 1.0F) {
							window.marketBoxes[index].setSubtitle("▼ " + AuctionScreen.decimalFormat.format((1.0F - fraction) * 100.0F) + "%");
							window.marketBoxes[index].setStyleClass("box-double-danger");
						} else {
							window.marketBoxes[index].setSubtitle("▲ " + AuctionScreen.decimalFormat.format((fraction - 1.0F) * 100.0F) + "%");
							window.marketBoxes[index].setStyleClass("box-double-positive");
						}
					} else {
						window.marketBoxes[index].setSubtitle("0%");
						window.marketBoxes[index].setStyleClass("box-double");
					}
				}
			}

			final TableWidget2 detailTable = new TableWidget2();
			detailTable.setStyleClass("/broker-table");
			final FlexLayout model = detailTable.model;
			model.alignTop();
			model.alignLeft();
			model.cellDefaults.expandX();
			model.cellDefaults.fillX();
			final Cell2 firstColumn = model.column(0);
			firstColumn.setWidth(150.0F);
			AppState.initPlatform();
			firstColumn.padRight(3.0F);
			model.column(1).setWidth(80.0F);
			// maxSize starts at 1, so the progress division below never divides by zero, even when
			// every shift is 0.
			int maxSize = 1;
			int total = 0;
			for (FlagSet2 stack : items.items) {
				maxSize = Math.max(maxSize, stack.shift);
				// The summed shifts fill the section label through Strings2.format.
				total += stack.shift;
			}
			window.sectionLabel.setText(Strings2.format(8253, "" + total));
			for (FlagSet2 stack : items.items) {
				// Each button is labelled with the stack's group value formatted with a "$"
				// prefix.
				final Button3 button = new Button3(ViewUtils3.formatTo(NumberFormat.getInstance(), stack.group, new StringBuilder("$")));
				button.setStyleClass("market-stack-button");
				button.addListener(new ResultHandler(window, 21, stack));
				final ProgressBar progressBar = new ProgressBar();
				// Bars are scaled to the largest shift: shifts 5 and 20 give progress 0.25 and
				// 1.0.
				progressBar.setProgress((float) stack.shift / (float)maxSize);
				progressBar.setStyleClass("market-stack-progressbar");
				final Widget textLabel = new TextLabel3(NumberFormat.getInstance().format(stack.shift));
				textLabel.setStyleClass("market-stack-right");
				// Each stack fills one row of three cells (price button, bar, count label), and
				// row() after the label starts the next row.
				model.add(button).fill();
				Cell2 copy = model.add(progressBar);
				copy.fill();
				copy.alignCenter();
				copy.alignLeft();
				copy = model.add(textLabel);
				copy.alignCenter();
				copy.right();
				copy.row();
			}
			// The finished table becomes the chart content, and the detail table is then
			// activated.
			window.chart.setContent(detailTable);
			window.detailTable.setActive(true);
		}
	}
}
