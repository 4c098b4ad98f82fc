package app.core;

public class CharacterIcon {
    public void setVisible(boolean arg0) {
    }

    /** The marker's sprite (the town map sets its size factor); it has no frames: no figure is read for it. */
    public AnimatedSprite sprite = new AnimatedSprite(null);

    public void setAnchorOffset(int arg0, int arg1) {
    }

    public CharacterIcon() {
    }

    public CharacterIcon(int arg0, int arg1, Job2 arg2) {
    }

    public void setPosition(int arg0, int arg1) {
    }
}
