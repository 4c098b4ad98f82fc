/*
 * Gem dialog panel with a cost slot, an amount slot, a detail slot with a text area, and OK and
 * cancel buttons, laid out with grouped layouts. The constructor fills the cost slot from the
 * given item. showGem fills or hides the detail row for an item id. release may drop a matching
 * entry found by the stored time span onto the amount slot. handleInput maps the confirm, cancel,
 * increase and decrease actions onto these widgets.
 */
package app.core;

import java.util.Objects;

public final class MysteriousGemScreen extends AbstractPanel implements DialogListener {
	public static final short[] bannerIds = new short[]{5249, 5243, 5242, 5239, 5246, 5241, 5245, 5237, 5244, 5248, 5222, 5238, 5247, 5250, 5240, 5233, 5251};
	public static final short[] labelIds = new short[]{5548, 5549, 5550, 5551, 5552, 5553, 5554, 5555, 5556, 5557, 5558, 5559, 5560, 5561, 5562, 5563, 5564};
	public final TimeSpan profile;
	public final Button3 okButton;
	public final Button3 cancelButton;
	public final GemSlot costSlider;
	public final GemSlot amountSlider;
	public final GemSlot detailSlider;
	public final EventListenerBase textArea;
	public final Panel layout;
	/**
	 * Set by showGem to the smaller of the amount and cost quantities, and used to scale the level
	 * shown in the detail slot.
	 */
	public int selectedIndex = 0;

	public MysteriousGemScreen(ItemEntry item, TimeSpan channel) {
		MainHud hud = MainHud.instance;
		Objects.requireNonNull(hud);
		// Closing runs an ActionTask13 bound to the HUD, and requireNonNull makes construction
		// fail at once when no HUD instance exists.
		this.setOnClose(new ActionTask13(hud, 19));
		this.profile = channel;
		AppState.initPlatform();
		this.setName("mysterious-gem");
		this.layout = new Panel();
		this.okButton = new Button3(Strings2.get(8574));
		this.cancelButton = new Button3(Strings2.get(Ids.CANCEL));
		this.okButton.addListener(new ReloadTask(this, 0));
		this.cancelButton.addListener(new CommandTask2(7));
		this.costSlider = new GemSlot(this);
		SlotInfo ui = item.source;
		short si = ui.slot;
		short lv = ui.level;
		// The level is clamped before it goes into the cost slot, so a level of 1500 shows as 999.
		if(lv > 999) {
			lv = 999;
		}

		this.costSlider.setItem(ui.kind, si, lv);
		this.amountSlider = new GemSlot(this);
		// This ReloadTask with code 1 is also what the confirm key runs in handleInput while the
		// amount slot is enabled.
		this.amountSlider.onClick = new ReloadTask(this, 1);
		this.detailSlider = new GemSlot(this);
		this.textArea = new EventListenerBase("\n\n");
		// The detail slot and text area stay hidden until showGem receives an id of 1 or more.
		this.detailSlider.setActive(false);
		this.textArea.setActive(false);
		// Vertical order: a gap, cost and amount side by side, a gap, detail and text side by
		// side, a gap, then the button row joined through DuelUtils.linkGroups.
		NodeB col = new NodeB(this.layout);
		col.setGap(15);
		ParallelGroupLayout gl0 = new ParallelGroupLayout(this.layout);
		gl0.addPair(this.costSlider, this.amountSlider);
		col.add(gl0);
		col.setGap(15);
		gl0 = new ParallelGroupLayout(this.layout);
		gl0.addPair(this.detailSlider, this.textArea);
		col.add(gl0);
		col.setGap(15);
		NodeB col2 = new NodeB(this.layout);
		Widget[] wa = new Widget[]{this.okButton, this.cancelButton};
		DuelUtils.linkGroups(col2, wa, col, col2);
		this.layout.setVerticalGroup(col);
		// Horizontally, each row puts its two widgets between flexible gaps, and the button pair
		// gets its own parallel group.
		ParallelGroupLayout gl = new ParallelGroupLayout(this.layout);
		NodeB col0 = new NodeB(this.layout);
		col0.addFlexibleGap();
		col0.addChild(this.costSlider);
		col0.addFlexibleGap();
		col0.addChild(this.amountSlider);
		col0.addFlexibleGap();
		gl.add(col0);
		col0 = new NodeB(this.layout);
		col0.addFlexibleGap();
		col0.addChild(this.detailSlider);
		col0.addFlexibleGap();
		col0.addChild(this.textArea);
		col0.addFlexibleGap();
		gl.add(col0);
		gl0 = new ParallelGroupLayout(this.layout);
		gl0.addPair(this.okButton, this.cancelButton);
		gl.add(gl0);
		this.layout.setHorizontalGroup(gl);
		this.addChild(this.layout);
	}

