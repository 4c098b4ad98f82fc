/*
 * Builds a centered dialog that asks for a text entry for a pokemon. It shows a formatted label
 * above a single-line field, capped at 16 characters and filtered by a character pattern, and adds
 * confirm and cancel buttons. The field is prefilled with the stats' nickname when one is set. The
 * confirm listener receives the dialog and the pokemon, while the cancel listener receives only
 * the dialog. Once attached, the dialog moves focus to the field, and layout packs the panel
 * before the widget and then centers the widget.
 */
package app.core;

public final class ConfirmDialog extends Widget {
	public static final int DEFAULT_INDEX = 0;
	public final Background panel;
	public final EditField messageField;

	public ConfirmDialog(PokemonInstance pokemon) {
		super.setStyleName("confirm-widget");

		this.panel = new Background();
		this.panel.setStyleName("confirm-panel");

		TextLabel3 label = new TextLabel3(Strings2.format(1845, pokemon.getDisplayName()));

		String initialText = label.text.toString();
		EditField input = new EditField(null);
		input.singleLine = true;
		input.labelText = initialText;
		input.maxLength = 16;
		input.setAllowedPattern("[a-zA-Z0-9 ,.!?\"'\\-~\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8" +
		        "\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff]");

		PetStats ps = pokemon.stats;
		// A null or empty nickname leaves the field at its initial contents.
		if (ps.nickname != null && !ps.nickname.isEmpty()) {
			input.setText(ps.nickname);
		}
		this.messageField = input;

		Button3 okButton = new Button3(Strings2.get(60));
		okButton.addListener(new DispatchTask11(this, 16, pokemon));

		Button3 cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL));
		cancelButton.addListener(new DispatchTask10(4, this));

		NodeB rowPanel = new NodeB(this.panel);
		rowPanel.add(label);
		rowPanel.add(input);

		NodeB buttonRow = new NodeB(this.panel);
		DuelUtils.linkGroups(buttonRow,
				new Widget[] { okButton, cancelButton },
				rowPanel, buttonRow);
		this.panel.setVerticalGroup(rowPanel);

		ParallelGroupLayout inputColumn = new ParallelGroupLayout(this.panel);
		inputColumn.add(label);
		inputColumn.add(input);

		ParallelGroupLayout buttonColumn = new ParallelGroupLayout(this.panel);
		buttonColumn.add(okButton);
		buttonColumn.add(cancelButton);

		// Nesting the button column inside the input column puts the label, input and both buttons
		// into one horizontal parallel group.
		inputColumn.addGroup(buttonColumn);
		this.panel.setHorizontalGroup(inputColumn);
		super.addChild(this.panel);
	}

	@Override
	public final void onAttached(DrawContext context) {
		DialogRegistry.focus(this.messageField);
	}

	@Override
	public final void layoutContents() {
		this.panel.pack();
		super.pack();
		super.alignTo(Alignment2.CENTER,
				DEFAULT_INDEX);
	}
}
