package app.core;

public class RootItem extends Widget {
    public Object depth;
}
