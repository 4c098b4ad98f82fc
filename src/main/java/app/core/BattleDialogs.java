/*
 * Builds the editor screens for a battle record: the layout that buildLayout appends to
 * this.table, one panel per participant, one tab per party member, and a generic Submit/Cancel
 * dialog. buildLayout needs record and table to be set first. It adds a top row with the
 * battle-type choice and the turn-limit adjuster, then one header and one buildPlayerPanel result
 * for each of participants 0 and 1, then a button bar. Each player panel makes a member panel
 * through buildMemberPanel for every occupied slot. Edits are not applied here: each control is
 * handed the record, config or PokemonData it edits through a listener or suggestion source.
 */
package app.core;


public final class BattleDialogs extends WidgetBase2 {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(BattleDialogs.class);
    public BattleRecord record;
    public TableWidget2 table;

    /**
     * Labels and widgets are paired by index, so both arrays must have the same length. A mismatch
     * throws IllegalArgumentException before anything is built. Submit passes onConfirm and the
     * dialog to its handler, and Cancel passes the dialog to its own task.
     */
    public static WidgetBase2 createConfirmDialog(ItemGrantTask onConfirm, String[] labels, Widget[] widgets) {
        if (labels.length != widgets.length) {
            throw new IllegalArgumentException();
        }
        WidgetBase2 widgetBase = new WidgetBase2();
        widgetBase.setMode(1);
        widgetBase.setStyleName("admin-small-frame");
        TableWidget2 tableWidget = new TableWidget2();
        // An empty widget with size 25 serves as a spacer above the label/widget rows.
        Widget label = new Widget();
        FlexLayout model = tableWidget.model;
        Cell2 cell = model.add(label);
        cell.setSize(25.0f);
        cell.fill();
        for (int i = 0; i < labels.length; i++) {
            cell = model.addStyledLabel(labels[i], "label-title");
            Widget widget = widgets[i];
            // Each widget is added to the same layout as its label, just after it, and fills its
            // cell.
            cell.layout.add(widget).fill();
        }
        ActionButton button = new ActionButton("Submit");
        button.addListener(new ResultHandler(onConfirm, 6, widgetBase));
        ActionButton button2 = new ActionButton("Cancel");
        button2.addListener(new DispatchTask24(16, widgetBase));
        // Submit and Cancel share the last row.
        model.add(button).addNext(button2);
        widgetBase.setContent(tableWidget);
        return widgetBase;
    }

    /**
     * Builds the fields for one party member, filled from pokemonData. Each field is given a
     * suggestion source bound to that same object, with modes 0, 1 and 2 for species, ability and
     * held item.
     */
    public static TableWidget2 buildMemberPanel(PokemonData pokemonData) {
        TableWidget2 tableWidget = new TableWidget2();
        EditField speciesField = new EditField(null);
        short species = pokemonData.speciesId;
        // A species of 0 leaves the field blank; any other code is looked up in the item registry
        // for its name.
        if (species != 0) {
            speciesField.setText(ItemRegistry3.instance().findByCode(pokemonData.speciesId).getName(false));
        }
        speciesField.setSuggestionSource(new QueryResolver(0, pokemonData));
        // Level is limited to 0..100 and starts at the member's current level.
        IntValueAdjuster levelAdjuster = new IntValueAdjuster(new BoundedIntValue(0, 100, pokemonData.level));
        levelAdjuster.addCallback(new ResultHandler(pokemonData, 5, levelAdjuster));
        EditField abilityField = new EditField(null);
        short ability = pokemonData.ability;
        // Ability 0 is shown, and only negative values leave the field blank. The text key is the
        // ability plus 210000, so ability 5 reads key 210005.
        if (ability >= 0) {
            abilityField.setText(TextTable.text(ability + 210000));
        }
        abilityField.setSuggestionSource(new QueryResolver(1, pokemonData));
        EditField itemField = new EditField(null);
        short heldItem = pokemonData.heldItem;
        // A held item of 0 or less leaves the field blank.
        if (heldItem > 0) {
            itemField.setText(TextTable.text(ItemRegistry2.INSTANCE.getOrCreate(heldItem).nameId));
        }
        itemField.setSuggestionSource(new QueryResolver(2, pokemonData));
        // All four skill fields go into one array, and each field's suggestion source gets the
        // whole array, not just its own field.
        EditField[] skillFields = new EditField[4];
        for (int i = 0; i < 4; i++) {
            EditField skillField = skillFields[i] = new EditField(null);
            ShortArrayList skills = pokemonData.skills;
            // Only as many fields as there are skills are filled. With 2 skills, fields 0 and 1
            // get names and fields 2 and 3 stay empty.
            if (skills.size > i) {
                skillField.setText(TextTable.text(ItemRegistry.getInstance().getById(skills.get(i)).nameId));
            }
            skillFields[i].setSuggestionSource(new ChannelFilterStep(pokemonData, 16, skillFields));
        }
        // Text key 0 labels the species row; the same key builds the "Add" button label in
        // buildPlayerPanel.
        String title = TextTable.text(0);
        FlexLayout model = tableWidget.model;
        model.createTextItem(title).addNext(speciesField);
        tableWidget.currentLayout();
        model.createTextItem("Level").addNext(levelAdjuster);
        tableWidget.currentLayout();
        model.createTextItem("Ability").addNext(abilityField);
        tableWidget.currentLayout();
        model.createTextItem("Held Item").addNext(itemField);
        tableWidget.currentLayout();
        for (int i = 0; i < 4; i++) {
            // The labels are 1-based: indices 0..3 become "Skill 1" to "Skill 4".
            Cell2 cell = model.createTextItem("Skill " + (i + 1));
            EditField skillField = skillFields[i];
            cell.layout.add(skillField).fill();
            tableWidget.currentLayout();
        }
        return tableWidget;
    }

