package app.core;

public class GroupInfo extends Widget {
    public boolean hasAtLeastTwo() {
        return false;
    }

    public int kind;

    public int shortA;
}
