package app.core;

public class ToggleView extends Widget {
    public void configure(Button3 arg0, String arg1, String[] arg2, ItemLevel[] arg3, String[][] arg4) {
    }

    public static String[] labels;

    public static MarkerInterface defaultStyle;

    public static Object defaultLayout;

    public static Object defaultFlags;

    public Object activeWidgets;

    public void show(Button3 arg0, String arg1, Object arg2, Object arg3, Object arg4) {
    }
}
