package app.core;

/**
 * A slot of the character select screen: a button for one of the account's characters.
 */
public class CharacterSlotButton extends Button3 {
    /** The character the slot shows; null for an empty slot. */
    public final AppearanceSource appearance;

    public CharacterSlotButton() {
        this(null);
    }

    /** The slot shows the character's name. */
    public CharacterSlotButton(AppearanceSource appearance) {
        super(appearance != null ? appearance.data.dataName : null);
        this.appearance = appearance;
    }
}
