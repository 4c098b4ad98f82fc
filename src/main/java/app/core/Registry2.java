/*
 * Builds and drives a duel confirmation form: a styled panel with a preset selector, time and
 * contact-duration adjusters, an opponent list, toggles, rule, variant, handicap and type combos,
 * a collapsible block of terrain rows, and OK and Cancel buttons. The constructor creates every
 * control, takes defaults from app-wide state, then places each widget in two layout trees that
 * become the panel's horizontal and vertical groups. The selected preset drives the rest:
 * syncFromPreset copies its values in, and refreshFromPreset unlocks everything, then locks what
 * the preset fixes. updateEnabledState ties dependent controls to the enable toggle, and
 * handleInput maps keys onto the two buttons.
 */
package app.core;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public final class Registry2 extends Widget implements DialogListener {
    /**
     * Default entries for presetSelector; the constructor swaps in four option records instead
     * when its level check passes.
     */
    public static final EpisodeRecord[] presets = new EpisodeRecord[]{EpisodeRecord.FIRST, EpisodeRecord.SECOND, EpisodeRecord.THIRD, EpisodeRecord.FOURTH, EpisodeRecord.FIFTH};
    /**
     * Sorts type candidates by an int key from IntExtractor(19) and breaks ties by natural order,
     * so elements that tie must be Comparable or sorting throws ClassCastException.
     */
    public static final Comparator ordering = Comparator.comparingInt(new IntExtractor(19)).thenComparing(Comparator.naturalOrder());
    public TypeCode4 selectedMode = TypeCode4.NONE;
    public final HashSet uniqueItems;
    public final String widgetId;
    public final Background panel;
    public final ComboBox presetSelector;
    public final IntValueAdjuster timeMinutes;
    public final IntValueAdjuster contactDurationParam;
    public final ToggleButtonWidget enabledToggle;
    public final ToggleButtonWidget modeToggle;
    public final ComboBox ruleCombo;
    public final ComboBox variantCombo;
    public final ComboBox handicapCombo;
    public final ComboBox typeCombo;
    public final CollapsibleMenu actionButton;
    /**
     * One row per Terrain.ALL entry, at the same index. Each row's parent is matched against
     * preset terrain lists to set its primary flag.
     */
    public final NodeHolder[] pointRows;
    public final ComboBox opponentCombo;
    public final Button3 okButton;
    public final Button3 cancelButton;
    public final TextLabel3 spinnerLabel;
    public final TextLabel3 durationLabel;
    public final TextLabel3 bonusLabel;
    public final TextLabel3 modeLabel;
    public final TextLabel3 ratedLabel;
    public final TextLabel3 ruleLabel;
    public final TextLabel3 optionsLabel;
    public final TextLabel3 handicapLabel;

    /**
     * Controls must all exist before the calls near the end: rebuildChoices reads presetSelector,
     * and syncFromPreset and updateEnabledState touch nearly every control.
     */
    public Registry2(String id) {
        ParticleKind noVariant = ParticleKind.NONE;
        Tier8 basic = Tier8.BASIC;
        this.uniqueItems = new HashSet();
        this.widgetId = id;
        setStyleClass("duel-confirm-widget");
        this.panel = new Background();
        if (this.panel.layoutDirty) {
            this.panel.layoutDirty = false;
            this.panel.relayout();
        }

        this.panel.setStyleClass("duel-confirm-panel");
        TextLabel3 title = new TextLabel3(Strings2.format(220, id));
        title.setStyleClass("label-title");
        TextLabel3 rulesLabel = new TextLabel3(Strings2.get(221));
        rulesLabel.setStyleClass("label-title");
        this.presetSelector = new ComboBox(new ObservableList(presets));
        ExtractorFunction presetLabelProvider = new ExtractorFunction(28);
        // The one formatter names the chosen entry and the entries of the open list alike.
        this.presetSelector.formatter = presetLabelProvider;
        EntityRegistry levelInfo = AppState.levelInfo;
        // levelInfo may be null. The selector shows the four option records instead of presets
        // only when levelInfo exists, its phase is 10 and its primary resource has kind 1. Index 0
        // is selected in either case, and syncFromPreset and rebuildChoices depend on that because
        // they read fields of the selected item.
        if (levelInfo != null && levelInfo.phase == 10 && levelInfo.findPrimaryResource().getKind() == 1) {
            this.presetSelector.setItems(new ObservableList(new EpisodeRecord[]{EpisodeRecord.OPTION_1, EpisodeRecord.OPTION_2, EpisodeRecord.OPTION_3, EpisodeRecord.OPTION_4}));
        }
        this.presetSelector.setSelectedIndex(0);
        this.spinnerLabel = new TextLabel3(Strings2.get(234));
        this.spinnerLabel.setStyleClass("label-title");
        // The default time comes from the levels of active-window slots, filtered with selector 16
        // and mapped with extractor 18.
        Stream activeLevels = DuelUtils.filterByLevel(16, Stream.of(AppState.licenseState.getWindow(Flags.ACTIVE).getSlots()));
        int[] levels = activeLevels.mapToInt(new IntExtractor(18)).toArray();
        int defaultTime;
        // If any level passes CharTest(13), the default is 50, the adjuster's top. Otherwise the
        // integer average is rounded up to a multiple of five with a floor of five. For example,
        // levels 12, 19 and 23 sum to 54 and average 18; 18 / 5.0 = 3.6, the ceiling is 4, and 4
        // times 5 gives 20. No levels gives an average of 0, which is raised to 5.
        if (IntStream.of(levels).anyMatch(new CharTest(13))) {
            defaultTime = 50;
        } else {
            int average;
            if (levels.length == 0) {
                average = 0;
            } else {
                int sum = 0;
                for (int i = 0; i < levels.length; i++) {
                    sum += levels[i];
                }
                average = sum / levels.length;
            }
            // Round the average up to a multiple of five, at least five.
            defaultTime = (int) (Math.ceil(Math.abs(average / 5.0)) * 5.0);
            if (defaultTime < 5) {
                defaultTime = 5;
            }
        }
        // The range is 0 to 50 in steps of 5, and position 0 shows the emptyKey text instead of a
        // number.
        this.timeMinutes = new IntValueAdjuster(new BoundedIntValue(0, 50, defaultTime));
        this.timeMinutes.step = 5;
        this.timeMinutes.putLabel(0, Strings2.get(MessageKeys.emptyKey));
        this.timeMinutes.setStyleClass("valueadjuster");
        this.timeMinutes.refresh();
        this.bonusLabel = new TextLabel3(Strings2.get(232));
        this.bonusLabel.setStyleClass("label-title");
        this.enabledToggle = new ToggleButtonWidget();
        this.enabledToggle.addListener(new StateAction(this, 0));
        this.durationLabel = new TextLabel3(Strings2.get(223));
        this.durationLabel.setStyleClass("label-title");
        // The range is 0 to 120 in steps of 15, starting at 60.
        this.contactDurationParam = new IntValueAdjuster(new BoundedIntValue(0, 120, 60));
        this.contactDurationParam.step = 15;
        this.contactDurationParam.putLabel(0, Strings2.get(MessageKeys.emptyKey));
        this.contactDurationParam.setStyleClass("valueadjuster");
        // i runs from 0 to 8 and labels every step position 0, 15, ..., 120. Position 0 gets the
        // emptyKey text; each other position gets message 226 formatted with its step value, such
        // as 45 for i = 3.
        for (int i = 0; i <= 8; i++) {
            int step = i * 15;
            this.contactDurationParam.putLabel(step, i == 0 ? Strings2.get(MessageKeys.emptyKey) : Strings2.format(226, String.valueOf(step)));
        }
        this.modeLabel = new TextLabel3(Strings2.get(228));
        this.modeLabel.setStyleClass("label-title");
        this.modeToggle = new ToggleButtonWidget();
        this.ruleLabel = new TextLabel3(Strings2.get(231));
        this.ruleLabel.setStyleClass("label-title");
        this.ruleCombo = new ComboBox(new ObservableList(TypeCode4.byCode));
        // This starting selection, like the variant and handicap ones below, is overwritten by
        // syncFromPreset at the end of the constructor with the preset's values.
        this.ruleCombo.setSelectedItem(TypeCode4.ONE);
        this.optionsLabel = new TextLabel3(Strings2.get(235));
        this.optionsLabel.setStyleClass("label-title");
        // clone gives the list its own shallow copy of ParticleKind.ALL rather than the shared
        // array.
        this.variantCombo = new ComboBox(new ObservableList((ParticleKind[]) ParticleKind.ALL.clone()));
        this.variantCombo.setSelectedItem(ParticleKind.NONE);
        this.handicapLabel = new TextLabel3(Strings2.get(233));
        this.handicapLabel.setStyleClass("label-title");
        this.handicapCombo = new ComboBox(new ObservableList(Tier8.selectable));
        this.handicapCombo.setSelectedItem(Tier8.ADVANCED);
        this.ratedLabel = new TextLabel3(Strings2.get(224));
        this.ratedLabel.setStyleClass("label-title");
        // Starts empty. rebuildChoices fills it before the change listener is attached, so the
        // initial fill reaches no listener.
        this.typeCombo = new ComboBox(new ObservableList());
        rebuildChoices();
        this.typeCombo.addChangeListener(new StateAction(this, 1));
        this.actionButton = new CollapsibleMenu(Strings2.get(225), false);
        // The terrain block starts collapsed.
        this.actionButton.expandedState.setValue(false);
        this.actionButton.headerToggle.model.setSpacing(2.0F);
        this.pointRows = new NodeHolder[Terrain.ALL.length];
        TableWidget2 currentGroup = new TableWidget2();
        // Terrain rows are packed two per table. After each odd index the current table joins the
        // menu, followed by a row break, and a new table starts. A row's initial primary flag is
        // whether its terrain is in Terrain.defaults.
        for (int i = 0; i < Terrain.ALL.length; i++) {
            Terrain terrain = Terrain.ALL[i];
            this.pointRows[i] = new NodeHolder(terrain);
            this.pointRows[i].title = "label-title";
            ((TextLabel2) this.pointRows[i].control).setStyleClass("label-title");
            this.pointRows[i].setPrimaryFlag(BufferChecks.contains(terrain, Terrain.defaults));
            Cell2 flexCell = null;
            // Label cells drop their flags and get padding 4. Other cells fill, and the last one
            // is remembered so that the first row of each pair can end with padding 8.
            for (Widget n : (Widget[]) this.pointRows[i].controls) {
                Cell2 cell = currentGroup.layoutCell(n);
                if (n instanceof TextLabel3) {
                    cell.resetFlags();
                    cell.setPadding(4.0F);
                } else {
                    cell.fill();
                    flexCell = cell;
                }
            }
            if (i % 2 == 1) {
                this.actionButton.headerToggle.model.add(currentGroup);
                this.actionButton.headerToggle.model.row();
                currentGroup = new TableWidget2();
            } else if (flexCell != null) {
                flexCell.setPadding(8.0F);
            }
        }
        TextLabel3 playerLabel = new TextLabel3(Strings2.get(227));
        playerLabel.setStyleClass("label-title");
        List list = new ArrayList();
        // Index 0 is a null choice and is the one selected below. The combo is enabled only when
        // at least one other entry was added.
        list.add(new OptionItem(null));
        ActivityHolder holder = AppState.licenseState.holder;
        // i is cast back to byte after each increment, keeping it in the range of the byte index
        // getOrCreateFormat takes. Only formats whose hasMatch is true become entries.
        for (int i = 0; i < SetDefinition.mapValue(AppState.licenseState.settings.setCount); i++, i = (byte) i) {
            SetDefinition playerState = holder.getOrCreateFormat((byte) i);
            if (playerState.hasMatch()) {
                list.add(new OptionItem(playerState));
            }
        }
        this.opponentCombo = new ComboBox(new ObservableList(list));
        this.opponentCombo.setStyleClass("combobox");
        this.opponentCombo.setSelectedIndex(0);
        this.opponentCombo.setEnabled(list.size() > 1);
        // Attached only after every control that syncFromPreset and refreshFromPreset touch
        // exists, and before the initial sync below.
        this.presetSelector.addChangeListener(new StateAction(this, 2));
        updateEnabledState();
        syncFromPreset();
        this.okButton = new Button3(Strings2.get(122));
        this.okButton.addListener(new StateAction(this, 3));
        this.cancelButton = new Button3(Strings2.get(MessageKeys.cancelText));
        this.cancelButton.addListener(new StateAction(this, 4));
        // columnGroup becomes the panel's horizontal group and rowGroup its vertical one. Both
        // trees hold the same widgets in the same order: title, rules, time, opponent, bonus,
        // rated, duration, rule, options, handicap, mode, terrain menu, buttons. Adding a control
        // therefore means placing it in both trees.
        NodeB columnGroup = DuelUtils.newVerticalGroup(this.panel, this.panel);
        BaseChildGroup actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{title}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{rulesLabel, this.presetSelector}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.spinnerLabel, this.timeMinutes}));
        columnGroup.addGroup(actionRow);
        // The opponent row is built directly and aligns the combo with FILL, matching its
        // counterpart in rowGroup.
        actionRow = new ParallelGroupLayout(this.panel);
        actionRow.addWidget(playerLabel);
        actionRow.addWidgetAligned(Alignment2.FILL, this.opponentCombo);
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.bonusLabel, this.enabledToggle}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.ratedLabel, this.typeCombo}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.durationLabel, this.contactDurationParam}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.ruleLabel, this.ruleCombo}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.optionsLabel, this.variantCombo}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.handicapLabel, this.handicapCombo}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.modeLabel, this.modeToggle}));
        columnGroup.addGroup(actionRow);
        BaseChildGroup rowGroup = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        Background layoutManager = this.panel;
        BaseChildGroup slot1 = new NodeB(layoutManager);
        slot1.addWidget(title);
        rowGroup.addGroup(slot1);
        layoutManager = this.panel;
        BaseChildGroup pairPanel = new NodeB(layoutManager);
        pairPanel.addWidget(rulesLabel);
        pairPanel.addWidget(this.presetSelector);
        rowGroup.addGroup(pairPanel);
        actionRow = DuelUtils.newVerticalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.spinnerLabel, this.timeMinutes}));
        rowGroup.addGroup(actionRow);
        layoutManager = this.panel;
        pairPanel = new NodeB(layoutManager);
        pairPanel.addWidget(playerLabel);
        pairPanel.addWidgetAligned(Alignment2.FILL, this.opponentCombo);
        rowGroup.addGroup(pairPanel);
        actionRow = DuelUtils.newVerticalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.bonusLabel, this.enabledToggle}));
        rowGroup.addGroup(actionRow);
        actionRow = DuelUtils.newVerticalGroup(this.panel, this.panel);
        actionRow.addWidget(this.ratedLabel);
        actionRow.addWidget(this.typeCombo);
        rowGroup.addGroup(actionRow);
        actionRow = DuelUtils.newVerticalGroup(this.panel, this.panel);
        actionRow.addWidget(this.durationLabel);
        actionRow.addWidget(this.contactDurationParam);
        rowGroup.addGroup(actionRow);
        BaseChildGroup ratingSnapshot = DuelUtils.newVerticalGroup(this.panel, this.panel);
        ratingSnapshot.addWidgets((Widget[]) (new Widget[]{this.ruleLabel, this.ruleCombo}));
        rowGroup.addGroup(ratingSnapshot);
        ratingSnapshot = DuelUtils.newVerticalGroup(this.panel, this.panel);
        ratingSnapshot.addWidgets((Widget[]) (new Widget[]{this.optionsLabel, this.variantCombo}));
        rowGroup.addGroup(ratingSnapshot);
        ratingSnapshot = DuelUtils.newVerticalGroup(this.panel, this.panel);
        ratingSnapshot.addWidgets((Widget[]) (new Widget[]{this.handicapLabel, this.handicapCombo}));
        rowGroup.addGroup(ratingSnapshot);
        ratingSnapshot = DuelUtils.newVerticalGroup(this.panel, this.panel);
        ratingSnapshot.addWidgets((Widget[]) (new Widget[]{this.modeLabel, this.modeToggle}));
        rowGroup.addGroup(ratingSnapshot);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidgets((Widget[]) (new Widget[]{this.actionButton}));
        columnGroup.addGroup(actionRow);
        actionRow = DuelUtils.newVerticalGroup(this.panel, this.panel);
        actionRow.addWidget(this.actionButton);
        rowGroup.addGroup(actionRow);
        NodeB textColumn = DuelUtils.newVerticalGroup(this.panel, this.panel);
        // Adds OK and Cancel to textColumn, nests textColumn in columnGroup, then lets columnGroup
        // warn about useless gaps.
        DuelUtils.linkGroups(textColumn, new Widget[]{this.okButton, this.cancelButton}, columnGroup, textColumn);
        actionRow = DuelUtils.newHorizontalGroup(this.panel, this.panel);
        actionRow.addWidget(this.okButton);
        actionRow.addWidget(this.cancelButton);
        rowGroup.addGroup(actionRow);
        this.panel.setHorizontalGroup(columnGroup);
        this.panel.setVerticalGroup(rowGroup);
        addChild(this.panel);
    }

    @Override
    public final void onLayout(DrawContext draw) {
        // Every layout pass requests focus for OK, so the TOGGLE key in handleInput fires OK
        // unless focus has since moved.
        DialogRegistry.requestFocus(this.okButton);
    }

    // --- Form helpers ---

    public final void syncFromPreset() {
        // The selector must have a selected item; a null item fails with NullPointerException when
        // preset.ruleType is read.
        EpisodeRecord preset = (EpisodeRecord) this.presetSelector.getSelectedItem();
        TypeCode4 ruleType = preset.ruleType;
        this.ruleCombo.setSelectedItem(ruleType);
        this.variantCombo.setSelectedItem(preset.variant);
        this.typeCombo.setSelectedItem(preset.kind);
        this.handicapCombo.setSelectedItem(preset.handicap);
        // Each terrain row's primary flag becomes whether its terrain is in the preset's list, so
        // this both checks and unchecks rows.
        for (NodeHolder row : this.pointRows) {
            row.setPrimaryFlag(BufferChecks.contains(row.parent, preset.terrains));
        }
        // refreshFromPreset then decides which of these values stay editable.
        refreshFromPreset();
    }

    public final void refreshFromPreset() {
        // Every control is re-enabled first, so locks left by an earlier preset do not carry over
        // to the new one.
        this.timeMinutes.setEnabled(true);
        this.ruleCombo.setEnabled(true);
        this.variantCombo.setEnabled(true);
        this.typeCombo.setEnabled(true);
        this.handicapCombo.setEnabled(true);
        this.contactDurationParam.setEnabled(true);
        this.modeToggle.setEnabled(true);
        for (NodeHolder row : this.pointRows) {
            row.setEnabled(true);
        }
        EpisodeRecord preset = (EpisodeRecord) this.presetSelector.getSelectedItem();
        // A custom preset fixes everything and disables each control: time 50, contact duration
        // 60, mode off, and the preset's rule, variant, kind, handicap and terrains. This branch
        // does not call resolve.
        if (preset.custom) {
            this.timeMinutes.setValue(50);
            this.timeMinutes.setEnabled(false);
            this.ruleCombo.setSelectedItem(preset.ruleType);
            this.ruleCombo.setEnabled(false);
            this.variantCombo.setSelectedItem(preset.variant);
            this.variantCombo.setEnabled(false);
            this.typeCombo.setSelectedItem(preset.kind);
            this.typeCombo.setEnabled(false);
            this.handicapCombo.setSelectedItem(preset.handicap);
            this.handicapCombo.setEnabled(false);
            this.contactDurationParam.setEnabled(false);
            this.contactDurationParam.setValue(60);
            this.modeToggle.setChecked(false);
            this.modeToggle.setEnabled(false);
            for (NodeHolder row : this.pointRows) {
                row.setPrimaryFlag(BufferChecks.contains(row.parent, preset.terrains));
                row.setEnabled(false);
            }
        } else {
            preset = (EpisodeRecord) this.presetSelector.getSelectedItem();
            // Otherwise the resolved preset locks only the fields it sets. NONE values and an
            // empty terrain list leave their controls editable with their current values. Listed
            // terrains are checked and locked, while unlisted rows keep their flags. The time and
            // contact-duration adjusters are neither set nor locked here.
            preset = preset.resolve();
            TypeCode4 ruleTypeOverride = preset.ruleType;
            if (ruleTypeOverride != TypeCode4.NONE) {
                this.ruleCombo.setSelectedItem(ruleTypeOverride);
                this.ruleCombo.setEnabled(false);
            }
            ParticleKind variantOverride = preset.variant;
            if (variantOverride != ParticleKind.NONE) {
                this.variantCombo.setSelectedItem(variantOverride);
                this.variantCombo.setEnabled(false);
            }
            MonsterInfo sideOverride = preset.kind;
            if (sideOverride != MonsterInfo.NONE) {
                this.typeCombo.setSelectedItem(sideOverride);
                this.typeCombo.setEnabled(false);
            }
            Terrain[] terrains = preset.terrains;
            if (terrains.length > 0) {
                for (NodeHolder row : this.pointRows) {
                    if (BufferChecks.contains(row.parent, terrains)) {
                        row.setPrimaryFlag(true);
                        row.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Refills the type list from MonsterInfo.VALUES, filtered and sorted by ordering. maxComplete is the
     * highest entry in flags.counts.
     */
    public final void rebuildChoices() {
        // maxComplete starts at 0, so negative counts never change it and an empty counts array
        // leaves it at 0.
        PlayerLevel flags = AppState.licenseState.serverConfig;
        boolean hasAccess = false;
        int i = 0;
        byte maxComplete = 0;
        while (true) {
            if (i >= flags.counts.length) {
                break;
            }
            byte complete = flags.counts[i];
            if (complete > maxComplete) {
                maxComplete = complete;
            }
            i++;
        }
        // Candidates are the MonsterInfo.VALUES that pass selectors 18 and 19 and then
        // FilterPredicate5 with maxComplete and 1, sorted by ordering.
        List candidates = (List) DuelUtils.filterByLevel(19, DuelUtils.filterByLevel(18, Stream.of(MonsterInfo.VALUES)))
                .filter(new FilterPredicate5(maxComplete, 1)).sorted(ordering).collect(Collectors.toList());
        // If the combo already holds the same candidates in the same order, the method returns and
        // leaves the items and selection alone. A different size or any unequal element forces a
        // refill.
        boolean unchanged = this.typeCombo.selection.model.count() == candidates.size();
        ComboBox binding = this.typeCombo;
        if (unchanged) {
            for (int index = 0; index < candidates.size(); index++) {
                if (!Objects.equals(candidates.get(index), binding.selection.model.getValue2(index))) {
                    unchanged = false;
                }
            }
            if (unchanged) {
                return;
            }
        }
        this.typeCombo.setItems(new ObservableList(candidates));
        // hasAccess is never set to true here, so the combo is enabled only with more than one
        // item; an empty or one-item list disables it.
        this.typeCombo.setEnabled(binding.selection.model.count() > 1 ? true : hasAccess);
        // After a refill, the selection follows the current preset's kind.
        this.typeCombo.setSelectedItem(((EpisodeRecord) this.presetSelector.getSelectedItem()).kind);
    }

    @Override
    public final void layoutContents() {
        // The panel refreshes before this widget, and then the widget centers itself.
        this.panel.refresh();
        refresh();
        setAlignment(Alignment2.CENTER);
    }


    public final void updateEnabledState() {
        // One toggle state sets the active state of thirteen widgets: the duration, rated, mode,
        // rule, options and handicap labels with their controls, plus the terrain menu. The time
        // adjuster, preset selector, opponent combo, bonus label and the toggle itself are left as
        // they are.
        boolean enabled = this.enabledToggle.state.hasPendingWork();
        this.durationLabel.setActive(enabled);
        this.contactDurationParam.setActive(enabled);
        this.ratedLabel.setActive(enabled);
        this.typeCombo.setActive(enabled);
        this.actionButton.setActive(enabled);
        this.modeLabel.setActive(enabled);
        this.modeToggle.setActive(enabled);
        this.ruleLabel.setActive(enabled);
        this.ruleCombo.setActive(enabled);
        this.optionsLabel.setActive(enabled);
        this.variantCombo.setActive(enabled);
        this.handicapLabel.setActive(enabled);
        this.handicapCombo.setActive(enabled);
    }

    // --- Input routing ---

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // Only presses of an enabled event type are handled. The checks run in order, so a key
        // bound to several actions takes the first match. CONFIRM and CANCEL only move focus to a
        // button. TOGGLE fires whichever button is focused and is consumed even when neither is.
        // FOCUS_CANCEL fires Cancel directly. Anything else goes to the superclass.
        if (InputFlags.isFlagEnabled(event.type) && event.isPressed()) {
            int kcode = event.keyCode;
            if (DateFormats.matchesInput(kcode, ActionTypes.CONFIRM)) {
                DialogRegistry.requestFocus(this.okButton);
                return true;
            }
            if (DateFormats.matchesInput(kcode, ActionTypes.CANCEL)) {
                DialogRegistry.requestFocus(this.cancelButton);
                return true;
            }
            if (DateFormats.matchesInput(kcode, ActionTypes.TOGGLE)) {
                if (this.okButton.isFocused()) {
                    this.okButton.state.notifyListeners();
                    return true;
                } else if (this.cancelButton.isFocused()) {
                    this.cancelButton.state.notifyListeners();
                    return true;
                }
                return true;
            }
            if (DateFormats.matchesInput(kcode, ActionTypes.FOCUS_CANCEL)) {
                this.cancelButton.state.notifyListeners();
                return true;
            }
        }
        return super.handleInput(event);
    }
}
