package app.core;

public class MoveRegistry {
    public static Object getInstance() {
        return null;
    }
}
