/*
 * One option in a RadioGroup, selected only while the group's selected field refers to it. Setting
 * true asks the group to select it, while setting false does nothing, so an option is deselected
 * only when another is chosen. The constructor builds a ControlWidget with an animated toggle
 * sprite at offset (14, 1).
 */
package app.core;

public final class RadioOption extends ElementBase implements ToggleSource {
    public final RadioGroup group;
    public Widget checkBox;
    public final ControlWidget panel;

    public RadioOption(RadioGroup group) {
        super(0);
        this.group = group;
        ControlWidget comp = new ControlWidget(this);
        AnimatedSprite sprite = comp.toggle = new AnimatedSprite(comp);
        sprite.setOffset(14, 1);
        this.panel = comp;
    }

    /** Runs the action each time the option becomes the chosen one. */
    public final void setOnSelect(Runnable action) {
        // The selection is tested inside the posted task, not when the action is registered.
        postToBackground(() -> {
            if (getValue()) {
                action.run();
            }
        });
    }

    @Override
    public final boolean getValue() {
        return this.group.selected == this;
    }

    @Override
    public final void setValue(boolean newValue) {
        if(newValue)
            this.group.select(this);
    }

    @Override
    public final void runAll() {
        // When a checkbox is attached it is synced to the current selection before the base
        // runAll.
        if(this.checkBox != null) this.checkBox.setChecked(this.getValue());
        super.runAll();
    }
}
