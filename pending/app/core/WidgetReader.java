package app.core;

import java.util.function.Consumer;

/**
 * Puts a theme option's value text into the settings screen's editor widget for it; kind picks
 * the widget: 3 a combo box (selects the entry), 4 a toggle ("true" checks it), 5 a colour page,
 * 6 a float field, 7 a whole-number adjuster.
 */
public final class WidgetReader implements Consumer {
    public final int kind;
    public final Object widget;

    public WidgetReader(int kind, Object widget) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final void accept(Object value) {
        String text = (String) value;
        switch (this.kind) {
            case 3:
                ((ComboBox) this.widget).setSelectedItem(text);
                return;
            case 4:
                ((ToggleButtonWidget) this.widget).setChecked("true".equals(text));
                return;
            case 5:
                ((ColorSettingsPage) this.widget).applyColor(com.badlogic.gdx.graphics.Color.valueOf(text));
                return;
            case 6:
                ((EditField) this.widget).setText(text);
                return;
            default:
                ((IntValueAdjuster) this.widget).setValue(Integer.parseInt(text.trim()));
        }
    }
}
