package app.core;

public class SteppedSource {
    public static int stepFor(int arg0, Object arg1) {
        return 0;
    }
}
