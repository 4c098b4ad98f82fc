package app.core;

public class Counter {
    public Object value;
}
