package app.core;

public class MoveDef {
    public Object getPp(boolean arg0) {
        return null;
    }
}
