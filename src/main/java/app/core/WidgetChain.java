/*
 * Widget with an empty name whose only child is a ToggleButtonWidget named treeButton, created and
 * attached in the constructor. It reports its type as widgetchain.
 */
package app.core;

public final class WidgetChain extends Widget {
    public Widget parentWidget;
    public final ToggleButtonWidget treeButton;

    public WidgetChain() {
        setName("");
        ToggleButtonWidget toggleButtonWidget = new ToggleButtonWidget();
        this.treeButton = toggleButtonWidget;
        toggleButtonWidget.setName("treeButton");
        addChild(this.treeButton);
    }

    @Override
    public final String getWidgetType() {
        return "widgetchain";
    }
}
