package app.core;

public class GapSpec {
    public Object first;

    public Object second;
}
