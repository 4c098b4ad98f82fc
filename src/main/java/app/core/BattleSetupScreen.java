/*
 * Screen for setting up a battle request, with three numeric fields (player count, level, turns),
 * a money field, item slots and unit slots. refreshCostLabel prices the current selection and
 * clears duplicate slots. startBattle validates the fields and gathers the attachments into
 * FontSpec entries. It may first show a confirm dialog, then sends an EntryPacket over the session
 * connection. showError re-enables the send button and focuses the faulty field, while resetSetup
 * either clears everything or asks for confirmation first.
 */
package app.core;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class BattleSetupScreen extends ViewBase2 implements DialogListener
{
	/**
	 * When true, a language starting with zh no longer forces the attachment warning in
	 * startBattle.
	 */
	public static boolean debugMode = false;

	public Button3 sendButton;

	public EditField readSenderField;

	public Background composePanel;

	public EditField recipientField;

	public EditField subjectField;

	public EditField bodyField;

	public EditField readSubjectField;

	public EditField readBodyField;

	public Background rootPanel;

	public Button3 observersInput;

	public TimeSpan openMailId;

	public Button3 sorterInput;

	public EditField costField;

	public Button3 resetButton;

	public RowContext inbox;

	public ItemSlotPanel[] itemSlots;

	public DetailSlot[] monsterSlots;

	public ListItemBinder[] itemViews;

	public boolean itemsEnabled;

	/**
	 * Set by assignUnit while dirty is nonzero; refresh then shows tab card 1 and clears the flag.
	 */
	public boolean pendingSave;

	public CardPanel tabs;

	public NumberField moneyField;

	public RowContext outbox;

	public StageSelector stageSelector;

	@Override
	public final void release()
	{
		super.release();
		DialogRegistry.focus(this);
	}

	/**
	 * Base 400 when moneyField is above 0, else 100, plus 300 per distinct item and per distinct
	 * unit. Example: no lock, two items and one unit gives 100 + 600 + 300 = 1000, or 900 at
	 * license level 1.
	 */
	public final void refreshCostLabel()
	{
		int cost;

		if(moneyField.value > 0)
		{
			cost = 400;
		}
		else
		{
			cost = 100;
		}

		Set<TimeSpan> items = new HashSet<>();
		Set<TimeSpan> units = new HashSet<>();

		for(ItemSlotPanel s : itemSlots)
		{
			// Slots with itemId below 1 are empty and add nothing.
			if(s.itemId < 1)
			{
				continue;
			}

			boolean idk = items.add(s.item);

			// A later slot holding an item that was already counted is emptied instead of charged.
			if(!idk)
			{
				s.onDrop(null);
			}
			else
			{
				cost += 300;
			}
		}

		for(DetailSlot s : monsterSlots)
		{
			MemoizedCache entry = s.getPokemon();

			if(entry == null)
			{
				continue;
			}

			// Units are keyed by the cached TimeSpan, so two slots with the same key are charged
			// once and the later slot is cleared.
			boolean idk = units.add((TimeSpan) entry.cache);

			if(!idk)
			{
				s.setCell(null);
			}
			else
			{
				cost += 300;
			}
		}

		// Outside demo mode, the level 7 check runs first, so a free setup takes precedence over
		// the level 1 discount of 100.
		if(!ConfigLoader.demoMode && AppState.hasLicenseLevel(7))
		{
			cost = 0;
		}
		else if(!ConfigLoader.demoMode && AppState.hasLicenseLevel(1))
		{
			cost -= 100;
		}

		// Formatted with the default locale's grouping; for example, 1000 becomes "$1,000" in
		// English locales.
		String text = "$" + NumberFormat.getInstance().format(cost);
		costField.setText(text);
	}

	/**
	 * Fields are checked in order: player count 2 to 16, level at most 40, turns 1 to 2000. The
	 * first failure goes to showError, which enables sendButton again.
	 */
	public final void startBattle(boolean skipWarning)
	{
		EditField players = recipientField;
		EditField lvl = subjectField;
		EditField turns = bodyField;

		int p = players.getIntValue();

		if(p < 2 || p > 16)
		{
			showError(SetupError.PLAYER_COUNT_INVALID);
			return;
		}

		// A level below 1 is replaced by a default string before the upper bound of 40 is checked.
		if(lvl.getIntValue() < 1)
		{
			lvl.setValue(Strings2.get(5905));
		}

		if(lvl.getIntValue() > 40)
		{
			showError(SetupError.LEVEL_TOO_HIGH);
			return;
		}

		int t = turns.getIntValue();

		if(t < 1 || t > 2000)
		{
			showError(SetupError.TURNS_INVALID);
			return;
		}

		// Disabled only after all three checks pass; the early returns above leave the button as
		// showError set it.
		sendButton.setEnabled(false);

		ArrayList<FontSpec> params = new ArrayList<>();
		int ap = moneyField.value;

		// Money becomes a THIRD-kind entry only when it is positive, and the entry carries the
		// amount.
		if(ap > 0)
		{
			FontSpec entry = new FontSpec(Level3.THIRD, TimeSpan.ZERO, ap, (short) 0);
			params.add(entry);
		}

		for(ItemSlotPanel s : itemSlots)
		{
			// An itemId of 0 or below marks an empty slot, the same as the refreshCostLabel check
			// for values below 1.
			if(s.itemId <= 0)
			{
				continue;
			}

			FontSpec entry = new FontSpec(Level3.FIRST, s.item, 0, s.quantity);
			params.add(entry);
		}

		for(DetailSlot s : monsterSlots)
		{
			MemoizedCache entry = s.getPokemon();

			if(entry == null)
			{
				continue;
			}

			// Units carry only their cached key; amount and quantity are both zero.
			FontSpec param = new FontSpec(Level3.SECOND, (TimeSpan) entry.cache, 0, (short) 0);
			params.add(param);
		}

		// The warning appears only when skipWarning is false and at least one attachment exists.
		// Even then, it needs either the dismissal setting off or, outside debugMode, a language
		// starting with zh.
		if(!skipWarning)
		{
			if(!params.isEmpty())
			{
				if(!ClientSettings.mailAttachmentsWarningDismissed || (!debugMode && DateFormats.language.startsWith("zh")))
				{
					TableWidget2 gw = new TableWidget2();
					FlexLayout m = gw.model;
					m.setSpacing(5.0F);

					TextLabel3 lbl = new TextLabel3(Strings2.get(5903));
					Cell2 cell = m.add(lbl);
					cell.span = 2;
					cell.apply();

					ToggleButtonWidget toggle = new ToggleButtonWidget();
					toggle.setChecked(ClientSettings.mailAttachmentsWarningDismissed);

					TextLabel3 lbl2 = new TextLabel3(Strings2.get(5904));
					lbl2.setLabelFor(toggle);

					Cell2 cell2 = m.add(toggle);
					cell2.setLabel(lbl2);

					App app = App.instance;
					// Confirming hands the toggle to DispatchTask11 mode 6; cancelling runs
					// DispatchTask29 mode 0.
					ConfirmDialog8 confirm = new ConfirmDialog8(gw, new DispatchTask11(this, 6, toggle), null);

					DispatchTask29 cancel = new DispatchTask29(this, 0);
					confirm.addCancelListener(cancel);

					confirm.dismissed = true;

					String label = Strings2.get(5834);
					confirm.confirmButton.setText2(label);

					label = Strings2.get(Ids.CANCEL);
					confirm.cancelButton.setText2(label);

					app.show(confirm);
					// Returns without sending, so this call sends nothing once the dialog is
					// shown.
					return;
				}
			}
		}

		GameSession session = AppState.licenseState;
		String name = players.model.text;
		String tag = lvl.model.text;
		String label = turns.model.getText();

		// The packet takes the raw text of the three fields, not the parsed integers checked
		// above.
		FontSpec[] array = params.toArray(new FontSpec[0]);
		ClientConnection2 conn = session.connection;
		EntryPacket pkt = new EntryPacket();

		pkt.displayName = name;
		pkt.tag = tag;
		pkt.label = label;
		pkt.params = array;
		conn.sendPacket(pkt);

		outbox.setAccountType((short) 0);
	}

	@Override
	public final void refresh()
	{
		super.refresh();

		AppState.initPlatform();
		updateState();

		// A card switch that assignUnit deferred happens here, and then the flag is cleared.
		if(pendingSave)
		{
			CardPanel p = tabs;
			Card card = p.getCard(1);

			p.show(card);
			pendingSave = false;
		}
	}

	public final void assignUnit(PokemonInstance inst)
	{
		DetailSlot[] arr = monsterSlots;

		// A unit that is already in a slot is ignored, leaving layout and cost unchanged.
		for(DetailSlot s : arr)
		{
			if(s.getPokemon() == inst)
			{
				return;
			}
		}

		// Fills the first empty slot; if every slot is full, the unit is not placed, yet layout
		// and cost are still refreshed.
		for(DetailSlot s : arr)
		{
			if(s.getPokemon() == null)
			{
				s.setCell(inst);
				break;
			}
		}

		// While dirty is nonzero, the switch to card 1 is left to refresh through pendingSave.
		boolean altering = dirty != 0;

		if(altering)
		{
			pendingSave = true;
		}
		else
		{
			CardPanel p = tabs;
			Card card = p.getCard(1);

			p.show(card);
		}

		relayout();
		refreshCostLabel();
	}

	public final void onClose()
	{
		reset();

		inbox.buildGraph(null);
		outbox.buildGraph(null);
		AppState.initPlatform();
	}

	public final void showError(SetupError type)
	{
		// Re-enabled first, so every branch below, including those that return early, leaves the
		// button usable.
		sendButton.setEnabled(true);

		EditField target;

		// CASES maps the error's ordinal to a branch number. Branches 1 to 3 choose the field to
		// focus, 4 resets the setup without confirmation, and any other value only re-enables the
		// button.
		switch(SetupError.CASES[type.ordinal])
		{
			case 1:
			{
				target = recipientField;
				break;
			}

			case 2:
			{
				target = subjectField;
				break;
			}

			case 3:
			{
				target = bodyField;
				break;
			}

			case 4:
			{
				resetSetup(false);
				return;
			}

			default:
			{
				return;
			}
		}

		DialogRegistry.focus(target);
	}

	public final void resetSetup(boolean confirm)
	{
		EditField lvl = subjectField;
		EditField turns = bodyField;

		// Confirmation is asked only when confirm is true and turns exceed 10 or level exceeds 5.
		// For example, turns 20 with confirm true opens the dialog, while confirm false always
		// clears at once.
		boolean dangerous = confirm && (turns.getIntValue() > 10 || lvl.getIntValue() > 5);

		if(!dangerous)
		{
			recipientField.setValue("");
			subjectField.setValue("");
			bodyField.setValue("");
			moneyField.setValue(0);

			for(ItemSlotPanel s : itemSlots)
			{
				s.onDrop(null);
			}

			for(DetailSlot slot : monsterSlots)
			{
				slot.setCell(null);
			}

			return;
		}

		App app = App.instance;
		String body = Strings2.get(5816);

		// The dialog's confirm action is TaskRunnable3 mode 11 on this screen.
		ConfirmDialog8 confirmDlg = new ConfirmDialog8(body, new TaskRunnable3(11, this), this);
		app.show(confirmDlg);
	}

	public BattleSetupScreen(boolean setStyle, boolean addDebugInfo)
	{
		super(setStyle, addDebugInfo);
	}
}
