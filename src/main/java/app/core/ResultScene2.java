/*
 * Builds and plays a scripted battle animation for one unit. The script runs in order: a color
 * tint rises from 0 to 0.1875, two pairs of spawn and strike actions play on targets 1 and 3,
 * effect 280 plays with two controller copies (the second set up through
 * DuelUtils.configureAnimation with 0.88), then a position move and the tint fading back to 0.
 * After the groups are closed, the builder becomes currentAction and the scene context's root is
 * appended. The context then plays the whole script.
 */
package app.core;

public final class ResultScene2 extends Scene
{
    @Override
    public Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildColorAction(4, 0.0f, 0.1875f, 0.05f, 0));
        builder.add(this.buildSpawnAction((byte)2, (short) 1417, 1, 14, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short) 1376, 1, 14, 1333.3334f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(1, 1, 800.0f, 480.0f));
        builder.add(this.buildSpawnAction((byte)2, (short) 1418, 3, 14, 0.0f, 0.859375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short) 1376, 3, 14, 1333.3334f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(3, 1, 800.0f, 480.0f));
        builder.setEffect(this.playEffect(280));
        builder.add(this.addControllerCopy(-1, 280, 0, 0, 8, 0.4f));
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 280, 1, 0, 8, 0.4f), 0.88f);
        builder.add(this.buildPositionAction(0.8f, 0.0f));
        builder.add(this.buildColorAction(4, 0.1875f, 0.0f, 0.05f, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        final SceneBuilder21 currentAction = builder;
        // currentAction is assigned before play, so the scene refers to the same builder that is
        // being played.
        this.currentAction = currentAction;
        final SceneContext context = this.context;
        currentAction.add(context.root);
        context.play(this.currentAction);
        return this;
    }
    
    public ResultScene2(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
