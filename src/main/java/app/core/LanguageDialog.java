/*
 * A language dialog with a combo box of language display names and one checkbox per language,
 * indexed like Language. syncCheckBoxes forces the selected language's checkbox on and disables
 * it, so it cannot be excluded. applySelection matches the chosen name against Language.ALL
 * ignoring case, falling back to DEFAULT. It stores that language's code and the set of unchecked
 * languages in DateFormats, notifies the license state when either changes, then saves config and
 * dismisses.
 */
package app.core;

import java.util.HashSet;

public final class LanguageDialog extends ViewBase2 {
    public ToggleButtonWidget[] checkBoxes;
    public ComboBox settings;
    public ObservableList languages;
    public boolean dirty;
    public Button3 layout;
    public DialogPart part;

    public final void syncCheckBoxes() {
        // With nothing selected, the checkboxes are left untouched.
        if (this.settings.selection.selectedIndex < 0) {
            return;
        }
        ToggleButtonWidget[] boxes = this.checkBoxes;
        if (boxes == null) {
            return;
        }
        String str = (String) this.languages.items.get(this.settings.selection.selectedIndex);
        Language selected = Language.DEFAULT;
        for (Language origin : Language.ALL) {
            if (origin.displayName.equalsIgnoreCase(str)) {
                selected = origin;
                break;
            }
        }
        // Checkbox position i corresponds to the language whose index is i. Every other box is
        // re-enabled so a previous selection's lock is released.
        for (int i = 0; i < this.checkBoxes.length; i++) {
            if (i == selected.index) {
                if (!boxes[i].state.isChecked()) {
                    this.checkBoxes[i].setChecked(true);
                }
                this.checkBoxes[i].setEnabled(false);
            } else {
                boxes[i].setEnabled(true);
            }
        }
    }

    @Override
    public final void onShow() {
        // initPlatform runs both before layout and again after super.onShow, before the button is
        // positioned.
        AppState.initPlatform();
        layoutContent();
        super.onShow();
        AppState.initPlatform();
        this.layout.prepare();
        // The button is placed at the top right, shifted 68 units left.
        this.layout.place(Alignment2.TOPRIGHT, -68, 0);
    }

    /**
     * When z is false, no selection is applied, but the manual-language flag is still set and the
     * config is still saved.
     */
    public final void applySelection(boolean z) {
        DateFormats.currentLanguageManual = true;
        if (z) {
            Language origin = null;
            if (this.settings.selection.selectedIndex > -1) {
                String str = (String) this.languages.items.get(this.settings.selection.selectedIndex);
                Language[] values = Language.ALL;
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        origin = Language.DEFAULT;
                        break;
                    }
                    Language candidate = values[i];
                    if (candidate.displayName.equalsIgnoreCase(str)) {
                        origin = candidate;
                        break;
                    }
                    i++;
                }
                // The language changes, and listeners are notified, only when its code differs
                // from the current one, ignoring case.
                if (origin != null && !origin.code.equalsIgnoreCase(DateFormats.currentLanguage)) {
                    DateFormats.currentLanguage = origin.code;
                    if (AppState.licenseState != null) {
                        AppState.licenseState.notifyStateChanged();
                    }
                }
            }
            // Unchecked boxes form the ignored-language set.
            HashSet hashSet = new HashSet();
            for (int i2 = 0; i2 < this.checkBoxes.length; i2++) {
                if (!this.checkBoxes[i2].state.isChecked()) {
                    hashSet.add(Language.forIndex((byte) i2, true));
                }
            }
            // Notification happens only when setIgnoredLanguages reports that the set changed.
            if (DateFormats.setIgnoredLanguages(hashSet) && AppState.licenseState != null) {
                AppState.licenseState.notifyStateChanged();
            }
        }
        DateFormats.saveConfig();
        dismiss();
    }
}