    /**
     * Appends to the existing this.table rather than creating one, so record and table must be
     * non-null.
     */
    public final void buildLayout() {
        ComboBox comboBox = new ComboBox(new ObservableList(ElementType.values()));
        comboBox.setSelected(this.record.battleType);
        comboBox.setOnChange(new ResultHandler(this, 2, comboBox));
        // The turn limit runs from -1 to 127, and -1 is shown as "--".
        IntValueAdjuster intValueAdjuster = new IntValueAdjuster(new BoundedIntValue(-1, 127, this.record.turnLimit));
        intValueAdjuster.putLabel(-1, "--");
        intValueAdjuster.addCallback(new ResultHandler(this, 3, intValueAdjuster));
        TableWidget2 tableWidget = new TableWidget2();
        FlexLayout okLayout = tableWidget.model;
        okLayout.add(comboBox).fillX();
        okLayout.add(intValueAdjuster).fillX();
        TableWidget2 td = new TableWidget2();
        ActionButton importBtn = new ActionButton("Import JSON from Clipboard");
        // Import, export and simulate share BattleClipboardTask and differ only by modes 1, 2 and
        // 3.
        importBtn.addListener(new BattleClipboardTask(this, 1));
        ActionButton exportBtn = new ActionButton("Export JSON to Clipboard");
        exportBtn.addListener(new BattleClipboardTask(this, 2));
        ActionButton simBtn = new ActionButton("Simulate Battle");
        simBtn.addListener(new BattleClipboardTask(this, 3));
        td.model.add(importBtn).layout.add(exportBtn).addNext(simBtn);
        TableWidget2 tableWidget2 = this.table;
        Cell2 cell = tableWidget2.model.add(tableWidget);
        cell.growX();
        // The top controls row and the bottom button row each span 3 columns.
        cell.colspan = 3;
        tableWidget2.currentLayout();
        FlexLayout flexLayout = tableWidget2.model;
        flexLayout.createTextItem("Player 1").growX();
        flexLayout.createTextItem("Player 2").growX();
        tableWidget2.currentLayout();
        // Player panels read participants[0] and participants[1], so the record needs at least two
        // participants.
        flexLayout.add(buildPlayerPanel(0)).grow();
        flexLayout.add(buildPlayerPanel(1)).grow();
        tableWidget2.currentLayout();
        Cell2 cell3 = flexLayout.add(td);
        cell3.center();
        cell3.colspan = 3;
    }

