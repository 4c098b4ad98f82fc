/*
 * A tree node for one settings entry, holding a styled title built from the action type's text and
 * suffix and a key binding panel linked back to this node. Both are exposed as a two-widget array,
 * and the children start null until setChildren is called.
 */
package app.core;

public final class LabelSettingsNode {

    public final Widget[] components;
    public final ActionTypes source;
    public final KeyBindingPanel settingsPanel;
    public final TextLabel3 labelSettings;
    public LabelSettingsNode[] children;

    public LabelSettingsNode(final ActionTypes i) {
        this.children = null;

        this.labelSettings = new TextLabel3(Strings2.get(i.labelId) + i.labelSuffix);

        this.labelSettings.setStyleName("label-settings-title");

        // The panel receives this node before source and components are assigned, so those fields
        // would read as null during its construction.
        this.settingsPanel = new KeyBindingPanel(this, i);

        this.source = i;

        this.components = new Widget[] { labelSettings, new SettingsPanelWidget(settingsPanel) };
    }

    public final KeyBindingPanel getSettingsPanel() {
        return this.settingsPanel;
    }

    public final void setChildren(final LabelSettingsNode[] children) {
        this.children = children;
    }

    public final Widget[] getComponents() {
        return this.components;
    }
}
