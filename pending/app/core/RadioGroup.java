package app.core;

public class RadioGroup {
    public Object selected;

    public void select(RadioOption arg0) {
    }
}