    /**
     * The argument indexes record.participants, and an index out of range throws. The panel is
     * built top to bottom: action-type choice, slot tabs, entry list, button bar, and a size-25
     * spacer.
     */
    public final TableWidget2 buildPlayerPanel(int i) {
        PokemonConfig pokemonConfig = this.record.participants[i];
        TableWidget2 tableWidget2 = new TableWidget2();
        // The combo box list is built from a clone of ActionType.VALUES, not the static array
        // itself.
        ComboBox comboBox = new ComboBox(new ObservableList((ActionType[]) ActionType.VALUES.clone()));
        comboBox.setSelected(pokemonConfig.type);
        comboBox.setOnChange(new ResultHandler(pokemonConfig, 4, comboBox));
        FlexLayout layout = tableWidget2.model;
        tableWidget2.layoutCell(comboBox);
        tableWidget2.currentLayout();
        CardPanel visibilityListener = new CardPanel();
        visibilityListener.setTabSide(Edge.TOP);
        // There are always six tabs titled "Slot 0" to "Slot 5". A slot with a key in actionQueue
        // shows its member panel. An empty slot shows an Add button between two 100-size spacers.
        for (int i2 = 0; i2 < 6; i2++) {
            IntKeyMap intKeyMap = pokemonConfig.actionQueue;
            if (intKeyMap.hasKey(i2)) {
                String title = TextJoin.concat("Slot ", i2);
                visibilityListener.addTab(buildMemberPanel((PokemonData) intKeyMap.get(i2)), title);
            } else {
                TableWidget2 td = new TableWidget2();
                ActionButton addBtn = new ActionButton("Add " + TextTable.text(0));
                // The Add task gets the slot index, the tab panel and the config, so it can refer
                // to the exact slot it was created for.
                addBtn.addListener(new TaskRunner4(i2, 2, this, visibilityListener, pokemonConfig));
                Widget widget = new Widget();
                Cell2 cell = td.model.add(widget);
                cell.setSize(100.0f);
                td.currentLayout();
                td.layoutCell(addBtn);
                td.currentLayout();
                cell = td.model.add(new Widget());
                cell.setSize(100.0f);
                visibilityListener.addTab(td, "Slot " + i2);
            }
        }
        TableWidget listWidget = new TableWidget();
        RecordTableModel entryListModel = new RecordTableModel();
        listWidget.setModel(entryListModel);
        // Fills entryListModel from pokemonList, calling the consumer once per element. An empty
        // list leaves the table empty.
        pokemonConfig.pokemonList.stream().forEach(new ActionConsumer(9, entryListModel));
        SelectionModel selectionModel = new SelectionModel();
        listWidget.setSelection(new SelectionController(selectionModel));
        listWidget.refresh();
        ActionButton btn21 = new ActionButton("Skill");
        // Skill, Swap, Item, End and "-" all share one selection model, list model, panel, list
        // widget and config. Skill, Swap and Item use OpenPanelTask with modes 0, 1 and 2. End and
        // "-" use ListActionTask with modes 0 and 1.
        SelectionModel selectionModel2 = selectionModel;
        RecordTableModel tableModel = entryListModel;
        TableWidget2 tableWidget22 = tableWidget2;
        TableWidget tableWidget3 = listWidget;
        PokemonConfig pokemonConfig2 = pokemonConfig;
        btn21.addListener(new OpenPanelTask(this, selectionModel2, tableModel, tableWidget22, tableWidget3, pokemonConfig2, 0));
        ActionButton btn22 = new ActionButton("Swap");
        btn22.addListener(new OpenPanelTask(this, selectionModel2, tableModel, tableWidget22, tableWidget3, pokemonConfig2, 1));
        ActionButton btn23 = new ActionButton("Item");
        btn23.addListener(new OpenPanelTask(this, selectionModel2, tableModel, tableWidget22, tableWidget3, pokemonConfig2, 2));
        ActionButton btn3 = new ActionButton("End");
        btn3.addListener(new ListActionTask(selectionModel2, tableModel, tableWidget22, tableWidget3, pokemonConfig2, 0));
        ActionButton btn4 = new ActionButton("-");
        btn4.addListener(new ListActionTask(selectionModel2, tableModel, tableWidget22, tableWidget3, pokemonConfig2, 1));
        // The tabs grow horizontally. The list and button bar follow in their own rows.
        Cell2 weight = layout.add(visibilityListener);
        weight.growX();
        tableWidget2.currentLayout();
        tableWidget22.layoutCell(tableWidget3);
        tableWidget2.currentLayout();
        TableWidget2 td2 = new TableWidget2();
        FlexLayout okLayout = td2.model;
        okLayout.add(btn21).layout.add(btn22).layout.add(btn23).layout.add(btn3).addNext(btn4);
        tableWidget22.layoutCell(td2);
        tableWidget2.currentLayout();
        Widget widget2 = new Widget();
        Cell2 cell4 = layout.add(widget2);
        cell4.setSize(25.0f);
        return tableWidget2;
    }
}
