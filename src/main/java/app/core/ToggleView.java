package app.core;

public class ToggleView extends Widget {
    /** The GM panel the view is shown in. */
    public MainScene owner;

    public ToggleView() {
    }

    /** The GM menu, shown in the GM panel while its menu button is checked. */
    public ToggleView(MainScene owner) {
        this.owner = owner;
    }

    public void configure(Button3 arg0, String arg1, String[] arg2, ItemLevel[] arg3, String[][] arg4) {
    }

    public static String[] labels;

    /** The choice lists the GM warn form passes, for its first and second fields (a form's MAX-level fields pick from them); nothing fills them yet. */
    public static String[] primaryChoices = new String[0];
    public static String[] secondaryChoices = new String[0];

    public static MarkerInterface defaultStyle;

    public static Object defaultLayout;

    public static Object defaultFlags;

    /** The widgets the view has shown and not yet taken back. */
    public final java.util.ArrayList<Widget> activeWidgets = new java.util.ArrayList<>();

    /** The forms the view has open, by the widget that opened each; CallbackTask3 hands them to the panel and clears it. Nothing fills it yet. */
    public final java.util.HashMap<Widget, FormDialog> listeners = new java.util.HashMap<>();

    /** The GM panel's news table (the shared pool of entries) this view shows; EngineConfig reloads it as entries come. */
    public SharedPoolAsset sharedPool;

    public void show(Button3 arg0, String arg1, Object arg2, Object arg3, Object arg4) {
    }
}
