/*
 * Decodes one guild log page and renders it into the guild window's log table. readFields fills
 * the page number and entries, which apply reads afterward. apply rebuilds the table with one
 * full-width row per entry, or a placeholder row when the page is empty. It then adds previous and
 * next buttons that each carry a ShortStepper for the window and page, and links them in a
 * navigation graph.
 */
package app.core;

import java.util.Date;

public final class GuildLogPage extends Message2 {

	public short currentPage;
	public Descriptor[] entries;

	@Override
	public final void readFields() {
		this.currentPage = buffer.getShort();
		this.entries = new Descriptor[this.readCount()];
		for (int i = 0; i < entries.length; i++) {
			final int k = this.readCount();
			// The per-entry count that was read is narrowed to a byte to look up the entry's code.
			this.entries[i] = new Descriptor((ItemCode) ItemCode.BY_CODE.get((byte) k),
				this.readString(), this.readString(), buffer.getInt());
		}
	}

	@Override
	public final void apply() {
		GameSession handler = (GameSession) getSession();
		short currentPage = this.currentPage;
		Descriptor[] entries = this.entries;
		MainHud screen = handler.session.hud;
		// Without a HUD, or without an open guild window that has state, the decoded page is
		// dropped.
		if (screen == null) {
			return;
		}
		GuildWindow l = screen.serverList;
		if (l != null && l.guildState != null) {
			TableWidget2 panel = l.logPanel;
			FlexLayout table = panel.model;
			table.clear();

			for (int i = 0, n = entries.length; i < n; i++) {
				final Descriptor item = entries[i];
				// Entry timestamps are stored in seconds
				Cell2 cell = table.createLabelItem("[" + DateFormats.createFormat(2, 2, Keys.getDefault())
					.format(new Date(item.index * 1000L)) + "]: "
					+ Strings2.format(item.owner.value, new String[] {item.name, item.value}),
					"label-guild-log");
				// Spanning two columns keeps each entry row as wide as the two-button row added
				// below it.
				cell.colspan = 2;
				cell.expandX();
				cell.fillX();
				cell.padTop(5f);
				cell.padBottom(5f);
				cell.padRight(5f);
				cell.center();
				cell.newRow();
			}
			if (entries.length < 1) {
				Cell2 cell = table.createImageItem(6007, "label-guild-log");
				cell.colspan = 2;
				cell.expandX();
				cell.fillX();
				cell.padTop(5f);
				cell.padBottom(5f);
				cell.padRight(5f);
				cell.center();
				cell.newRow();
			}

			Button3 prev = new Button3("<<");
			prev.addListener(new ShortStepper(l, currentPage, 0));
			// On page 0 there is no previous page, so the button is both inactive and disabled.
			prev.setActive(currentPage > 0);
			prev.setEnabled(currentPage > 0);
			Button3 next = new Button3(">>");
			// Next stays usable while the page has entries, and an empty page disables it.
			next.setActive(entries.length > 0);
			next.setEnabled(entries.length > 0);
			next.addListener(new ShortStepper(l, currentPage, 1));

			Cell2 prevCell = table.add(prev);
			prevCell.center();
			prevCell.padBottom(5f);
			prevCell.padTop(5f);
			Cell2 nextCell = prevCell.table.add(next);
			nextCell.fillWidth();
			nextCell.padRight(5f);
			nextCell.padTop(5f);
			nextCell.newRow();

			TaskGraph graph = new TaskGraph(panel);
			if (next.hasFocus()) {
				graph.scheduleFor(next);
			} else if (prev.hasFocus()) {
				graph.scheduleFor(prev);
			}
			graph.nodeOf(prev).linkTo(next);
			panel.setNavigation(graph);
			if (panel.model.needsLayout)
				graph.propagateFromRoot();
		}
	}

}
