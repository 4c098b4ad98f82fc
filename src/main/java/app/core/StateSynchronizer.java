/*
 * Reads a screen-mode byte from the buffer and passes the lookup result to
 * EnumChecks.requireKnown. An appearance is read only when the mode is NONE. apply must follow
 * readFields: it either stores that appearance and reloads, or re-enables an open customizer and
 * shows the mode's string.
 */
package app.core;

public final class StateSynchronizer extends AbstractPanel2 {
    public AppearanceSource pendingItem;
    public ScreenMode currentState;

    @Override
    public void readFields() {
        byte protocol = buffer.get();
        this.currentState = (ScreenMode)ScreenMode.BY_CODE.get(protocol);
        EnumChecks.requireKnown(this.currentState, ScreenMode.class, protocol);
        if (this.currentState == ScreenMode.NONE) {
            this.pendingItem = this.readAppearance();
        }
    }

    @Override
    public void apply() {
        GameSession gameSession = (GameSession)this.getSession();
        ScreenMode state = this.currentState;
        AppearanceSource appearance = this.pendingItem;

        // In mode NONE the appearance is stored under its character's key and then the character
        // list is built again (App.reload) once the characters stop coming.
        if (state == ScreenMode.NONE) {
            gameSession.renderer.appearances.put(appearance.data.owner, appearance);
            App session = gameSession.session;
            session.reload(gameSession);
        } else {
            // For any mode other than NONE, nothing happens when no customizer is open.
            AvatarCustomizer customizer = gameSession.session.customizer;
            if (customizer != null) {
                customizer.saveButton.setEnabled(true);
                customizer.nameField.setEnabled(true);
                App.instance.showMessage(Strings2.get(state.value));
            }
        }
    }
    static {
        // Registers the class when it is loaded.
        ClassRegistry.register(StateSynchronizer.class);
    }
}
