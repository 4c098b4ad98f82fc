package app.core;

public class CharacterIcon {
    public void setVisible(boolean arg0) {
    }

    public AnimatedSprite sprite;

    public void setAnchorOffset(int arg0, int arg1) {
    }

    public CharacterIcon() {
    }

    public CharacterIcon(int arg0, int arg1, Job2 arg2) {
    }

    public void setPosition(int arg0, int arg1) {
    }
}
