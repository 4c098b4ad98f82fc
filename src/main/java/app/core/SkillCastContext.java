package app.core;

/**
 * The form of a team entry that TaskRunnable3 case 10 checks and sends: the entry's rule flags,
 * the lineup and second choices, the members' species choices, the stat toggles with their flag
 * choices, the action it answers and the window it sits in. Nothing makes one yet.
 */
public final class SkillCastContext {
    /** The rules the entry must meet (member count, stat count, which choices are needed). */
    public PlayerStatusFlags flags;
    /** The lineup choice (1-based) and the second choice (1-based). */
    public ChoiceField first;
    public ChoiceField second;
    /** One species choice per member; each indexes species. */
    public ChoiceField[] members;
    /** The species the member choices pick from. */
    public PokemonSpecies[] species;
    /** One toggle per stat, by the stat's index, and each stat's flag choice. */
    public ToggleButtonWidget[] slotStates;
    public ChoiceField[] slotFlags;
    /** The action the entry answers; its motion and phase go with the entry. */
    public GameObject gameObject;
    /** The window the form sits in; its unit panel names the unit. */
    public WidgetBase2 sessionKey;

    /** Closes the form: its window is taken off the screen. */
    public void dispose() {
        WidgetBase2 window = this.sessionKey;
        if (window != null) {
            window.remove();
        }
    }
}
