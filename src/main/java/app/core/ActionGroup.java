package app.core;

/**
 * Runs when a hall of fame actor's outline fade ends: the outline is cleared, so nothing of it
 * stays drawn.
 */
public final class ActionGroup implements Action2 {
    public final Sprite3D actor;

    public ActionGroup(Sprite3D actor) {
        this.actor = actor;
    }

    @Override
    public void invoke() {
        this.actor.setOutlineColor(0.0F, 0.0F, 0.0F, 0.0F);
    }
}
