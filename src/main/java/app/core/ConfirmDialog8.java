/*
 * Builds a confirm dialog: a content widget and an initially empty box, then a confirm button, an
 * optional extra button and an optional cancel button. Every constructor ends in setup. setup adds
 * one shared ConfirmDialogDismissTask to each button that is present, builds vertical and
 * horizontal group layouts, registers the dialog and runs a task graph. On detach the dialog is
 * dismissed from the registry, its target is released and the dialog listener runs. startCountdown
 * disables confirm until paint finds that the deadline has passed.
 */
package app.core;

public final class ConfirmDialog8 extends ViewBase2 implements DialogListener
{

	/**
	 * Countdown state. deadlineMs stays -1 while no countdown runs, durationMs is the full span
	 * used to divide the remaining time, and lastTickMs throttles progress updates.
	 */
	public long				deadlineMs	= -1L;
	public int				durationMs	= -1;
	public long				lastTickMs	= 0L;
	public ProgressBar		countdownTimer;
	public Button3			confirmButton;
	public Button3			cancelButton;
	public Background		panel;
	public Widget			target;
	public ScreenBase2		contentBox;
	/** Whether the back key closes the dialog as cancel does. */
	public boolean			cancelable;
	/** Run when the dialog closes, whichever button closed it; null for none. */
	public Runnable			dialogListener;


	public final void setDialogListener(Runnable listener)
	{
		this.dialogListener = listener;
	}


	/**
	 * Confirm gets the caller's callback here, while cancel gets only the dismiss task that setup
	 * adds.
	 */
	public ConfirmDialog8(String message, String confirmLabel, String cancelLabel, Runnable callback, Widget target)
	{
		super(false, false);

		Button3 confirmBtn = new Button3(confirmLabel);
		confirmBtn.addListener(callback);

		setup(new TextLabel3(message), confirmBtn, null, new Button3(cancelLabel), target);
	}


	public ConfirmDialog8(String message, Runnable callback, Widget target)
	{
		this(message, Strings2.get(MessageKeys.CONFIRM), Strings2.get(MessageKeys.CANCEL), callback, target);
	}


	public ConfirmDialog8(Widget content,
		Runnable callback,
		Widget target,
		AppHelper showCancel)
	{
		super(false, false);
		setName("confirm-widget");

		this.panel = new Background();
		panel.setName("confirm-panel");

		// The confirm label uses message id 52 when showCancel is converterDefault and 50
		// otherwise; a cancel button is made only for mapperDefault.
		var btn = new Button3(Strings2.get(showCancel == AppHelper.converterDefault ? 52 : 50));

		btn.addListener(callback);

		setup(content, btn, null,
			showCancel == AppHelper.mapperDefault ? new Button3(Strings2.get(MessageKeys.CANCEL)) : null, target);
	}


	public ConfirmDialog8(Widget content, Runnable callback, Widget target)
	{
		this(content, callback, target, AppHelper.mapperDefault);
	}


	public ConfirmDialog8(Widget content,
		Button3 confirmButton,
		Button3 optionalButton,
		Button3 cancelButton,
		Button3 target)
	{
		super(false, false);
		setup(content, confirmButton, optionalButton, cancelButton, target);
	}


