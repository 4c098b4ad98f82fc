/*
 * Runs one of many deferred UI actions chosen by caseId, casting payload and extra to the two
 * objects that action needs. Most cases copy a control's value into a record, attach a widget to a
 * container, or show a dialog or menu. A few also send a packet on the session's connection or
 * write a file. Case 19 builds another handler with case 20, so confirming its dialog performs the
 * removal.
 */
package app.core;

import java.time.Instant;

import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class ResultHandler implements Runnable {

	/**
	 * Their types depend on caseId. A mismatch fails with ClassCastException only when run is
	 * called.
	 */
	public final Object payload, extra;
	public final int caseId;
	
	public ResultHandler(Object payload,int id,Object extra)
	{
		this.caseId=id;
		this.payload=payload;
		this.extra=extra;
	}
	
	@Override
	public final void run()
	{
		switch(caseId) {
		case 0: {
			PreviewWindow window = (PreviewWindow)payload;
			ItemStack item = (ItemStack)this.extra;
			// When the renderer's tick is below the item's level, a notice dialog is shown.
			// Otherwise a confirmation is shown whose accept action carries the window and the
			// item.
			if (AppState.licenseState.renderer.tick < item.level) {
				String title = Strings2.get(3011);
				String message = Strings2.get(3012);
				String button = Strings2.get(TextIds.buttonLabelId);
				App.instance.showDialog(new ConfirmDialog8(title, message, button, new DispatchTask24(13, window), null));
			} else {
				String message = Strings2.format(3005, ItemRegistry2.INSTANCE.getOrCreate(item.itemId).getName(), ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), item.level, ""));
				App.instance.showDialog(new ConfirmDialog8(message, new DispatchRunnable5(window, 27, item), window));
			}
			break;
		}
		case 1: {
			CenterAlignedWidget widget = (CenterAlignedWidget)payload;
			ItemStack item = (ItemStack)this.extra;
			GameSession state = AppState.licenseState;
			Previewer targets = widget.renderer;
			// The colour sent is whatever layer the preview shows in the item's slot when this runs.
			state.sendAckPacket(item, targets.slotLayers[item.getIcon().category.id]);
			// The widget closes only after the packet has been sent.
			widget.close();
			break;
		}
		case 2: {
			BattleDialogs dialogs = (BattleDialogs)payload;
			ComboBox box = (ComboBox)this.extra;
			// Cases 2 to 5 copy a control's current value into a record. The byte casts keep only
			// the low eight bits, so 300 becomes 44.
			dialogs.record.battleType = (ElementType) box.getSelected();
			break;
		}
		case 3: {
			BattleDialogs dialogs = (BattleDialogs)payload;
			IntValueAdjuster adjuster = (IntValueAdjuster)this.extra;
			dialogs.record.turnLimit = (byte) adjuster.value;
			break;
		}
		case 4: {
			PokemonConfig config = (PokemonConfig)payload;
			ComboBox box = (ComboBox)this.extra;
			config.type = (ActionType) box.getSelected();
			break;
		}
		case 5: {
			PokemonData data = (PokemonData)payload;
			IntValueAdjuster adjuster = (IntValueAdjuster)this.extra;
			data.level = (byte) adjuster.value;
			break;
		}
		case 6: {
			Runnable runnable = (Runnable)payload;
			Widget widget = (WidgetBase2)this.extra;
			// If the action throws, the widget is not closed.
			runnable.run();
			widget.close();
			break;
		}
		case 7: {
			PlayerActionsFrame frame = (PlayerActionsFrame)payload;
			Widget parent = (Widget)this.extra;
			// Cases 7, 8, 9, 13, 14, 16 and 17 only add the payload widget to the container held
			// in extra.
			parent.addChild(frame);
			break;
		}
		case 8: {
			Widget scheduler = (Widget)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(scheduler);
			break;
		}
		case 9: {
			Widget sceneWidget = (Widget)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(sceneWidget);
			break;
		}
		case 10: {
			EditorScreen editor = (EditorScreen)payload;
			IntValueAdjuster adjuster = (IntValueAdjuster)this.extra;
			int spriteId = editor.spriteField.value;
			// Sprite ids 2000 to 3999 step by 10. For example, 2500 steps by 10 while 4000 steps
			// by 1.
			if (spriteId >= 2000 && spriteId < 4000) {
				adjuster.step = 10;
			} else {
				adjuster.step = 1;
			}
			break;
		}
		case 11: {
			IntValueAdjuster adjuster = (IntValueAdjuster)payload;
			TextLabel3 label = (TextLabel3)this.extra;
			try {
				// Any exception while converting the code shows the error text instead of escaping
				// the callback.
				label.setText("Value: " + ActivityState.fromCode((byte) adjuster.value));
			} catch (Exception e) {
				label.setText("Error parsing value");
			}
			break;
		}
		case 12: {
			EditorScreen editor = (EditorScreen)payload;
			EditField nameField = (EditField)this.extra;
			ComboBox eventTypeBox = editor.eventChoice;
			// Checks run in order: event type, then name, then script number. A failure returns
			// before the preset is stored anywhere.
			if (eventTypeBox.getSelected() == null) {
				App.instance.showMessage("Select event type first");
				return;
			}
			if (nameField.getText().isEmpty()) {
				App.instance.showMessage("Name can't be empty.");
				return;
			}
			EventSelector preset = new EventSelector();
			preset.baseId = -1;
			preset.currentId = -1;
			preset.name = nameField.getText();
			// The -1 defaults above are overwritten here by the npc id field.
			preset.currentId = preset.baseId = (short) editor.npcId.value;
			preset.spriteId = (short) editor.spriteField.value;
			preset.direction = editor.facings[editor.facingChoice.selection.index];
			preset.range = (byte) editor.rangeField.value;
			preset.speed = (byte) editor.speed.value;
			preset.behavior = editor.behaviors[editor.behaviorBox.selection.index];
			try {
				preset.scriptId = Integer.parseInt(editor.scriptField.getText());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				App.instance.showMessage("Error on script number format.");
				return;
			}
			preset.flags = editor.flagsField.value;
			ObservableList itemList = editor.statusEffects;
			// Each status entry puts its type key and its code at the same index of two
			// equal-length arrays.
			byte[] kinds = new byte[itemList.items.size()];
			ArrayList items = itemList.items;
			byte[] amounts = new byte[items.size()];
			for (int i = 0; i < items.size(); i++) {
				EventRecord entry = (EventRecord) items.get(i);
				kinds[i] = (byte) entry.type.key;
				amounts[i] = entry.code;
			}
			preset.itemKinds = kinds;
			preset.itemAmounts = amounts;
			editor.eventList.add(preset);
			((ArrayList) editor.spawnTable.get(((PlayerName) eventTypeBox.getSelected()).id, null)).add(preset);
			ComboBox presetList = editor.eventSelection;
			ObservableList adapter = editor.eventList;
			// The new preset is found by equals and then selected in the preset box.
			for (int i = 0; i < adapter.count(); i++) {
				if (adapter.getValue2(i).equals(preset)) {
					presetList.setSelected(i, true, MouseEventType.SET_SELECTED);
					break;
				}
			}
			OutputStreamWriter writer;
			try {
				// The whole spawn table is rewritten on each save, with one JSON field per
				// EventType name. If opening or closing the file fails, the in-memory lists have
				// already been updated.
				writer = new OutputStreamWriter(new FileOutputStream("./cache/npc.presets"), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			Writer output = writer;
			JsonMapper serializer = editor.serializer;
			serializer.setOutput(output);
			serializer.beginObject();
			for (EventType type : EventType.VALUES) {
				serializer.writeField(type.name(), editor.spawnTable.get((byte) type.key, null), ArrayList.class, EventSelector.class);
			}
			serializer.endObject();
			try {
				output.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			break;
		}
		case 13: {
			Widget overlay = (Widget)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(overlay);
			break;
		}
		case 14: {
			Widget holder = (Widget)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(holder);
			break;
		}
		case 15: {
			ActionDialog dialog = (ActionDialog)payload;
			StateItem item = (StateItem)this.extra;
			ArrayList items = ((CardPanel) dialog.state).tabs;
			// indexOf gives -1 when the item is absent, the same value used for an empty list.
			ActionDialog.selectedIndex = !items.isEmpty() ? items.indexOf(item) : -1;
			break;
		}
		case 16: {
			BaseWidget widget = (BaseWidget)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(widget);
			break;
		}
		case 17: {
			DefaultFlagSet flagSet = (DefaultFlagSet)payload;
			MainScene scene = (MainScene)this.extra;
			scene.addChild(flagSet);
			break;
		}
		case 18: {
			AdvancedSearchDialog dialog = (AdvancedSearchDialog)payload;
			Consumer consumer = (Consumer)this.extra;
			byte[] data = dialog.serializeBindings();
			// The consumer is called only when the bindings serialize to non-null data.
			if (data != null) {
				consumer.accept(OpcodeParser.parseRecord(0, data));
			}
			break;
		}
		case 19: {
			AdvancedSearchDialog dialog = (AdvancedSearchDialog)payload;
			Button3 button = (Button3)this.extra;
			TypedRecord2 record = (TypedRecord2) ((NamedValue) dialog.scrollPane.getValue()).payload;
			// Nothing is shown when the selected entry carries no record. Confirming runs case 20
			// with this dialog and record.
			if (record != null) {
				App.instance.showDialog(new ConfirmDialog8(Strings2.format(8125, record.name), new ResultHandler(dialog, 20, record), button));
			}
			break;
		}
		case 20: {
			AdvancedSearchDialog dialog = (AdvancedSearchDialog)payload;
			TypedRecord2 record = (TypedRecord2)this.extra;
			SavedSearches storage = dialog.session;
			byte slot = OpcodeParser.indexOfCode(record, storage);
			// A slot of -1 means the record holds no slot, and nothing changes.
			if (slot != -1) {
				ComboBox box = dialog.scrollPane;
				// The index is read before setSelectedIndex(0) changes the selection.
				int index = box.selection.index;
				box.setSelectedIndex(0);
				dialog.resultList.removeAt(index);
				// If the count for the dialog's mode then equals the base limit plus 10, taken as
				// a byte, an entry with a null payload and the formatted label is appended.
				if (storage.countFor(dialog.mode) == (byte) (AppState.licenseState.settings.baseLimit + 10)) {
					ObservableList recordList = dialog.resultList;
					String label = ConversionUtils.appendIntAndText(8124, new StringBuilder("<"), ">");
					recordList.add(new NamedValue(null, label));
				}
				ByteMap contents = (ByteMap) storage.records;
				// The slot is removed from a copy, and the wrapped copy replaces the old map
				// before the slot is released.
				ByteObjectMap mutable = new ByteObjectMap(contents);
				mutable.removeAt(mutable.indexOfKey(slot));
				storage.records = new UnmodifiableByteMap(mutable);
				storage.release(slot);
				storage.dirty = true;
				// The removal packet is sent only after local state is updated.
				ClientConnection2 connection = AppState.licenseState.connection;
				RemoveSlotPacket packet = new RemoveSlotPacket();
				packet.slot = slot;
				connection.sendPacket(packet);
			}
			break;
		}
		case 21: {
			BrokerTableScreen screen = (BrokerTableScreen)payload;
			FlagSet2 flags = (FlagSet2)this.extra;
			// The stack's price goes into the price field.
			screen.rowModel.setValue(flags.group);
			break;
		}
		case 22: {
			Widget widget = (AuctionScreen)payload;
			MainMenuScene scene = (MainMenuScene)this.extra;
			// The creature the cell shows opens in the item window, anchored at the screen.
			MainHud.instance.showItem(new PokemonInstance(scene.result.bounds), widget);
			break;
		}
		case 23: {
			BrokerWindow window = (BrokerWindow)payload;
			TerrainType tab = (TerrainType)this.extra;
			// Acts only if this tab is still the selected one when the handler runs.
			if (window.tabs.getSelectedIndex() == tab.id) {
				Widget content = new Widget();
				window.container.setContent(content);
				AuctionScreen[] screens = window.tabPanes;
				int index = tab.id;
				screens[index].prepare();
				AuctionScreen screen = screens[index];
				TerrainType screenTab = screen.tab;
				// Only solid tabs send a TabOpenedPacket, stamped with the current time, before
				// the screen opens.
				if (screenTab.solid) {
					ClientConnection2 connection = AppState.licenseState.connection;
					Instant time = Instant.now();
					TabOpenedPacket packet = new TabOpenedPacket();
					packet.typeId = screenTab.material;
					packet.time = time;
					connection.sendPacket(packet);
				}
				screen.open();
			}
			break;
		}
		case 24: {
			BreedPanel panel = (BreedPanel)payload;
			Callback5 callback = (Callback5)this.extra;
			// Entry callback.index of row 1 in ivValues is invalidated.
			panel.ivValues[1][callback.index].invalidate();
			break;
		}
		case 25: {
			BoardView view = (BoardView)payload;
			Button3 button = (Button3)this.extra;
			App ui = App.instance;
			ItemStack item = view.item;
			DispatchRunnable callback = new DispatchRunnable(button, 2);
			Widget current = ui.popupWidget;
			// Any open popup closes first, so popupWidget then refers only to the new popup.
			if (current != null) {
				current.close();
			}
			Popup popup = new ItemInfoPopup(item);
			ui.popupWidget = popup;
			popup.onClose = callback;
			ui.addChild(popup);
			ui.bringToFront(ui.popupWidget);
			break;
		}
		case 26: {
			ShinyEncounterScreen screen = (ShinyEncounterScreen)payload;
			TimedRecord record = (TimedRecord)this.extra;
			WrappingFilter menu = new WrappingFilter();
			PokemonInstance target = AppState.licenseState.createInstance(record.key, false, Flags.VISIBLE);
			// The target entry is added only when an instance could be created, while the screen
			// entry is added in either case.
			if (target != null) {
				ButtonFactory targetItem = new ButtonFactory(Strings2.get(8164));
				targetItem.action = new ActionTask14(target, 0);
				menu.addItem(targetItem);
			}
			ButtonFactory screenItem = new ButtonFactory(Strings2.get(8163));
			screenItem.action = new ScreenTask(screen, 0);
			menu.addItem(screenItem);
			KeyboardMenuManager.openMenu(menu, screen.shareButton);
			break;
		}
		case 27: {
			PacketQueue queue = (PacketQueue)payload;
			TimedEntry3 entry = (TimedEntry3)this.extra;
			GameSession state = AppState.licenseState;
			Code group = queue.host;
			short entryId = entry.code;
			// The pinned flag is flipped and the HUD refreshed before the new state is sent.
			boolean enabled = !entry.pinned;
			entry.pinned = enabled;
			MainHud.instance.refreshHud();
			state.connection.sendPacket(new ByteShortFlagWriter(group, entryId, enabled));
			break;
		}
		default: {
			ConfirmDialog3 dialog = (ConfirmDialog3)payload;
			TextLabel3 label = (TextLabel3)this.extra;
			int index = dialog.comboBox.selection.index;
			// Choice 0 clears the label; choice n shows LineupKind.ALL[n - 1].
			if (index != 0) {
				label.setText(Formatter.describeKind(LineupKind.ALL[index - 1]));
			} else {
				label.setText("");
			}
			break;
		}
		}
	}
}
