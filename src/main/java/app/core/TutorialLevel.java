/*
 * Scene that builds a tutorial animation from spawns, strikes, effect 488 controller copies and
 * color fades. It stores the result as currentAction, attaches it to the scheduler and plays it.
 * The builder comes from ViewUtils3.buildFloatValue rather than SceneBuilder21.create. Its closing
 * steps mirror IntroLevel.
 */
package app.core;

public final class TutorialLevel extends Scene
{
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildSpawnAction((byte)2, (short)1763, 1, 14, 166.66667f, 0.9375f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 320.0f, 1600.0f));
        builder.add(this.buildStrikeAction(1, 1, 1280.0f, 480.0f));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 2833.3333f, 0.0f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1517, 2, 14, 83.333336f, 0.78125f, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 560.0f, 640.0f));
        builder.addEffect(this.playEffect(488));
        // The four copies of effect 488 use indices 0, 2, 1, 3 and alternate the last argument
        // between 1.0 and 0.0.
        builder.add(this.addControllerCopy(-1, 488, 0, 0, 8, 1.0f));
        builder.add(this.addControllerCopy(-1, 488, 2, 0, 8, 0.0f));
        builder.add(this.addControllerCopy(-1, 488, 1, 0, 8, 1.0f));
        builder.add(this.addControllerCopy(-1, 488, 3, 0, 8, 0.0f));
        // This color action from 0 to 0.75 pairs with the one from 0.75 to 0 further down; the
        // fades on 16 and 14 sit between them.
        builder.add(this.buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        builder.add(this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 12684));
        DuelUtils.configureAnimation(builder, this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 12684), 0.4f);
        builder.add(this.buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 13), 1.6f);
        builder.add(this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 12684));
        builder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 12684));
        builder.add(this.buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        // No group is opened in this method before these three calls, so they close groups that
        // are already open on the builder.
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginSequence();
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        // The 0.6 delay follows the final fade-outs of 14 and 16, both of which pass 0.
        builder.delay(0.6f);
        builder.endGroup();
        builder.beginSequence();
        builder.endGroup();
        this.currentAction = builder;
        builder.attach(this.context.scheduler);
        this.context.play(this.currentAction);
        return this;
    }
    
    public TutorialLevel(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
