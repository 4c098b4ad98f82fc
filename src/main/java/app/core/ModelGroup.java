package app.core;

public class ModelGroup {
    public Object entries;
}
