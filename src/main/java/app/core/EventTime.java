package app.core;

public class EventTime {
    public String code;

    public Object epochSeconds;

    public EventTime() {
    }

    public EventTime(byte arg0, byte arg1, int arg2) {
    }
}
