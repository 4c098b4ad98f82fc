/*
 * Dialog with three seed slots, a hidden hint slot and spacer, and close and OK buttons, laid out
 * with nested horizontal and vertical groups. The constructor pre-fills slots with stored ids,
 * keeping each one only if canPlant accepts it given the slots filled so far. release moves focus
 * to the first empty slot, or to the close button when the hint holds an item. handleInput maps
 * confirm, submit, previous and next keys to slot clicks, button clicks and focus moves.
 */
package app.core;

public final class SeedPlantDialog extends AbstractPanel implements DialogListener {
	public static final int DEFAULT_VALUE = 0;
	public final byte plantType;
	public final Background root;
	public final Button3 closeButton;
	public final Button3 okButton;
	public final SeedSlot[] seedSlots;
	public final SeedSlot hintLabel;
	public final EventListenerBase spacer;

	public SeedPlantDialog(byte plantType) {
		this.plantType = plantType;
		// The same task class is reused with codes 0, 1 and 2 for the dialog close, the close
		// button and the OK button.
		this.setOnClose(new ItemSyncTask(this, 0));
		this.setName("seed-plant-dialog");
		this.setTitle(Strings2.get(8559));
		this.root = new Background();
		this.closeButton = new Button3(Strings2.get(8559));
		this.okButton = new Button3(Strings2.get(MessageKeys.OK_LABEL));
		this.closeButton.addListener(new ItemSyncTask(this, 1));
		this.okButton.addListener(new ItemSyncTask(this, 2));
		this.seedSlots = new SeedSlot[3];
		GameSession session = AppState.licenseState;
		FlagEnum flag = FlagEnum.DEFAULT;
		session.getClass();
		// The pre-fill loop reads indices 0 to 2, so this array must hold at least three entries.
		short[] presetIds = session.jobSlots[1].counts;

		for(int i = 0; i < this.seedSlots.length; ++i) {
			this.seedSlots[i] = new SeedSlot(this);
			// Each slot gets its own runnable carrying its index. handleInput runs it when confirm
			// is pressed on that slot.
			this.seedSlots[i].onClick = new DispatchRunnable3(this, this.seedSlots[i], i, 11);
		}

		this.hintLabel = new SeedSlot(this);
		this.hintLabel.insetX = 12;
		this.hintLabel.insetY = 10;
		this.spacer = new EventListenerBase("\n\n");
		this.hintLabel.setVisible(false);
		this.spacer.setVisible(false);
		Background horizontalRoot = this.root;
		horizontalRoot.getClass();
		// Horizontal layout: a gap of 15, the slot row, a gap, the hint row, a gap, then the
		// buttons.
		NodeB horizontal = new NodeB(horizontalRoot);
		horizontal.addGap(15);
		BaseChildGroup slotRow = DuelUtils.newHorizontalGroup(this.root, this.root);
		slotRow.addWidgets(this.seedSlots);
		horizontal.addGroup(slotRow);
		horizontal.addGap(15);
		BaseChildGroup hintRow = DuelUtils.newHorizontalGroup(this.root, this.root);
		hintRow.addWidgets(new Widget[]{this.hintLabel, this.spacer});
		horizontal.addGroup(hintRow);
		horizontal.addGap(15);
		NodeB buttonRow = DuelUtils.newVerticalGroup(this.root, this.root);
		DuelUtils.linkGroups(buttonRow, new Widget[]{this.closeButton, this.okButton}, horizontal, buttonRow);
		horizontalRoot.setHorizontalGroup(horizontal);
		Background verticalRoot = this.root;
		BaseChildGroup vertical = DuelUtils.newHorizontalGroup(this.root, this.root);
		Background slotRoot = this.root;
		slotRoot.getClass();
		BaseChildGroup slotColumn = new NodeB(slotRoot);
		slotColumn.addFlexibleGap();
		slotColumn.addWidget(this.seedSlots[0]);
		slotColumn.addFlexibleGap();
		slotColumn.addWidget(this.seedSlots[1]);
		slotColumn.addFlexibleGap();
		slotColumn.addWidget(this.seedSlots[2]);
		slotColumn.addFlexibleGap();
		vertical.addGroup(slotColumn);
		Background hintRoot = this.root;
		hintRoot.getClass();
		BaseChildGroup hintColumn = new NodeB(hintRoot);
		hintColumn.addFlexibleGap();
		hintColumn.addWidgets(new Widget[]{this.hintLabel, this.spacer});
		hintColumn.addFlexibleGap();
		vertical.addGroup(hintColumn);
		BaseChildGroup buttonColumn = DuelUtils.newHorizontalGroup(this.root, this.root);
		buttonColumn.addWidget(this.closeButton);
		buttonColumn.addWidget(this.okButton);
		vertical.addGroup(buttonColumn);
		verticalRoot.setVerticalGroup(vertical);

		// Pre-fill the slots with the stored seeds that are still available
		for(int i = 0; i < this.seedSlots.length; ++i) {
			short itemId = presetIds[i];
			// canPlant counts the slots already filled, so repeated ids must fit together. For
			// example, with presets {1030, 1030, 0} and room for one, the first slot is filled,
			// the second needs 2 and is rejected, and the third is skipped as 0.
			if (itemId > 0 && this.canPlant(itemId)) {
				this.seedSlots[i].setItem((byte)0, presetIds[i], (short)1);
			}
		}

		this.setContent(this.root);
	}

