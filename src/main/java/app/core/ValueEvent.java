package app.core;

public class ValueEvent {
    public ValueEvent() {
    }

    public ValueEvent(String arg0) {
    }
}
