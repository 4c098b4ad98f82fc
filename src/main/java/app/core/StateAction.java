/*
 * Runs one of five actions on a Registry2 settings form, chosen by an int fixed at construction.
 * Action 0 refreshes which controls are enabled. Action 1 reacts to a new type selection. Action 2
 * rebuilds the choices and reloads from the preset. Action 3 builds RenderSettings from the
 * preset, or from the form, and sends them as a RecordWriter packet. Any other value resets the
 * form. Action 1 uses the form's uniqueItems set and selectedMode to carry the user's choices into
 * and back out of the RESTRICTED type.
 */
package app.core;

import java.util.Objects;
import java.util.stream.Stream;

import java.util.HashSet;

public final class StateAction implements Runnable {
    public final int action;
    public final Registry2 battle;

    public StateAction(Registry2 registry2, int n) {
        this.action = n;
        this.battle = registry2;
    }

    @Override
    public final void run() {
        int n = this.action;
        Registry2 launcherUi = this.battle;
        switch (n) {
            case 0:
                launcherUi.updateEnabledState();
                return;
            case 1: {
                ComboBox typeCombo = launcherUi.typeCombo;
                // With no type selected, nothing happens and refreshFromPreset is not called.
                if (typeCombo.getValue() != null) {
                    Object selected = typeCombo.getValue();
                    MonsterInfo restricted = MonsterInfo.RESTRICTED;
                    HashSet uniqueItems = launcherUi.uniqueItems;
                    ComboBox ruleCombo = launcherUi.ruleCombo;
                    NodeHolder[] rows = launcherUi.pointRows;
                    // Entering RESTRICTED first saves the current rule in selectedMode, then locks
                    // the rule combo to TWO alone. Next it records the checked rows in
                    // uniqueItems. Finally it marks only the rows whose parent is Terrain.ROOT and
                    // disables every row.
                    if (selected == restricted) {
                        launcherUi.selectedMode = (TypeCode4) ruleCombo.getValue();
                        ruleCombo.setEnabled(false);
                        TypeCode4 only;
                        ruleCombo.setItems(new ObservableList(new TypeCode4[]{only = TypeCode4.TWO}));
                        ruleCombo.select(only);
                        uniqueItems.clear();
                        for (int i = 0; i < rows.length; i++) {
                            SettingsRow row = rows[i];
                            if (row.isChecked()) {
                                uniqueItems.add(row);
                            }
                        }
                        for (NodeHolder row : rows) {
                            row.setPrimaryFlag(row.parent == Terrain.ROOT);
                            row.setEnabled(false);
                        }
                    } else {
                        ruleCombo.setEnabled(true);
                        ruleCombo.setItems(new ObservableList(TypeCode4.byCode));
                        TypeCode4 mode = launcherUi.selectedMode;
                        ClientMode clientMode = ClientMode.current;
                        // Restores the saved rule, except that in LIMITED client mode a saved rule
                        // other than TWO becomes NONE. For example, LIMITED with a saved TWO gives
                        // TWO, while any other saved rule gives NONE.
                        ruleCombo.select(clientMode == ClientMode.LIMITED && mode != TypeCode4.TWO ? TypeCode4.NONE : launcherUi.selectedMode);
                        for (int i = 0; i < rows.length; i++) {
                            SettingsRow row = rows[i];
                            // Rows get back the checks remembered on entry. The set is cleared
                            // afterwards, so a later restore finds it empty unless something else
                            // fills it.
                            row.setPrimaryFlag(uniqueItems.contains(row));
                        }
                        uniqueItems.clear();
                        for (int i = 0; i < rows.length; i++) {
                            rows[i].setEnabled(true);
                        }
                    }
                    launcherUi.refreshFromPreset();
                }
                return;
            }
            case 2: {
                launcherUi.rebuildChoices();
                ComboBox typeCombo = launcherUi.typeCombo;
                // The type combo follows the preset only while it is enabled. syncFromPreset runs
                // either way.
                if (typeCombo.isEnabled()) {
                    typeCombo.select(((EpisodeRecord) launcherUi.presetSelector.getValue()).kind);
                }
                launcherUi.syncFromPreset();
                return;
            }
            case 3: {
                launcherUi.reset();
                RenderSettings settings = new RenderSettings();
                EpisodeRecord episodeRecord = (EpisodeRecord) launcherUi.presetSelector.getValue();
                Button3 enabledToggle = launcherUi.enabledToggle;
                // With the enabled toggle set, the preset record itself is read. Otherwise a copy
                // is read.
                EpisodeRecord record = enabledToggle.state.hasPendingWork() ? episodeRecord : episodeRecord.copy();
                ElementType scenarioValue = record.range;
                // Each requireNonNull throws before any packet is sent if a value is missing.
                // handicap is copied without such a check.
                Objects.requireNonNull(scenarioValue);
                settings.range = scenarioValue;
                TypeCode4 settingsValue = record.ruleType;
                Objects.requireNonNull(settingsValue);
                settings.transfer = settingsValue;
                ParticleKind talentValue = record.variant;
                Objects.requireNonNull(talentValue);
                settings.matrix = talentValue;
                MonsterInfo side = record.kind;
                Objects.requireNonNull(side);
                settings.scanType = side;
                settings.layout = record.handicap;
                ClauseKey[] keys = ClauseKey.findAll(record.terrains);
                Objects.requireNonNull(keys);
                settings.tiles = keys;
                byte time = (byte) launcherUi.timeMinutes.value;
                // The value is narrowed to a byte before the range test. Anything outside 0 to 50
                // sends 0. For example, 260 narrows to 4 and passes.
                if (time < 0 || time > 50) {
                    settings.chromaSiting = 0;
                } else {
                    settings.chromaSiting = time;
                }
                boolean enabled = enabledToggle.state.hasPendingWork();
                ComboBox typeCombo = launcherUi.typeCombo;
                // With the toggle set, form values replace the preset's type, rule, variant,
                // handicap and terrain keys. invert and sampleDepth are set only in this branch.
                if (enabled) {
                    settings.invert = launcherUi.modeToggle.state.hasPendingWork();
                    byte duration = (byte) launcherUi.contactDurationParam.value;
                    // Keeps only positive multiples of 15 after narrowing to a byte, so 30 is kept
                    // while 20 and 0 become 0.
                    if (duration < 1 || duration % 15 != 0) {
                        settings.sampleDepth = 0;
                    } else {
                        settings.sampleDepth = duration;
                    }
                    MonsterInfo selectedSide = (MonsterInfo) typeCombo.getValue();
                    Objects.requireNonNull(selectedSide);
                    settings.scanType = selectedSide;
                    TypeCode4 selectedRule = (TypeCode4) launcherUi.ruleCombo.getValue();
                    Objects.requireNonNull(selectedRule);
                    settings.transfer = selectedRule;
                    ParticleKind selectedVariant = (ParticleKind) launcherUi.variantCombo.getValue();
                    Objects.requireNonNull(selectedVariant);
                    settings.matrix = selectedVariant;
                    settings.layout = (Tier8) launcherUi.handicapCombo.getValue();
                    ClauseKey[] selectedKeys = (ClauseKey[]) ViewUtils3.toArrayOf(13, DuelUtils.filterByLevel(17, Stream.of(launcherUi.pointRows)).map(new ExtractorFunction(29)));
                    Objects.requireNonNull(selectedKeys);
                    settings.tiles = selectedKeys;
                } else if (!settings.scanType.custom) {
                    typeCombo.select(episodeRecord.kind);
                }
                GameSession session = AppState.licenseState;
                // The opponent combo must hold an OptionItem. Its byte becomes the packet's
                // typeCode.
                byte code = ((OptionItem) launcherUi.opponentCombo.getValue()).value;
                ClientConnection2 connection = session.connection;
                RecordWriter writer = new RecordWriter();
                writer.title = launcherUi.widgetId;
                writer.typeCode = code;
                writer.metadata = settings;
                connection.sendPacket(writer);
                return;
            }
            default:
                launcherUi.reset();
                return;
        }
    }
}
