/*
 * Runs one of many small UI or network actions, chosen by caseId, against a payload whose type
 * depends on that case. The case number and payload are fixed at construction, so they must match
 * the cast in the chosen branch or run throws ClassCastException. Most branches dismiss or detach
 * a widget, send a packet or chat command through AppState.licenseState, or post follow-up work.
 * Any case number not listed falls into the default branch, which expects an ItemSlotPanel.
 */
package app.core;

import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DispatchTask24 implements Runnable {
	public final int caseId;
	public final Object payload;
	public DispatchTask24(int caseId, Object payload) {
		this.caseId = caseId;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (caseId) {
			case 0 : {
				LinkRecord record = ((LinkRecord) payload);
				if (record.url.isEmpty() || !record.url
					.startsWith("http://")
					& !record.url.startsWith("https://")) {
					App.instance.showMessage(Strings2
						.get(1196));
				} else {
					ServiceRegistry2.inputManager.openUrl(record.url
						);
				}
				break;
			}
			case 1 : {
				// Hands every entry in the map's entries to the static processEntry, in iteration
				// order.
				for (TableEntry entry : (Collection<TableEntry>) ((TableEntryMap) payload).entries.values()) {
					TableEntryMap.processEntry(entry);
				}
				break;
			}
			case 2 : {
				MessageConfirmDialog dialog = ((MessageConfirmDialog) payload
					);
				int flags = MessageConfirmDialog.DEFAULT_FLAGS
					;
				// The dialog is dismissed before its callback runs, and a null onConfirm simply
				// ends the case.
				dialog.dismiss();
				Runnable onConfirm;
				if ((onConfirm = dialog.onConfirm) != null) {
					onConfirm.run();
					break;
				}
				break;
			}
			case 3 : {
				((Runnable) payload)
					.run();
				break;
			}
			case 4 : {
				ComboBox comboBox = ((ComboBox) payload);
				int processInfo = Request2.processInfo;
				// The forced state is set before the overlay cells are released and the map is
				// reloaded; the reload is skipped when no controller exists.
				TimeOfDayTracker.INSTANCE
					.setForcedState((byte) comboBox.selection.index);
				// The asset ROM's map headers read their layout again for the forced time.
				for (GridCell record : AppState.prefs.archive.overlayInfo.values()) {
					record.release();
				}
				BaseGameController controller = AppState.gameLoop.controller;
				if (controller != null) {
					controller.reloadMap();
				}
				break;
			}
			case 5 : {
				ModelGroup group = ((ModelGroup) payload);
				int processInfo = Request2.processInfo
					;
				ArrayBaseIterator iterator = group
					.entries.iterator();
				// Flips the visible flag of every model state in the group, so running this twice
				// restores the original visibility.
				while (iterator.hasNext()) {
					((ModelState) iterator.next())
						.visible ^= true;
				}
				break;
			}
			case 6 : {
				ToggleHandler handler = ((ToggleHandler) payload)
					;
				int index = ToggleHandler.INDEX
					;
				// getClass() throws NullPointerException on a null payload, so a missing handler
				// stops the case before any packet is sent.
				handler.getClass();
				AppState.licenseState.connection
					.sendPacket(new NoOpByteSink());
				break;
			}
			case 7 : {
				Widget widget = ((Widget) payload);
				int index = ElementWidget.ELEMENT_INDEX
					;
				widget.dismiss();
				break;
			}
			case 8 : {
				((ItemWidget) payload).dismiss();
				break;
			}
			// The ActivityHolder wraps the list in its own payload field; only that inner list's
			// event bus gets the 99999 limit.
			case 9 : {
				(((ScrolledList) (((ActivityHolder) payload)
				.payload))).eventBus.setMaxItems(99999);
				break;
			}
			case 10 : {
				SkinPanel panel = ((SkinPanel) payload);
				panel.getClass();
				MainHud.instance.removeChild(panel);
				AppState.licenseState.sendFacing(panel
					.slot, ((byte) 0));
				break;
			}
			case 11 : {
				((ConfirmWidget2) payload)
					.dismiss();
				break;
			}
			case 12 : {
				((Holder2) payload)
					.notifyListeners();
				break;
			}
			case 13 : {
				Widget window = ((PreviewWindow) payload);
				int index = PreviewWindow.DEFAULT_INDEX3
					;
				window.parent.removeChild(window);
				break;
			}
			case 14 : {
				((CenterAlignedWidget) payload)
					.dismiss();
				break;
			}
			case 15 : {
				Widget page = ((PreviewPage) payload);
				int index = PreviewPage.DEFAULT_INDEX2
					;
				page.parent.removeChild(page);
				break;
			}
			case 16 : {
				((WidgetBase2) payload).dismiss();
				break;
			}
			case 17 : {
				((InteractionPanel) payload)
					.dismiss();
				break;
			}
			case 18 : {
				GameItem item = ((GameItem) payload
					);
				int index = ValueCheck.INDEX
					;
				// Items with timerLimit 1 or less, or of the key-item class, are created one at a
				// time. For owner 5 and itemId 40 the chat line is "//createitem 5 40 1".
				if (item.timerLimit <= 1
					|| item.itemClass == Direction2.KEY_ITEMS
					) {
					AppState.licenseState
						.sendChat(("//createitem "
						+ AppState.licenseState
						.character.owner + " "
						+ ((int) item.itemId)) + " 1");
				} else {
					// Other items first ask for an amount, prefilled with 100, and pass the item
					// to an AdminPromptListener with case 26. The dialog is added to the HUD, then
					// DeferredCall4 is posted with mode 0.
					TextPromptDialog amountDialog = new TextPromptDialog(
						"Heh, how much do you want, cheater?"
						, 3, new AdminPromptListener(26, item
						));
					amountDialog.body.setText("100");
					MainHud.instance.addChild(amountDialog);
					ServiceRegistry2.soundPool
						.post(new DeferredCall4(amountDialog
						, 0));
				}
				break;
			}
			case 19 : {
				Unit3 unit = (((Unit3) payload
					));
				int index = ValueCheck.INDEX
					;
				// Same prompt flow as case 18, but for a unit's level, with listener case 27 and
				// deferred mode 1.
				TextPromptDialog levelDialog = new TextPromptDialog
					("Whats the level, please?", 3
						, new AdminPromptListener(27, unit));
				levelDialog.body.setText("100");
				MainHud.instance.addChild(levelDialog);
				ServiceRegistry2.soundPool.post(
					new DeferredCall4(levelDialog, 1));
				break;
			}
			case 20 : {
				int index = ValueCheck.INDEX
					;
				GridCell cell = ((GridCell) payload);
				// Sends the map's group and id, both cast to int.
				AppState.licenseState.sendChat("//moveto2 " + (int) cell.groupId
					+ " " + (int) cell.typeCode);
				break;
			}
			case 21 : {
				(((ActionDialog) payload
				)).sequence.start(ActionDialog.DEFAULT_STEP);
				break;
			}
			case 22 : {
				((BaseChildGroup) payload)
					.propagateFromRoot();
				break;
			}
			case 23 : {
				ChangelogFrame frame = ((ChangelogFrame) payload
					);
				frame.getClass();
				try {
					NodeList nodes = DeferredTasks.xmlNodes;
					// Nothing is built when the node list is null or empty, or when the frame has
					// no cache.
					if (!(nodes == null
						|| nodes.getLength() < 1)
						&& frame.cache != null) {
						frame.setText(Strings2
							.get(1004));
						for (int i = 0; i < nodes
							.getLength(); i++) {
							Node node = nodes.item(i);
							// Type 1 is the DOM element node type, so text, comment and other
							// nodes get no button.
							if (node.getNodeType() == 1) {
								Button3 button = new Button3();
								button.setStyle("button"
									);
								try {
									Element element = ((Element) node);
									// If either the link or the title child is missing, item(0)
									// yields null and the call throws. The catch then continues,
									// dropping this node without adding its button.
									String link = element
										.getElementsByTagName("link").item(
										0).getTextContent();
									String title = element
										.getElementsByTagName("title").item(
										0).getTextContent();
									button.setText2(
										title);
									button.setAction(new ButtonTextFitTask(
										button, title, 2));
									button
										.addListener(new CommandRunnable(link
										, 22));
								} catch (Exception e) {
									continue;
								}
								Cell2 cell = frame.tabs.model
									.add(button);
								// Spacing of 25 goes only to the cell built for the list's last
								// index; if that last node is not an element, no cell gets it.
								if (i == (nodes
									.getLength() - 1)) {
									AppState.initPlatform();
									cell.setSpacing(25f);
								}
								frame.tabs.refresh();
							}
						}
						// After all buttons are added, the frame is reset and its container
						// invalidated before relayout. Any failure in this block is logged, not
						// rethrown.
						frame.reset();
						frame.container.invalidate();
						frame.container.relayout();
					}
				} catch (Exception e) {
					ChangelogFrame.LOG.error("", e);
				}
				break;
			}
			case 24 : {
				EncounterCounter counter = ((EncounterCounter) payload);
				int index = EncounterCounter.ZERO_INDEX
					;
				counter.toggle();
				break;
			}
			case 25 : {
				((TimedAnimationTask) payload)
					.gate.setEnabled(false);
				ClientConnection2 connection = AppState.licenseState
					.connection;
				// After the gate is disabled, a BooleanWriter with enabled set to false is sent on
				// the license connection.
				BooleanWriter writer = new BooleanWriter();
				writer.enabled = false;
				connection.sendPacket(writer);
				break;
			}
			case 26 : {
				((SortedList) payload).sort();
				break;
			}
			case 27 : {
				(((ReturnButton) payload
				)).dismiss();
				break;
			}
			case 28 : {
				Attachment attachment = ((Attachment) payload);
				boolean debugMode = BattleSetupScreen.debugMode
					;
				TimeSpan key = attachment.id;
				ClientConnection2 connection = AppState.licenseState.connection;
				BufferWriter packet = new BufferWriter();
				packet.target = key;
				connection.sendPacket(packet);
				break;
			}
			default : {
				ItemSlotPanel panel = ((ItemSlotPanel) payload);
				boolean debugMode = BattleSetupScreen.debugMode
					;
				// The last argument tells createMenu whether the slot holds an item, that is,
				// whether itemId is above zero.
				KeyboardMenuManager.openMenu(
					Clock2.createMenu(
					panel
					, Clock2.DEFAULT_TYPE
					, panel.itemId > 0)
					, panel);
				break;
			}
		}
	}

}
