package app.core;

public class NumberField {
    public void setPrefix(String arg0) {
    }

    public void setEnabled(boolean arg0) {
    }

    public NumberField() {
    }

    public NumberField(NumberRange arg0) {
    }
}
