package app.core;

public class UiHelper {
    public static void appendLocalized(int arg0, StringBuilder arg1, String arg2) {
    }

    public static BaseChildGroup newVerticalGroup(Widget arg0, Background arg1) {
        return null;
    }

    public static BaseChildGroup newHorizontalGroup(Widget arg0, Background arg1) {
        return null;
    }
}
