/*
 * A boolean toggle whose getter and default result both read the enabled field; a change made
 * through setValue runs runAll.
 */
package app.core;

public final class ToggleModel extends ElementBase implements ToggleSource {
    public boolean enabled;

    public ToggleModel(ElementOwner owner, boolean enabled) {
        super(owner);
        this.enabled = enabled;
    }

    @Override
    public void setValue(boolean newValue) {
        // Setting the current value again runs nothing.
        if (enabled != newValue) {
            enabled = newValue;
            runAll();
        }
    }

    @Override
    public boolean defaultResult() {
        return enabled;
    }

    @Override
    public boolean getValue() {
        return enabled;
    }

    public ToggleModel(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }
}
