package app.core;

public class ToggleView extends Background {
    /** The GM panel the view is shown in. */
    public MainScene owner;

    /** The panel's tools the menu opens (DeferredAction7's ids: 6 only takes the footer off). */
    public static final int[] TOOLS = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /** The menu's entries, one per tool (TOOLS), each shown by its id: the code names none. */
    public Button3[] entries = new Button3[0];

    public ToggleView() {
    }

    /**
     * The GM menu, shown in the GM panel while its menu button is checked: an entry per tool, one
     * under another; the forms it opens go on the panel (container).
     */
    public ToggleView(MainScene owner) {
        this.owner = owner;
        this.container = owner;
        this.entries = new Button3[TOOLS.length];
        for (int i = 0; i < TOOLS.length; i++) {
            this.entries[i] = new Button3(String.valueOf(TOOLS[i]));
            this.entries[i].addListener(new DeferredAction7(owner, TOOLS[i]));
        }
        setHorizontalGroup(createParallelGroup((Object[]) this.entries));
        setVerticalGroup(createSequentialGroup((Object[]) this.entries));
    }

    /**
     * A command's button: opens its form (LabelledAction: the title, the fields' labels, levels and
     * choices) on the panel, kept by the button until the form is sent or the button pressed again.
     */
    public void configure(Button3 arg0, String arg1, String[] arg2, ItemLevel[] arg3, String[][] arg4) {
        FormDialog open = this.listeners.remove(arg0);
        // A form closed by itself (DispatchRunnable2 17) is built again.
        if (open != null && open.parent != null) {
            this.activeWidgets.remove(arg0);
            this.container.removeChild(open);
            return;
        }
        FormDialog form = (FormDialog) new LabelledAction(this, arg1, arg2, arg3, arg4, arg0).apply(null, null);
        this.listeners.put(arg0, form);
        this.activeWidgets.add(arg0);
        this.container.addChild(form);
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

    /** The forms the view has open, by the widget that opened each (configure); CallbackTask3 hands them to the panel and clears it. */
    public final java.util.HashMap<Widget, FormDialog> listeners = new java.util.HashMap<>();

    /** The GM panel's news table (the shared pool of entries) this view shows; EngineConfig reloads it as entries come. */
    public SharedPoolAsset sharedPool;

    /** A command with no fields (DispatchRunnable2 16, with the view's defaults): its form, the title alone. */
    public void show(Button3 arg0, String arg1, Object arg2, Object arg3, Object arg4) {
        configure(arg0, arg1, new String[0], new ItemLevel[0], new String[0][]);
    }
}
