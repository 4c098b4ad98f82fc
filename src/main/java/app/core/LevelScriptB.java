/*
 * Builds and plays a scene action. Its first group starts effect 194 with six controller copies
 * and adds spawns, one strike, fade-outs and a move animation. Its last group passes 0 where the
 * first passed 1 to the fade-outs, then ends with a position action.
 */
package app.core;

public final class LevelScriptB extends Scene {

    public LevelScriptB(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(playEffect(194));
        builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 16, 0.0F, 0.8984375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1166.6666F, 0.0F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 800.0F));
        builder.add(buildSpawnAction((byte) 2, (short) 1704, 1, 16, 1166.6666F, 0.9375F, owner));
        // Copies use part indices 0, 2, 4, 1 and 3 in that order; index 5 follows through
        // DuelUtils.configureAnimation with 0.2F.
        builder.add(addControllerCopy(-1, 194, 0, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 194, 2, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 194, 4, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 194, 1, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 194, 3, 11, 8, 0.5F));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 194, 5, 11, 8, 0.5F), 0.2F);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildMoveAnimation(16, 2, 0.0320F, 0.0160F, 0.30004883F, 0.0F, 12));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        // Same first arguments, 14 and 16, as the fade-outs added with 1 in the first group.
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4F, 0.0F));
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.stage);
        context.play(currentAction);
        return this;
    }
}