	@Override
	public void release() {
		super.release();
		TimeSpan channel = this.profile;
		// A zero span skips the lookup. Otherwise, a matching entry from job slot list 1 is
		// dropped onto the amount slot, and an entry with a level above 1 returns before
		// DialogRegistry.show.
		if(!channel.isZero()) {
			GameSession s = AppState.licenseState;
			FlagEnum flag = FlagEnum.DEFAULT;
			ItemEntry entry = s.jobSlots[1].find(channel);
			if(entry != null) {
				this.amountSlider.onDrop(entry);
				if(entry.source.level > 1) {
					return;
				}
			}
		}

		DialogRegistry.show(this.amountSlider);
	}

	public void showGem(short l) {
		EventListenerBase tl = this.textArea;
		GemSlot showedName = this.detailSlider;
		// Ids below 1 hide the detail row and its text.
		if(l < 1) {
			showedName.setActive(false);
			tl.setActive(false);
		} else {
			GameItem gd = ItemRegistry2.INSTANCE.getOrCreate(l);
			short max = this.costSlider.quantity;
			// Example: amount 7 and cost 5 give selectedIndex 5, so the detail slot shows level
			// 50.
			this.selectedIndex = Math.min(this.amountSlider.quantity, max);
			tl.setText(gd.buildDescription());
			showedName.setItem((byte)0, l, (short)(this.selectedIndex * 10));
			tl.setActive(true);
			showedName.setActive(true);
			AppState.initPlatform();
			showedName.insetX = 50;
			showedName.insetY = 25;
		}
	}

	@Override
	public void layoutContent() {
		AppState.initPlatform();
		// buildContent runs before the panel is centered and sized to 500 by 450.
		this.buildContent();
		Panel p3 = this.layout;
		p3.setAlignment(Alignment2.CENTER);
		p3.setSize(500, 450);
	}

	@Override
	public boolean handleInput(KeyEvent2 event) {
		// Only press events whose type passes the flag check are handled here; all others go to
		// the superclass. CONFIRM tries the amount slot, then OK, then cancel, each only if that
		// widget is enabled.
		if(ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
			if(DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && this.amountSlider.isEnabled()) {
				Runnable onClick = this.amountSlider.onClick;
				if(onClick != null) {
					onClick.run();
				}
				return true;
			}

			if(DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && this.okButton.isEnabled()) {
				this.okButton.state.dispatchChange();
				return true;
			}

			// Because && binds tighter than ||, the CANCEL key dispatches the cancel button
			// whether or not it is enabled.
			if(DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL) || DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && this.cancelButton.isEnabled()) {
				this.cancelButton.state.dispatchChange();
				return true;
			}

			// Increase steps once, and once more when the detail slot is enabled; decrease does
			// the same with focusNext.
			if(DateFormats.matchesInput(event.keyCode, ActionTypes.INCREASE) || DateFormats.matchesInput(event.keyCode, ActionTypes.INCREASE_ALT)) {
				this.stepUp();
				if(this.detailSlider.isEnabled()) {
					this.stepUp();
				}

				return true;
			}

			if(DateFormats.matchesInput(event.keyCode, ActionTypes.DECREASE) || DateFormats.matchesInput(event.keyCode, ActionTypes.DECREASE_ALT)) {
				this.focusNext(1, true);
				if(this.detailSlider.isEnabled()) {
					this.focusNext(1, true);
				}

				return true;
			}
		}

		return super.handleInput(event);
	}
}
