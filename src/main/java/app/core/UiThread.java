package app.core;

public class UiThread {
    public static UiThread instance;

    public static UiThread INSTANCE;
}
