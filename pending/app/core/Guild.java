package app.core;

public class Guild {
    public Object getMembers() {
        return null;
    }
}
