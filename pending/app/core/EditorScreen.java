package app.core;

public class EditorScreen {
    public ContentPanel panel;

    public ComboBox eventSelection;

    public ObservableList eventList;

    public ComboBox eventChoice;

    public Object spawnTable;

    public Object spawnX;

    public Object spawnY;

    public BaseChildGroup nameField;

    public Object npcId;

    public static byte[] SPRITES;

    public Object spriteChoice;

    public Object[] facings;

    public Object facingChoice;

    public Object speed;

    public Object delay;

    public ToggleButtonWidget toggleA;

    public ToggleButtonWidget toggleB;

    public ToggleButtonWidget toggleC;

    public Button3 saveButton;

    /** The status conditions the spawned creature gets, as EventRecords, in the order added. */
    public final ObservableList statusEffects = new ObservableList();

    public void reset() {
    }

    public Object addButton;

    public Object removeButton;

    public Object statusSelection;

    public void rebuild() {
    }
}
