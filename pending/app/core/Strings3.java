package app.core;

public class Strings3 {
    public static BaseChildGroup get(int arg0) {
        return null;
    }
}
