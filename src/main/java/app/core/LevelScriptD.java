/*
 * Builds and plays a scene action. Its first group ramps colour 4 from 0.0 to 0.625, spawns two
 * objects, strikes once and scales. It also starts effects 208 and 664 with controller copies and
 * fades 16. The last group passes 0 to that fade-out and ramps colour 4 back from 0.625 to 0.0.
 */
package app.core;

public final class LevelScriptD extends Scene {

    public LevelScriptD(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4F));
        // Rate 0.075F and 32767 are repeated by the closing ramp, so both directions use the same
        // settings.
        ConversionUtils.drawPair(builder, buildColorAction(4, 0.0F, 0.625F, 0.075F, 32767));
        builder.add(buildSpawnAction((byte) 2, (short) 1467, 1, 14, 0.0F, 0.9375F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 640.0F));
        builder.add(buildSpawnAction((byte) 2, (short) 1589, 2, 14, 0.0F, 0.9921875F, owner));
        builder.add(buildScaleAnimation(14, 2, 0.0F, 0.0320F, 0.100097656F, -0.100097656F, 12));
        builder.add(playEffect(208));
        builder.add(addControllerCopy(-1, 208, 0, 9, 8, 0.5F));
        builder.add(addControllerCopy(-1, 208, 1, 9, 8, 0.5F));
        builder.add(playEffect(664));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 664, 0, 9, 8, 0.5F), 0.8F);
        // The 0.25F here matches the position action that ends the scene.
        builder.add(buildIconAction(1, 0.25F));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.0F, 0.0960F, 0.19995117F, -0.19995117F, 2));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildColorAction(4, 0.625F, 0.0F, 0.075F, 32767));

        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.25F, 0.0F));
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.stage);
        context.play(currentAction);
        return this;
    }

}
