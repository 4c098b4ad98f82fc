/*
 * A Button3 backed by a ToggleState that reports the widget type "togglebutton". setChecked
 * forwards to the state, and the text constructor runs the no-argument one before setting the
 * text.
 */
package app.core;

public class ToggleButtonWidget extends Button3 {
    public ToggleButtonWidget() {
        super(new ToggleState());
    }

    public final void setChecked(boolean isChecked) {
        this.state.onStateChanged(isChecked);
    }

    @Override
    public String getWidgetType() {
        return "togglebutton";
    }

    public ToggleButtonWidget(ToggleSource centerPage) {
        super(new ToggleState(centerPage));
    }

    public ToggleButtonWidget(String text) {
        this();
        this.setText2(text);
    }
}
