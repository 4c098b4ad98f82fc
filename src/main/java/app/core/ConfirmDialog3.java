/*
 * Builds a panel for editing one stored unit: a title, a name line, a lineup combo box with a
 * result label, six EV sliders, and OK and Cancel buttons. Each widget goes into both the wide and
 * the narrow layout of the Background panel, so either arrangement holds all of them. Combo
 * changes go to a ResultHandler given this dialog, code 28 and the result label. The two buttons
 * report through SubmitTask with codes 0 and 1.
 */
package app.core;

public final class ConfirmDialog3 extends ViewBase2 implements DialogListener {
	public final Widget dialog;
	public final ItemEntry owner;
	
	public final PetStats info;
	
	public final Background panel;
	public ComboBox comboBox = null;
	public final LocaleNumberField[] sliders;

	public ConfirmDialog3(ItemEntry owner, PetStats info) {
		super(false, false);
		setStyle("confirm-widget");
		dialog = null;
		
		this.info = info;
		this.owner = owner;
		
		panel = new Background();
		panel.setStyle("confirm-panel");
		
		TextLabel3 titleLabel = new TextLabel3((SelectionController) null);
		titleLabel.setStyle("label-title");
		panel.setRowSpec(panel.rowOf(titleLabel));
		panel.setColumnSpec(panel.columnOf(titleLabel));
		titleLabel.setText3(Strings2.get(5613));

		// The species is looked up by the unit's species id and used without a null check, so the
		// id must resolve.
		Unit3 species = ItemRegistry3.instance().findByCode(info.speciesId);
		StringBuilder builder = new StringBuilder();
		// The name line reads: localized text 59, a space, the shiny value, a space, then the
		// species name.
		UiHelper.appendLocalized(59, builder, " ");
		String name = builder.append(info.shinyValue).append(" ").
				append(species.getName(false)).toString();
		TextLabel3 nameLabel = new TextLabel3(name);
		panel.wideLayout.add(nameLabel);
		panel.narrowLayout.add(nameLabel);
		
		String assignedLabel = Strings2.get(8106);
		TextLabel3 teamX = new TextLabel3(assignedLabel);
		TextLabel3 displayLabel = new TextLabel3("");
		LineupKind[] lineups = LineupKind.ALL;
		// Slot 0 holds the no-lineup entry "-" and each lineup goes to slot id + 1, so ids must
		// run 0 to length - 1. With ids 0, 1 and 2 the list is "-" followed by the three labels,
		// four entries in all.
		String[] teamTexts = new String[lineups.length+1];
		teamTexts[0] = "-";
		for (LineupKind lineup : lineups) {
			teamTexts[lineup.id + 1] = lineup.getLabel();
		}
		comboBox = new ComboBox(new ObservableList(teamTexts));
		// Starts on the "-" entry at index 0.
		comboBox.setSelectedIndex(0);
		comboBox.setChangeListener(new ResultHandler(this, 28, displayLabel));
		// The wide layout puts the assignment label and the combo box in one parallel group, while
		// the narrow layout adds them one after the other to a NodeB group.
		BaseChildGroup teamWide = new ParallelGroupLayout(panel);
		teamWide.addChildren(teamX, comboBox);
		panel.wideLayout.setContent(teamWide);
		BaseChildGroup teamNarrow = new NodeB(panel);
		teamNarrow.add(teamX);
		teamNarrow.warnUselessGap();
		teamNarrow.add(comboBox);
		panel.narrowLayout.setContent(teamNarrow);
		panel.wideLayout.add(displayLabel);
		panel.narrowLayout.add(displayLabel);
		
		String autoDefaultText = Strings2.get(1800);
		TextLabel3 autoDefaultLabel = new TextLabel3(autoDefaultText);
		
		panel.wideLayout.add(autoDefaultLabel);
		panel.narrowLayout.add(autoDefaultLabel);
		
		// Both arrays are fixed at six. Callback5.VALUES must not hold more than six entries, or the
		// loop throws. With fewer entries, the rows below get nulls.
		TextLabel3[] valueLabels = new TextLabel3[6];
		sliders = new LocaleNumberField[6];
		
		for(int i = 0; i < Callback5.VALUES.length; i++) {
			Callback5 current = Callback5.VALUES[i];
			valueLabels[i] = new TextLabel3(current.toString());
			valueLabels[i].setStyle("label-title");
			
			short val = info.getEv(current);
			// Each slider is bounded to 0..252 and starts at the unit's stored value for that
			// stat.
			BoundedIntValue boundedVal = new BoundedIntValue(0,252,val);
			sliders[i] = new LocaleNumberField(boundedVal);
			sliders[i].setStyle("valueadjuster-small");
		}
		
		// The wide layout stacks six rows, each a label beside its slider, and the narrow layout
		// places six columns side by side, each a label over its slider. Both read indices 0 to 5
		// directly, so all six entries must be filled.
		BaseChildGroup wideLay = UiHelper.newVerticalGroup(panel, panel);
		BaseChildGroup wideRow0 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow0.addChildren(valueLabels[0], sliders[0]);
		wideLay.setContent(wideRow0);
		BaseChildGroup wideRow1 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow1.addChildren(valueLabels[1], sliders[1]);
		wideLay.setContent(wideRow1);
		BaseChildGroup wideRow2 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow2.addChildren(valueLabels[2], sliders[2]);
		wideLay.setContent(wideRow2);
		BaseChildGroup wideRow3 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow3.addChildren(valueLabels[3], sliders[3]);
		wideLay.setContent(wideRow3);
		BaseChildGroup wideRow4 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow4.addChildren(valueLabels[4], sliders[4]);
		wideLay.setContent(wideRow4);
		BaseChildGroup wideRow5 = UiHelper.newHorizontalGroup(panel, panel);
		wideRow5.addChildren(valueLabels[5], sliders[5]);
		wideLay.setContent(wideRow5);

		BaseChildGroup narrowLay = UiHelper.newHorizontalGroup(panel, panel);
		BaseChildGroup narrowColumn0 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn0.add(valueLabels[0]);
		narrowColumn0.warnUselessGap();
		narrowColumn0.addChildren(sliders[0]);
		narrowLay.setContent(narrowColumn0);
		BaseChildGroup narrowColumn1 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn1.add(valueLabels[1]);
		narrowColumn1.warnUselessGap();
		narrowColumn1.addChildren(sliders[1]);
		narrowLay.setContent(narrowColumn1);
		BaseChildGroup narrowColumn2 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn2.add(valueLabels[2]);
		narrowColumn2.warnUselessGap();
		narrowColumn2.addChildren(sliders[2]);
		narrowLay.setContent(narrowColumn2);
		BaseChildGroup narrowColumn3 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn3.add(valueLabels[3]);
		narrowColumn3.warnUselessGap();
		narrowColumn3.addChildren(sliders[3]);
		narrowLay.setContent(narrowColumn3);
		BaseChildGroup narrowColumn4 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn4.add(valueLabels[4]);
		narrowColumn4.warnUselessGap();
		narrowColumn4.addChildren(sliders[4]);
		narrowLay.setContent(narrowColumn4);
		BaseChildGroup narrowColumn5 = UiHelper.newVerticalGroup(panel, panel);
		narrowColumn5.add(valueLabels[5]);
		narrowColumn5.warnUselessGap();
		narrowColumn5.addChildren(sliders[5]);
		narrowLay.setContent(narrowColumn5);

		panel.wideLayout.setContent(wideLay);
		panel.narrowLayout.setContent(narrowLay);
		
		Button3 button = new Button3(Strings2.get(MessageKeys.BUTTON_OK));
		// OK and Cancel share SubmitTask and are told apart by the codes 0 and 1.
		button.addListener(new SubmitTask(this, 0));
		panel.wideLayout.add(button);
		panel.narrowLayout.add(button);

		Button3 button2 = new Button3(Strings2.get(MessageKeys.BUTTON_CANCEL));
		button2.addListener(new SubmitTask(this, 1));
		BaseChildGroup wideGroup = panel.wideLayout;
		// Spacing 25 is set only on the wide layout.
		wideGroup.setSpacing(25);
		wideGroup.add(button2);
		panel.narrowLayout.add(button2);
		
		// The panel is added last, once both layouts hold every widget.
		addChild(panel);
	}
	
	@Override
    public final void refresh() {
        // Runs the base refresh first, then relayouts the panel, refreshes the sliders, and
        // finally centres the panel.
        super.refresh();
        Background layout = panel;
        layout.relayout();
        refreshSliders();
        layout.setAlignment(Alignment2.CENTER);
    }
	
	@Override
    public final void onHide() {
    	super.onHide();
    	if(dialog != null) DialogRegistry.dismiss(dialog);
    }
}
