package app.core;

public class GameEvent {
    public GameEvent() {
    }

    public GameEvent(int arg0) {
    }
}
