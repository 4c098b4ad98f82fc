package app.core;

public class IntValueSource {
    public int getMin() {
        return 0;
    }

    public int getMax() {
        return 0;
    }

    public void setValue(int arg0) {
    }

    public Spacing getValue() {
        return null;
    }

    public int getStepTable() {
        return 0;
    }
}
