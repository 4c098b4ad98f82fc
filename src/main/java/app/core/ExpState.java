package app.core;

public class ExpState {
    public Object level;

    public Object exp;
}
