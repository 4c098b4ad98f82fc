/*
 * Runnable that adds a confirm dialog holding one edit field to the main scene, chosen by kind.
 * Kind 0 is labelled "Skill" with input mode 18, kind 1 is "Swap-Slot" with a CharTest filter, and
 * any other kind is "Item" with mode 19. Each branch takes the selected row as the index, or
 * inventory.size2() when nothing is selected. It then passes the field, index, table widgets and
 * context in an ItemGrantTask to BattleDialogs.createConfirmDialog.
 */
package app.core;

public final class OpenPanelTask implements Runnable {
	public final int kind;
	public final SelectionModel session;
	public final BattleDialogs screen;
	public final RecordTableModel inventory;
	public final TableWidget2 listener;
	public final TableWidget handler;
	public final PokemonConfig context;

	public OpenPanelTask(BattleDialogs screen, SelectionModel session, RecordTableModel inventory, TableWidget2 listener, TableWidget handler, PokemonConfig context, int kind) {
		this.kind = kind;
		this.screen = screen;
		this.session = session;
		this.inventory = inventory;
		this.listener = listener;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		switch(kind) {
		case 0: {
			int index = session.hasSelection() ? session.selected : inventory.size2();
			EditField editField = new EditField((TextSource) null);
			editField.setMode(new MultiModeHandler(18));
			WidgetBase2 confirmDialog = BattleDialogs.createConfirmDialog(new ItemGrantTask(editField, inventory, index, listener, handler, context, 0), new String[] { "Skill" }, new Widget[] { editField });
			MainScene.instance.addChild(confirmDialog);
			break;
		}
		case 1: {
			int index = session.hasSelection() ? session.selected : inventory.size2();
			EditField editField = new EditField((TextSource) null);
			editField.filter = new CharTest(11);
			// This branch uses the other ItemGrantTask constructor, whose arguments come in a
			// different order and carry no trailing mode number.
			WidgetBase2 confirmDialog = BattleDialogs.createConfirmDialog(new ItemGrantTask(index, listener, inventory, context, editField, handler), new String[] { "Swap-Slot" }, new Widget[] { editField });
			MainScene.instance.addChild(confirmDialog);
			break;
		}
		default: {
			int index = session.hasSelection() ? session.selected : inventory.size2();
			EditField editField = new EditField((TextSource) null);
			editField.setMode(new MultiModeHandler(19));
			WidgetBase2 confirmDialog = BattleDialogs.createConfirmDialog(new ItemGrantTask(editField, inventory, index, listener, handler, context, 1), new String[] { "Item" }, new Widget[] { editField });
			MainScene.instance.addChild(confirmDialog);
			break;
		}
		}
	}
}
