package app.core;

/**
 * The HUD's window for a list the server sends in parts (GroupRecord): each profile's entries, one
 * line per entry with its label, in the order they came. listId is the list's id.
 */
public final class ProfileListWidget extends BoxLayout {
    public final MainHud hud;
    public final int listId;
    public final ProfileData[] profiles;

    public ProfileListWidget(MainHud hud, int listId, ProfileData[] profiles) {
        super(2);
        this.hud = hud;
        this.listId = listId;
        this.profiles = profiles;
        for (ProfileData profile : profiles) {
            for (ShapeParams entry : profile.entries) {
                addChild(new TextLabel3(entry.label == null ? "" : entry.label));
            }
        }
        pack();
    }
}
