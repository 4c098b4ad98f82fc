package app.core;

public class CharacterSlotButton {
    public void setAction(DeferredActionTask arg0) {
    }

    public CharacterSlotButton() {
    }

    public CharacterSlotButton(AppearanceSource arg0) {
    }
}
