/*
 * Builds the signup controls and keeps the chosen combo entry in the session and the client
 * settings. The highest server count decides whether each option checkbox is usable. The combo
 * selection is restored from persisted history parsed once per session. bindAll stores the
 * selection, hands the combo entry, slots and fields to the binder, and refreshes the checkboxes;
 * it runs at the end of construction.
 */
package app.core;

import java.util.List;

/**
 * Signup form with two option checkboxes, a combo box and six slots.
 */
public final class SignupForm {

  public final TextLabel3 endLabel;
  public final ComboBox dropdown;
  public final Sorter binder;
  public final ToggleButtonWidget endCheckbox;

  public final BattleLayout[] slots;
  public final ToggleButtonWidget startCheckbox;
  public final EpisodeType startOption;
  public final TextLabel3 startLabel;
  public final EpisodeType endOption;
  public final ClauseKey[] fields;

  public boolean enabled;
  public boolean locked;

  public SignupForm(Sorter binder, EpisodeType startOption, EpisodeType endOption,
             ClauseKey[] fields, List options) {
    this.startLabel = new TextLabel3("");
    this.endLabel = new TextLabel3("");
    this.slots = new BattleLayout[6];
    this.locked = false;
    this.enabled = false;
    this.binder = binder;
    this.startOption = startOption;
    this.endOption = endOption;
    this.fields = fields;

    GameSession game = AppState.licenseState;
    PlayerLevel counts = game.serverConfig;

    byte[] rawCounts = counts.counts;
    // maxCount starts at 0, so an empty array or only negative counts give 0.
    byte maxCount = 0;

    for (int i = 0; i < rawCounts.length; i ++) {
      byte value = rawCounts[i];

      if (value > maxCount) {
        maxCount = value;
      }
    }

    // Only the end option's required level decides enabled, which refreshCheckboxes later combines
    // with locked.
    enabled = maxCount >= endOption.requiredLevel;
    startCheckbox = new ToggleButtonWidget();
    startCheckbox.setEnabled(startOption.available);
    startCheckbox.setChecked(game.selectionHistory.get(startOption.id) == 1);
    startCheckbox.addListener(new DispatchTask11(
        this,
        10, startOption));

    byte startRequired = startOption.requiredLevel;

    // A level below the requirement unchecks and disables the box; level 9 gets fixed text 5610,
    // any other level gets text 5624 with the number.
    if (maxCount < startRequired) {
      startCheckbox.setChecked(false);
      startCheckbox.setEnabled(false);
      startCheckbox.setTooltip(
          startRequired == 9 ? Strings2.get(
              5610) : Strings2.format(5624,
              Integer.toString(startRequired)));
      ((Widget) startCheckbox).tooltipDelay = 0;
    }

    startLabel.setText3(Strings2.get(7100));
    startLabel.setTag("label-time");
    endCheckbox = new ToggleButtonWidget();
    endCheckbox.setEnabled(endOption.available);
    endCheckbox.setChecked(game.selectionHistory.get(endOption.id) == 1);
    endCheckbox.addListener(new FrameListener(
        this,
        12, endOption));

    if (maxCount < endOption.requiredLevel) {
      endCheckbox.setChecked(false);
      endCheckbox.setEnabled(false);
      endCheckbox.setTooltip(
          endOption.requiredLevel == 9 ? Strings2.get(
              5610) : Strings2.format(5624,
              Integer.toString(endOption.requiredLevel)));
      ((Widget) endCheckbox).tooltipDelay = 0;
    }

    endLabel.setText3(Strings2.get(7101));
    endLabel.setTag("label-time");
    ObservableList comboItems = new ObservableList(options);
    this.dropdown = new ComboBox(comboItems);
    this.dropdown.setTag("signup-combobox");

    // With one option or none the dropdown is disabled.
    if (options.size() <= 1) {
      this.dropdown.setEnabled(false);
    }

    IntIntHashMap comboMap = game.variantRanges;

    // The history string is parsed only once per session; game.started marks it done.
    if (!game.started) {
      if (!ClientSettings.battleBoxHistory.isEmpty()) {
        // Format: alternating key,value pairs, e.g. "3,1,7,0" puts 3→1 and 7→0; empty parts are
        // skipped but still count towards the even/odd position.
        String[] parts = ClientSettings.battleBoxHistory.split(",");
        int key = 0;

        if (parts.length >= 2) {
          for (int i = 0; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
              int p;

              try {
                p = Integer.parseInt(parts[i]);
              } catch (NumberFormatException e) {
                // A non-numeric part clears both the stored history and the map and stops parsing.
                ClientSettings.setBattleBoxHistory(
                    null);
                comboMap.clear();
                break;
              }

              if ((i % 2) == 0) {
                key = p;
              } else {
                comboMap.put(key, p);
              }
            }
          }
        }
      }

      game.started = true;
    }

    int pickedIndex = comboMap.get(this.startOption.variantId);

    // A stored index outside the items falls back to the first entry.
    if (pickedIndex >= 0 && pickedIndex < comboItems.items.size()) {
      this.dropdown.select(pickedIndex);
    } else {
      this.dropdown.select(0);
    }

    this.dropdown.setChangeListener(new DispatchTask10(1, this));

    for (int i = 0; i < slots.length; i++) {
      slots[i] = new BattleLayout();
    }

    // Dropdown and slots stay usable only when both options are gated and at least one box is
    // checked.
    if ((!startOption.gated || !endOption.gated) || (!startCheckbox.state.isChecked() && !endCheckbox.state.isChecked())) {
      this.dropdown.setActive(false);

      for (int i = 0; i < slots.length; i++) {
        slots[i].setActive(false);
      }
    }

    // Runs last because the binder needs the slots created above.
    bindAll();
  }

    public final void refreshCheckboxes() {
      // A checkbox is enabled only if the form is enabled, not locked, and its option is
      // available.
      boolean enabled = this.enabled && !this.locked;

      this.startCheckbox.setEnabled(
          enabled && this.startOption.available);

      this.endCheckbox.setEnabled(
          enabled && this.endOption.available);
  }

  public final void bindAll() {
    final ComboItem selected = this.dropdown != null ? (ComboItem) this.dropdown.getSelected() : null;
    final byte selectedValue = selected != null ? selected.value : 0;
    GameSession game = AppState.licenseState;
    // With no selection, 0 is stored under the start option's variant, and the whole map is then
    // written back to the settings.
    game.variantRanges.put(
        this.startOption.variantId, selectedValue);
    ClientSettings.setBattleBoxHistory(game.variantRanges);
    MonsterInfo info = this.startOption.config.side;

    binder.bind(selected, this.slots,
        this.fields, info);

    refreshCheckboxes();
  }
}
