/*
 * Runs one preset action on a combo box of preset names and its backing list. Mode 0 opens a
 * confirm dialog with a preset name field. Mode 1 deletes the selected preset from the list, the
 * combo selection and the stored presets, then saves.
 */
package app.core;

// Deferred preset action: mode 0 prompts the user for a preset name,
// mode 1 acts on the preset selected in the combo box.
public final class PresetTask implements Runnable {

    public final int mode;
    public final PaletteState presenter;
    public final ComboBox item;
    public final ObservableList callback;

    /**
     * Argument order picks the mode: item before callback gives mode 1, the delete action.
     */
    public PresetTask(PaletteState presenter, ComboBox item, ObservableList callback) {
        this.mode = 1;
        this.presenter = presenter;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PaletteState presenter = this.presenter;
                ObservableList callback = this.callback;
                ComboBox item = this.item;

                // Builds a name form, and ActionCallback3 acts on it once the dialog is confirmed.
                TableWidget2 tableWidget = new TableWidget2();
                EditField editField = new EditField(null);
                FlexLayout flexLayout = tableWidget.model;
                Cell2 labelTextItem = flexLayout.createTextItem("Preset Name: ");
                labelTextItem.row();
                flexLayout.add(editField);

                ActionCallback3 loopTask = new ActionCallback3(presenter, editField, callback, item, 6);
                ConfirmDialog8 confirmDialog = new ConfirmDialog8(tableWidget, loopTask, null);
                MapScreen screen = MapScreen.instance;
                screen.show(confirmDialog);
                return;
            }
            default: {
                ComboBox item = this.item;
                // The label and index are read before the list and the selection are changed
                // below.
                String label = (String) item.getValue();
                int selectedIndex = item.selection.selectedIndex;
                ObservableList callback = this.callback;
                callback.removeAt(selectedIndex);
                item.setSelectedIndex(-1);
                OverlayStack paletteFile = PaletteState.presets;
                paletteFile.remove(label);
                // Saves after the removal so the stored presets lose the deleted name.
                PaletteState.save();
                return;
            }
        }
    }

    /**
     * Callback before item gives mode 0, the naming dialog.
     */
    public PresetTask(PaletteState presenter, ObservableList callback, ComboBox item) {
        this.mode = 0;
        this.presenter = presenter;
        this.callback = callback;
        this.item = item;
    }
}
