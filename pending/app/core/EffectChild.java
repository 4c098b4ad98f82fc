package app.core;

public class EffectChild {
    public WindowAction onSelect;
}
