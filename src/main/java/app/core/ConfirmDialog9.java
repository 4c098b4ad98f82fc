/*
 * Builds a centred confirmation dialog for an AppearanceSource unit, showing a message with the
 * unit's name and expiry, a read-only field, and confirm and cancel buttons. Confirm hands the
 * source to a DispatchTask20 with code 23, and cancel runs a StringDumpTask on the App with code
 * 6. onLayout resets, rebuilds and packs the panel each time the dialog is laid out.
 */
package app.core;

import java.text.DateFormat;

public final class ConfirmDialog9 extends Widget {
	public static final int ZERO = 0;
	public final Background panel;
	public final EditField body;

	public ConfirmDialog9(App dialogs, AppearanceSource source) {
		this.setStyleName("confirm-widget");
		this.panel = new Background();
		this.panel.setStyleName("confirm-panel");
		UnitData unit = source.unit;
		// For an egg-named unit a non-empty nickname is shown; in every other case, including an
		// empty nickname, dataName is used.
		String unitName = unit.isEggName() && !unit.nickname.isEmpty() ? unit.nickname : unit.dataName;
		String expiry;
		if (source.expiry != null) {
			DateFormat dateFormat = DateFormats.getChatFont();
			// expiry.seconds is scaled to milliseconds for the DateFormat; a missing expiry shows
			// as "?".
			expiry = dateFormat.format(source.expiry.seconds * 1000L);
		} else {
			expiry = "?";
		}

		// Egg-named units use string 1062 and all others 1061, both filled with the name and the
		// expiry.
		String message = source.unit.isEggName() ? (Strings2.format(1062, unitName, expiry)) : (Strings2.format(1061, unitName, expiry));
		TextLabel3 header = new TextLabel3(message);
		this.body = new EditField(null);
		this.body.readOnly = true;
		this.body.visibleLength = 16;
		TextLabel3 label = new TextLabel3(Strings2.get(1053));
		label.setLabelFor(this.body);
		// The field's text is copied from the label's text, so both show the same string.
		this.body.setText(label.text.toString());
		Button3 find = new Button3(Strings2.get(StringIds.CONFIRM));
		find.addListener(new DispatchTask20(this, 23, source));

		Button3 cancel = new Button3(Strings2.get(StringIds.CANCEL));
		cancel.addListener(new StringDumpTask(dialogs, 6));
		// The label and field are paired as one group in both the vertical and the horizontal
		// layout, while the header and buttons are added one by one.
		BaseChildGroup col = new NodeB(panel);

		col.add(header);
		col.addGroup(panel.createSequentialGroup(label, body));
		col.add(find);
		col.add(cancel);
		col.warnUselessGap();
		panel.setVerticalGroup(col);

		BaseChildGroup row = new ParallelGroupLayout(panel);
		row.addGroup(panel.createParallelGroup(label, body));
		row.add(header);
		row.add(find);
		row.add(cancel);
		panel.setHorizontalGroup(row);

		this.addChild(this.panel);
	}

	@Override
	public final void onLayout() {
		Background panel = this.panel;
		panel.reset();
		this.buildLayout();
		// Sized to what its groups ask for, in the dialog that covers the root (App.widget).
		panel.pack();
		panel.setAlignment(Alignment2.CENTER);
	}

	/** Takes the dialog off the root: the rename's answer (NameChangeResult) releases it. */
	@Override
	public final void release() {
		this.close();
	}
}
