/*
 * Builds and starts a scene's action sequence: a first step with an icon, two spawns, a strike, a
 * fade-out, effect 444 and a controller copy, a second step that fades out and repositions, then
 * an empty step. The finished sequence becomes currentAction, receives the context holder and is
 * played; build returns this scene.
 */
package app.core;

public final class LevelBuilder6 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 compAction = SceneBuilder21.create();
        compAction.begin();
        compAction.add(buildIconAction(0, 0.4f));
        compAction.add(buildSpawnAction((byte) 2, (short) 1713, 1, 14, 0.0f, 0.9375f, owner));
        compAction.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, owner));
        {
            compAction.add(buildStrikeAction(1, 1, 1120.0f, 480.0f));
        }
        compAction.add(buildFadeOutAction(14, 1));
        {
            compAction.setEffect(playEffect(444));
        }
        compAction.add(addControllerCopy(0xFFFFFFFF, 444, 0, 9, 8, 0.5f));
        compAction.end();

        compAction.begin();
        compAction.add(buildFadeOutAction(14, 0));
        {
            compAction.add(buildPositionAction(0.4f, 0.0f));
        }
        compAction.end();

        {
            compAction.begin();
            compAction.end();
        }
        currentAction = compAction;
        currentAction.add(context.holder);
        context.play(currentAction);
        return this;
    }

    /**
     * The owning unit goes to Scene, and build passes it as owner to both spawn actions.
     */
    public LevelBuilder6(BattleUnit owner) {
        super(owner);
    }
}
