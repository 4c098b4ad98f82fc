package app.core;

public class NameKeyFunction {
    public NameKeyFunction() {
    }

    public NameKeyFunction(int arg0) {
    }
}
