/*
 * Exposes one entry of a SettingsPage's values array as a slider value from 0 to the colour-space
 * scale for that index. Setting it stores the value, calls runAll and refreshes the page.
 */
package app.core;

public final class SliderParameter extends LabeledValue {

    public final SettingsPage owner;
    public final int index;

    public SliderParameter(int index, SettingsPage owner) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void setAmount(float ratio) {
        this.owner.values[this.index] = ratio;
        this.runAll();
        this.owner.refresh(true);
    }

    @Override
    public float getAmount() {
        return this.owner.values[this.index];
    }

    @Override
    public float getMinimum() {
        return 0.0F;
    }

    @Override
    public float getMaximum() {
        return this.owner.colorSpace.getScale(this.index);
    }

}
