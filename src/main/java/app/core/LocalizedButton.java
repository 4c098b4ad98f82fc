package app.core;

/**
 * A button whose caption is the text looked up by number (an id with no text shows as its
 * number).
 */
public class LocalizedButton extends Button3 {
    public LocalizedButton() {
    }

    public LocalizedButton(int textId) {
        super(Strings2.get(textId));
    }
}
