package app.core;

/**
 * Menu entry that shows a check box bound to a toggle model, so ticking it in the menu sets the
 * model the caller reads later.
 */
public final class ToggleMenuItem extends ActionItem {
    public final ToggleSource model;

    public ToggleMenuItem(String label, ToggleSource model) {
        super(label);
        this.model = model;
    }

    @Override
    public final Widget createItem(MenuManager manager, int index) {
        ToggleButtonWidget toggle = new ToggleButtonWidget(this.model);
        applyLabel(toggle, this.label);
        return toggle;
    }
}
