package app.core;

public class SetFactory {
    public SetFactory() {
    }

    public SetFactory(int arg0) {
    }
}
