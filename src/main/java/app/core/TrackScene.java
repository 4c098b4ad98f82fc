/*
 * Builds and plays a multi-phase battle animation around effect 628 for its owning unit. build
 * queues an icon action, then a phase of spawns, tints, strikes and repeated controllers. After a
 * reset comes a faster phase of controller copies and spawns, then a closing fade, tint and
 * position group. The builder becomes the current action, gets the context scope and is played.
 */
package app.core;

public final class TrackScene extends Scene {

    public TrackScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildIconAction(0, 0.3F));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        // The first spawn goes through DuelUtils.configureAnimation with a 0.32 factor rather than
        // being added directly.
        DuelUtils.configureAnimation(
            sceneBuilder,
            buildSpawnAction((byte) 2, (short) 1421, 2, 14, 0.0F, 0.9375F, this.owner),
            0.32F
        );
        sceneBuilder.add(buildTintAction(14, 3));
        sceneBuilder.add(playEffect(628));
        // Controllers for effect 628 come in trios with second arguments 3, 4 and 5. The first
        // trio ends in 1200 and the four later trios end in 600.
        sceneBuilder.add(addAdjustedController(628, 3, 9, 11, 0.0F, 1200.0F));
        sceneBuilder.add(addAdjustedController(628, 4, 9, 11, 0.0F, 1200.0F));
        // Each trio's third controller goes through drawPairScaled, with the factor rising by 0.08
        // per trio: 0.4, 0.48, 0.56, 0.64. The fifth trio adds it directly.
        ConversionUtils.drawPairScaled(sceneBuilder, addAdjustedController(628, 5, 9, 11, 0.0F, 1200.0F), 0.4F);
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1407, 1, 16, 0.0F, 0.9375F, this.owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1333.3334F, 0.0F, this.owner));
        sceneBuilder.add(buildStrikeAction(1, 0, 0.0F, 1280.0F));
        sceneBuilder.add(buildStrikeAction(1, 1, 960.0F, 320.0F));
        sceneBuilder.add(addAdjustedController(628, 3, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(addAdjustedController(628, 4, 9, 11, 0.0F, 600.0F));
        ConversionUtils.drawPairScaled(sceneBuilder, addAdjustedController(628, 5, 9, 11, 0.0F, 600.0F), 0.48F);
        sceneBuilder.add(addAdjustedController(628, 3, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(addAdjustedController(628, 4, 9, 11, 0.0F, 600.0F));
        ConversionUtils.drawPairScaled(sceneBuilder, addAdjustedController(628, 5, 9, 11, 0.0F, 600.0F), 0.56F);
        sceneBuilder.add(addAdjustedController(628, 3, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(addAdjustedController(628, 4, 9, 11, 0.0F, 600.0F));
        ConversionUtils.drawPairScaled(sceneBuilder, addAdjustedController(628, 5, 9, 11, 0.0F, 600.0F), 0.64F);
        sceneBuilder.add(addAdjustedController(628, 3, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(addAdjustedController(628, 4, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(addAdjustedController(628, 5, 9, 11, 0.0F, 600.0F));
        sceneBuilder.add(buildIconAction(1, 0.25F));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        // The builder is reset and set to speed 1.44 before the next group opens.
        sceneBuilder.reset();
        sceneBuilder.setSpeed(1.44F);
        sceneBuilder.beginGroup();
        // Copies with second arguments 0, 1 and 2 also come in trios. The third of the second and
        // third trios goes through drawPairScaled at 1.6 and 1.68, continuing the 0.08 step from
        // the 1.52 of the spawn before them.
        sceneBuilder.add(addControllerCopy(-1, 628, 0, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 1, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 2, 11, 8, 0.5F));
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.add(buildScaleAnimation(16, 2, 0.0F, 0.064F, -0.30004883F, 0.30004883F, 6));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1511, 2, 16, 166.66667F, 0.9375F, this.owner));
        ConversionUtils.drawPairScaled(
            sceneBuilder,
            buildSpawnAction((byte) 2, (short) 1762, 1, 16, 166.66667F, 0.9375F, this.owner),
            1.52F
        );
        sceneBuilder.add(addControllerCopy(-1, 628, 0, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 1, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(sceneBuilder, addControllerCopy(-1, 628, 2, 11, 8, 0.5F), 1.6F);
        sceneBuilder.add(addControllerCopy(-1, 628, 0, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 1, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(sceneBuilder, addControllerCopy(-1, 628, 2, 11, 8, 0.5F), 1.68F);
        sceneBuilder.add(addControllerCopy(-1, 628, 0, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 1, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 628, 2, 11, 8, 0.5F));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        // The closing group holds fade-out, tint and position actions, and one empty group follows
        // before the builder is played.
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildTintAction(14, 4));
        sceneBuilder.add(buildPositionAction(0.25F, 0.0F));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.endGroup();
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.scope);
        this.context.play(this.currentAction);
        return this;
    }
}
