package app.core;

/**
 * What the admin item and unit menus do with the number typed into their prompt (DispatchTask24):
 * kind 26 creates that many of the item for the player's character, as the menu's direct
 * "//createitem" command does with 1. Kind 27 is the unit level prompt; the code names no command
 * for it, so the level typed is not sent.
 */
public final class AdminPromptListener implements StringListener {
    public final int kind;
    public final Object target;

    public AdminPromptListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(String text) {
        switch (this.kind) {
            case 26: {
                GameItem item = (GameItem) this.target;
                AppState.licenseState.sendChat("//createitem " + AppState.licenseState.character.owner + " "
                        + ((int) item.itemId) + " " + text.trim());
                return;
            }
            default:
                return;
        }
    }
}