	public static boolean isValidSeed(short seedId) {
		// Accepts ids 7030 to 7039, 1030 to 1039, and 1446 alone.
		return seedId >= 7030 && seedId <= 7039 || seedId >= 1030 && seedId <= 1039 || seedId == 1446;
	}

	@Override
	public final void release() {
		super.release();
		// If every slot already holds an item, the loop finds no empty slot and focus is left
		// unchanged.
		if (this.hintLabel.itemId <= 0) {
			SeedSlot[] slots = this.seedSlots;
			int count = slots.length;

			for(int i = 0; i < count; ++i) {
				ItemSlotBase slot = slots[i];
				if (slot.itemId < 1) {
					DialogRegistry.requestFocus(slot);
					return;
				}
			}
		} else {
			DialogRegistry.requestFocus(this.closeButton);
		}

	}

	public final boolean canPlant(short plantType) {
		ShortShortMap counts = new ShortShortMap();
		SeedSlot[] slots = this.seedSlots;
		int count = slots.length;

		for(int i = 0; i < count; ++i) {
			SeedSlot slot = slots[i];
			if (slot.itemId >= 1) {
				counts.increment(slot.itemId);
			}
		}

		// needed is the number of slots already holding this id plus one, that is, the total count
		// if one more were added.
		short needed = (short)(counts.getAt(plantType) + 1);
		GameSession session = AppState.licenseState;
		FlagEnum flag = FlagEnum.DEFAULT;
		session.getClass();
		// The answer comes entirely from the second job slot's capacity check for that id and
		// count.
		return session.jobSlots[1].hasCapacity((byte)-1, plantType, needed);
	}

	@Override
	public final void layoutChildren() {
		super.layoutChildren();
		// The dialog is packed and re-centred after every layout pass, so content changes resize
		// it.
		this.pack();
		this.alignTo(Alignment2.CENTER);
	}

	@Override
	public final boolean handleInput(KeyEvent2 event) {
		if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
			SeedSlot[] slots = this.seedSlots;
			int count = slots.length;

			for(int i = 0; i < count; ++i) {
				SeedSlot slot = slots[i];
				// Confirm on a focused slot runs its handler and consumes the event, even when the
				// slot has no handler.
				if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && slot.hasFocus()) {
					if (slot.onClick != null) {
						slot.onClick.run();
					}

					return true;
				}
			}

			if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && this.closeButton.hasFocus()) {
				this.closeButton.click();
				return true;
			} else if (DateFormats.matchesInput(event.keyCode, ActionTypes.SUBMIT) || DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && this.okButton.hasFocus()) {
				this.okButton.click();
				return true;
			} else if (DateFormats.matchesInput(event.keyCode, ActionTypes.PREVIOUS) || DateFormats.matchesInput(event.keyCode, ActionTypes.PREVIOUS_ALT)) {
				// The hint label is skipped when moving focus
				this.focusPrevious();
				// A second move is made when the first lands on the hint label, so keyboard focus
				// never rests there.
				if (this.hintLabel.hasFocus()) {
					this.focusPrevious();
				}

				return true;
			} else if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT) || DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT_ALT)) {
				this.focusNext(1, true);
				if (this.hintLabel.hasFocus()) {
					this.focusNext(1, true);
				}

				return true;
			}
		}

		// Events that are not enabled and pressed, or that match no key above, go to the base
		// panel.
		return super.handleInput(event);
	}
}
