package app.core;

public class EditorScreen {
    public ContentPanel panel;

    public ComboBox eventSelection;

    public ObservableList eventList;

    public ComboBox eventChoice;

    /** Each event choice's list of spawn selectors, by the choice's id. */
    public final ByteObjectMap spawnTable = new ByteObjectMap();

    public NumberField spawnX;

    public NumberField spawnY;

    public BaseChildGroup nameField;

    public NumberField npcId;

    public static byte[] SPRITES;

    public ComboBox spriteChoice;

    public Object[] facings;

    public ComboBox facingChoice;

    public NumberField speed;

    public NumberField delay;

    public ToggleButtonWidget toggleA;

    public ToggleButtonWidget toggleB;

    public ToggleButtonWidget toggleC;

    public Button3 saveButton;

    /** The status conditions the spawned creature gets, as EventRecords, in the order added. */
    public final ObservableList statusEffects = new ObservableList();

    public void reset() {
    }

    public Button3 addButton;

    public Button3 removeButton;

    public ComboBox statusSelection;

    public void rebuild() {
    }

    /** The preset's own fields: sprite and base id numbers, range, behaviour, script and flags. */
    public NumberField spriteField;

    public NumberField rangeField;

    public NumberField flagsField;

    public ComboBox behaviorBox;

    /** The behaviours behaviorBox offers, in its order. */
    public Object[] behaviors;

    public EditField scriptField;

    /** Writes the presets to the presets file. */
    public final JsonMapper serializer = new JsonMapper();
}