	/**
	 * Every constructor ends here. confirmBtn must not be null, while extraButton and cancelButton
	 * may be. One ConfirmDialogDismissTask is shared by all buttons.
	 */
	public final void setup(Widget content,
		Button3 confirmBtn,
		Button3 extraButton,
		Button3 cancelButton,
		Widget target)
	{
		confirmButton = confirmBtn;
		this.cancelButton = cancelButton;
		var dispatcher = new ConfirmDialogDismissTask(this, 0);
		confirmBtn.addListener(dispatcher);
		if (extraButton != null)
		{
			extraButton.addListener(dispatcher);
		}

		if (this.cancelButton != null)
		{
			this.cancelButton.addListener(dispatcher);
		}

		setName("confirm-widget");
		this.panel = new Background();
		panel.setName("confirm-panel");
		this.contentBox = new ScreenBase2();
		Background vPanel = this.panel;

		NodeB vGroup = new NodeB(vPanel);

		vGroup.add(content);
		vGroup.add(contentBox);
		Background columnPanel = this.panel;
		// The vertical layout stacks the content and the content box, then links a button column
		// in confirm, extra, cancel order.
		var buttonColumn = DuelUtils.newVerticalGroup(columnPanel, columnPanel);

		DuelUtils.linkGroups(buttonColumn,
			new Widget[]
				{confirmButton, extraButton, this.cancelButton},
			vGroup, buttonColumn);
		vPanel.setLayout(vGroup);

		Background hPanel = this.panel;
		// The horizontal layout mirrors the vertical one and places the same three buttons in a
		// row, in the same order.
		var hGroup = new ParallelGroupLayout(hPanel);
		hGroup.add(content);
		hGroup.add(contentBox);
		Background rowPanel = this.panel;
		var buttonRow = DuelUtils.newHorizontalGroup(rowPanel, rowPanel);
		buttonRow.add(confirmButton);
		buttonRow.add(extraButton);
		buttonRow.add(this.cancelButton);
		hGroup.setGroup(buttonRow);
		hPanel.setHorizontalLayout(hGroup);

		addChild(panel);
		DialogRegistry.register(this);
		this.target = target;
		AppState.initPlatform();
		attached = true;

		{
			// A task graph for this dialog gets a supplier and a kind 1 dismiss task, then chains
			// the buttons in order before it runs.
			TaskGraph graphLocal = new TaskGraph(this);

			graphLocal.setSupplier(new LazySupplier2(7, this));

			graphLocal.scheduleRunnable(new ConfirmDialogDismissTask(this, 1));

			graphLocal.chainOf(confirmButton, extraButton, this.cancelButton);
			runGraph(graphLocal);
		}
	}


	@Override
	public final void refresh()
	{
		// The dialog fills its parent as an attached view does; its panel takes its size before
		// it is centred (as MessageConfirmDialog's refresh packs it).
		super.refresh();
		panel.pack();
		updateLayout();
		panel.setAlignment(Alignment2.CENTER);
	}


	@Override
	public final void onDetach(DrawContext dh)
	{
		super.onDetach(dh);
		// The dialog is dismissed from the registry first and the target released next, so the
		// listener runs last, after both.
		DialogRegistry.dismiss(this, false);

		Widget target = this.target;
		if (target != null)
		{
			DialogRegistry.release(target);
		}
		if (dialogListener != null)
		{
			dialogListener.run();
		}
	}


	public final void addCancelListener(Runnable x)
	{
		// Needs a cancel button; constructors that pass null for it leave this field null.
		this.cancelButton.addListener(x);
	}


	public final void startCountdown(int durationMillis)
	{
		// Example: a duration of 3000 ms started at time T sets the deadline to T+3000. The
		// content box gains a progress bar, and confirm stays disabled until the deadline passes.
		durationMs = durationMillis;
		deadlineMs = System.currentTimeMillis() + durationMillis;
		countdownTimer = new ProgressBar();
		contentBox.attach(countdownTimer);
		confirmButton.setEnabled(false);
	}


	@Override
	public final void paint(DrawContext ctx)
	{
		// Runs only when more than 20 ms have passed since the last tick. Example: 750 ms left of
		// 3000 gives a ratio of 0.25. Once the time left reaches 0 or below, confirm is
		// re-enabled, the bar is deactivated and reset, and deadlineMs goes back to -1, so later
		// paints skip this block.
		if (deadlineMs > 0L && (System.currentTimeMillis() - lastTickMs) > 20)
		{
			long remaining = deadlineMs - System.currentTimeMillis();

			float ratio = (float) remaining / (float) durationMs;
			if (ratio > 0.0f)
			{
				countdownTimer.setProgress(ratio);
				lastTickMs = System.currentTimeMillis();
			}
			else
			{
				confirmButton.setEnabled(true);
				countdownTimer.setActive(false);
				countdownTimer.setProgress(0f);
				deadlineMs = -1;
			}
		}
	}

}
