/*
 * Builds a fixed action sequence in a SceneBuilder21, stores it as the scene's currentAction,
 * appends the context layer and plays it through the SceneContext. Steps are added in reset and
 * endBlock sections, with one beginGroup section given speed 0.4, and build returns the scene
 * itself.
 */
package app.core;

public final class Level1Scene extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        BattleUnit pool = owner;
        builder.reset();
        // Colour action 4 goes from 0 to 5/8 here and back from 5/8 to 0 inside the grouped
        // section.
        builder.add(buildColorAction(4, 0.0f, 5f / 8f, 0.075f, 0));
        builder.add(buildIconAction(0, 0.4f));
        builder.endBlock();
        builder.reset();
        // Mirrored near the end by the same fade on 14 from 0.75 back to 0; likewise
        // buildFadeOutAction(16, 1) below is matched later by (16, 0).
        builder.add(buildColorFade(14, 1.0f, 0.0f, 0.75f, 32767));
        builder.addStep(playEffect(363));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1433, 1, 14, 0.0f, 127f / 128f, pool));
        builder.add(addControllerCopy(-1, 363, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 363, 1, 9, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.beginGroup();
        builder.setSpeed(0.4f);
        builder.reset();
        builder.add(buildColorAction(4, 5f / 8f, 0.0f, 0.075f, 0));
        builder.add(buildIconAction(1, 0.25f));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1777, 1, 16, 0.0f, 100f / 128f, pool));
        builder.add(buildStrikeAction(1, 1, 1280.0f, 160.0f));
        builder.add(buildSpawnAction((byte) 0x2, (short) 1376, 1, 16, 1500.0f, 0.0f, pool));
        // Visibility of 16 switched on here is switched off again in the closing section.
        builder.addStep(buildVisibilityAction(16, true));
        builder.add(buildMoveAnimation(16, 2, 0.016f, 0.32f, 1.0f, 2.0f, 1));
        builder.endBlock();
        builder.endBlock();
        builder.endBlock();
        builder.reset();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildColorFade(14, 1.0f, 0.75f, 0.0f, 32767));
        builder.add(buildFadeOutAction(16, 0));
        builder.addStep(buildVisibilityAction(16, false));
        builder.endBlock();
        builder.reset();
        builder.endBlock();
        super.currentAction = builder;
        SceneContext ctx = this.context;
        builder.add(ctx.layer);
        ctx.play(builder);
        return this;
    }
    
    public Level1Scene(BattleUnit unit) {
        super(unit);
    }
}
