package app.core;

public class NumberRange {
    public NumberRange() {
    }

    public NumberRange(int arg0, int arg1, int arg2) {
    }

    public void setValueListener(MailAction arg0) {
    }
}
