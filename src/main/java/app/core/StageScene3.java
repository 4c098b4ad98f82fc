/*
 * Builds and plays a scripted battle animation for one unit. An icon action runs in its own group
 * first. The main group then applies a fade-out action, a color fade from 0 to 0.75, a scale
 * animation and effect 237 with two controller copies. Three spawn actions follow, then two
 * strikes, the second set up through DuelUtils.configureAnimation with 0.44. The color then fades
 * back to 0. A final group adds another fade-out action and a position action paired through
 * ConversionUtils.drawPair. The builder becomes currentAction, gets the context root appended, and
 * is played.
 */
package app.core;

public final class StageScene3 extends Scene
{
    @Override
    public Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // The fade-out action is given 1 here and 0 in the final group.
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 13302));
        builder.add(this.buildScaleAnimation(14, 3, 0.016f, 0.064f, -0.100097656f, -0.19995117f, 1));
        builder.setEffect(this.playEffect(237));
        builder.add(this.addControllerCopy(-1, 237, 0, 9, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 237, 1, 9, 8, 0.0f));
        builder.add(this.buildSpawnAction((byte)2, (short) 1463, 1, 14, 0.0f, 0.625f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short) 1376, 1, 14, 666.6667f, 0.0f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short) 1456, 2, 14, 0.0f, 0.8984375f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0f, 640.0f));
        DuelUtils.configureAnimation(builder, this.buildStrikeAction(1, 1, 480.0f, 160.0f), 0.44f);
        builder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 13302));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildFadeOutAction(14, 0));
        ConversionUtils.drawPair(builder, this.buildPositionAction(0.4f, 0.0f));
        final SceneBuilder21 currentAction = builder;
        this.currentAction = currentAction;
        final SceneContext context = this.context;
        currentAction.add(context.root);
        context.play(this.currentAction);
        return this;
    }
    
    public StageScene3(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
