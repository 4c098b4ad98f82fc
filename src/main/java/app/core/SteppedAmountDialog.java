/*
 * Shows a labelled amount picker: a LocaleNumberField bound to a SteppedIntValue built from min,
 * max, value and step, plus confirm and cancel buttons. All of these sit on one panel laid out in
 * vertical and horizontal groups. Arrow keys move a selection across the field's decrement and
 * increment buttons, confirm and cancel. The confirm key clicks whichever button is selected, and
 * the cancel key clicks cancel.
 */
package app.core;

public final class SteppedAmountDialog extends ViewBase2 implements DialogListener
{
	public static final int BUTTON_NONE = 0;
    /**
     * selectedIndex indexes buttons and starts at 3, so the cancel button is selected first.
     */
    public int selectedIndex;
	public final Button3 cancelButton;
	public final Background panel;
	public final SteppedIntValue bounds;
	/**
	 * The order is decrement, increment, confirm, cancel, and keyboard navigation steps through it
	 * by index.
	 */
	public final Button3[] buttons;

	public SteppedAmountDialog(String labelText, int min, int max, int value, int step, FrameListener callback, Widget extraSlot)
	{
		super(true, true);
        selectedIndex = 3;
		AppState.initPlatform();
		setName("confirm-widget");
		panel = new Background();
		panel.setName("confirm-panel");
		Widget label = new TextLabel3(labelText);
		label.setName("label");
		bounds = new SteppedIntValue(min, max, value, step);
		NumberField widget = new LocaleNumberField(bounds);
		widget.setText("$");
		Button3 confirmBtn = new Button3(Strings2.get(60));
		// The confirm listener receives the callback and extraSlot; the cancel listener receives
		// this dialog and extraSlot.
		confirmBtn.addListener(new ActionCallback2(this, callback, extraSlot, 5));
		cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL_KEY));
		cancelButton.addListener(new DispatchTask11(this, 29, extraSlot));
		buttons = new Button3[]
		{ widget.decButton, widget.incButton, confirmBtn, cancelButton };
		// The vertical layout holds the label, then the field row, then the buttons joined by
		// DuelUtils.linkGroups. The horizontal layout built below mirrors these groups, so the
		// panel has a layout for both axes.
		NodeB verticalA = new NodeB(panel);
		verticalA.addChild(label);
		BaseChildGroup horizontalA = new ParallelGroupLayout(panel);
		horizontalA.addChild(widget);
		verticalA.addGroup(horizontalA);
		NodeB verticalB = new NodeB(panel);
		DuelUtils.linkGroups(verticalB, new Widget[] { confirmBtn, cancelButton }, verticalA, verticalB);
		panel.setLayout(verticalA);
		BaseChildGroup horizontalB = new ParallelGroupLayout(panel);
		horizontalB.addChild(label);
		BaseChildGroup verticalC = new NodeB(panel);
		verticalC.addChild(widget);
		horizontalB.addGroup(verticalC);
		BaseChildGroup horizontalC = new ParallelGroupLayout(panel);
		horizontalC.addChild(confirmBtn);
		horizontalC.addChild(cancelButton);
		horizontalB.addGroup(horizontalC);
		panel.setHorizontalLayout(horizontalB);
		addView(panel);
	}

	@Override
	public final void onInit(DrawContext context)
	{
		super.onInit(context);
		context.post(new DispatchTask10(7, this));
	}

	@Override
	public final void refresh()
	{
		super.refresh();
		Background panel = this.panel;
		// The panel takes its size before it is centred (as MessageConfirmDialog's refresh packs it).
		panel.pack();
		relayout();
		panel.setAlignment(Alignment2.CENTER);
	}

	@Override
	public final boolean handleInput(KeyEvent2 event)
	{
		// Only pressed events whose type passes isFlagEnabled are handled here; other events, and
		// keys that match no action, go to the base class.
		if (ConversionUtils.isFlagEnabled(event.type))
		{
			if (event.isPressed())
			{
				int keyCode = event.keyCode;
				if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM))
				{
					buttons[selectedIndex].click();
					return true;
				} else if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL))
				{
					cancelButton.click();
					return true;
				} else if (DateFormats.matchesInput(keyCode, ActionTypes.LEFT))
				{
					// LEFT and UP behave the same: step back, clamp at 0, then focus the selected
					// button.
					if (--selectedIndex < 0)
					{
						selectedIndex = 0;
					}
					DialogRegistry.focusButton(buttons[selectedIndex]);
					return true;
				} else if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT))
				{
					// Comparing against length - 1 still clamps at the last index. From 2, the
					// increment gives 3, which is at least 3, so it stays 3; from 3, it gives 4
					// and is set back to 3.
					if (++selectedIndex >= buttons.length - 1)
					{
						selectedIndex = buttons.length - 1;
					}
					DialogRegistry.focusButton(buttons[selectedIndex]);
					return true;
				} else if (DateFormats.matchesInput(keyCode, ActionTypes.UP))
				{
					if (--selectedIndex < 0)
					{
						selectedIndex = 0;
					}
					DialogRegistry.focusButton(buttons[selectedIndex]);
					return true;
				} else if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN))
				{
					if (++selectedIndex >= buttons.length - 1)
					{
						selectedIndex = buttons.length - 1;
					}
					DialogRegistry.focusButton(buttons[selectedIndex]);
					return true;
				}
			}
		}
		return super.handleInput(event);
	}
}
