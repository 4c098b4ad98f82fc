package app.core;

import java.util.function.Supplier;

/**
 * Gives the value text of the settings screen's editor widget for a theme option; kind picks the
 * widget: 0 a combo box (its chosen entry), 1 a toggle ("true" or "false"), 2 a colour page,
 * 3 a float field, 4 a whole-number adjuster, 5 a row of number fields (joined by ","), 6 a text
 * field.
 */
public final class WidgetWriter implements Supplier {
    public final int kind;
    public final Object widget;

    public WidgetWriter(int kind, Object widget) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return String.valueOf(((ComboBox) this.widget).getSelectedItem());
            case 1:
                return String.valueOf(((ToggleButtonWidget) this.widget).state.isChecked());
            case 2:
                return String.valueOf(((ColorSettingsPage) this.widget).currentColor());
            case 3:
            case 6:
                return ((EditField) this.widget).getText();
            case 4:
                return String.valueOf(((IntValueAdjuster) this.widget).value);
            default: {
                EditField[] fields = (EditField[]) this.widget;
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < fields.length; ++i) {
                    if (i > 0) {
                        text.append(',');
                    }
                    text.append(fields[i].getText());
                }
                return text.toString();
            }
        }
    }
}
