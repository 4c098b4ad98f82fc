/*
 * Builds two animation timelines for a battle unit. Each one nests group and sequence calls on a
 * SceneBuilder21 around spawn, strike, colour, fade and controller-copy steps made by the Scene
 * helpers. asSelf and build end the same way: the builder is stored in currentAction, attached to
 * the context's stage and played by the context, and the scene is returned for chaining. Every
 * spawn step receives the owner field.
 */
package app.core;

public final class EffectsScene extends Scene {
    public EffectsScene(BattleUnit u) { super(u); }
    @Override
    public final Scene asSelf() {
        SceneBuilder21 p = SceneBuilder21.create();
        p.beginGroup();
        p.delay(0.6f);
        ConversionUtils.drawPair(p, buildColorAction(2, 0f, 0.625f, 0.075f, 0));
        p.add(buildSpawnAction((byte)2, (short)1497, 1, 14, 0f, 0.8984375f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1480, 2, 14, 0f, 0.78125f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1833.3334f, 0f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1833.3334f, 0f, this.owner));
        p.add(buildStrikeAction(1, 0, 0f, 1920f));
        p.add(buildStrikeAction(2, 0, 0f, 1920f));
        p.add(buildStrikeAction(1, 1, 1120f, 640f));
        p.add(buildStrikeAction(2, 1, 1120f, 640f));
        p.addStep(playEffect(239));
        // Unlike the steps above, the controller copy for effect 239 goes through
        // DuelUtils.configureAnimation with 0.6 instead of a plain add.
        BaseTween ec = addControllerCopy(-1, 239, 0, 9, 8, 0.4f);
        DuelUtils.configureAnimation(p, ec, 0.6f);
        // Six fades share 14 and 0.25 and swap their third and fourth arguments between 0 and
        // 0.8125, giving three round trips that end back at 0. The first is appended through
        // ViewUtils3.appendBlock and the last with a plain add.
        ViewUtils3.appendBlock(p, buildColorFade(14, 0.25f, 0f, 0.8125f, 1023));
        ConversionUtils.drawPair(p, buildColorFade(14, 0.25f, 0.8125f, 0f, 1023));
        ConversionUtils.drawPair(p, buildColorFade(14, 0.25f, 0f, 0.8125f, 1023));
        ConversionUtils.drawPair(p, buildColorFade(14, 0.25f, 0.8125f, 0f, 1023));
        ConversionUtils.drawPair(p, buildColorFade(14, 0.25f, 0f, 0.8125f, 1023));
        p.add(buildColorFade(14, 0.25f, 0.8125f, 0f, 1023));
        p.endGroup();
        p.beginGroup();
        p.endGroup();
        p.beginGroup();
        p.delay(0.6f);
        // Mirrors the opening colour step with 0 and 0.625 swapped, and uses drawPairAndFlush, as
        // the final step of both timelines does.
        ConversionUtils.drawPairAndFlush(p, buildColorAction(2, 0.625f, 0f, 0.075f, 0));
        // Storing the builder in currentAction keeps the running timeline reachable from the scene
        // after this method returns.
        this.currentAction = p;
        SceneContext ctx = this.context;
        p.attachTo(ctx.stage);
        ctx.play(this.currentAction);
        return this;
    }
    @Override
    public final Scene build() {
        SceneBuilder21 p = SceneBuilder21.create();
        p.beginGroup();
        // The icon steps at 0.4 and 0.2 and the loop steps with false and then true frame the
        // effect-240 steps of this first group.
        p.add(buildIconAction(0, 0.4f));
        p.addStep(buildLoopAction(0, false));
        p.add(buildSpawnAction((byte)2, (short)1475, 1, 14, 166.66667f, 0.9375f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1505, 2, 14, 166.66667f, 0.859375f, this.owner));
        p.addStep(playEffect(240));
        p.add(addControllerCopy(-1, 240, 2, 9, 8, 0.5f));
        p.add(addControllerCopy(-1, 240, 1, 9, 8, 0.5f));
        // As in asSelf, one controller copy goes through DuelUtils.configureAnimation, here with
        // 1.2.
        BaseTween ec2 = addControllerCopy(-1, 240, 0, 9, 8, 0.5f);
        DuelUtils.configureAnimation(p, ec2, 1.2f);
        p.addStep(buildLoopAction(0, true));
        p.add(buildIconAction(1, 0.2f));
        p.endGroup();
        p.endGroup();
        // The second wave sits inside a sequence after a 1.8 delay, and its spawns use 16 where
        // the first wave used 14.
        p.beginSequence();
        p.delay(1.8f);
        p.beginGroup();
        p.add(buildSpawnAction((byte)2, (short)1450, 2, 16, 0f, 0.8984375f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1963, 1, 16, 0f, 0.78125f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1376, 2, 16, 1333.3334f, 0f, this.owner));
        p.add(buildSpawnAction((byte)2, (short)1376, 1, 16, 1333.3334f, 0f, this.owner));
        p.add(buildStrikeAction(2, 1, 960f, 320f));
        p.add(addControllerCopy(-1, 240, 3, 11, 8, 0f));
        p.add(addControllerCopy(-1, 240, 4, 11, 8, 0f));
        p.add(addControllerCopy(-1, 240, 5, 11, 8, 0f));
        p.add(buildFadeOutAction(16, 1));
        p.add(buildColorFade(16, 0.75f, 0f, 0.75f, 1023));
        p.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 7));
        p.endGroup();
        p.endGroup();
        p.endGroup();
        p.beginGroup();
        p.add(buildPositionAction(0.4f, 0f));
        p.add(buildFadeOutAction(16, 0));
        // Reverses the 0-to-0.75 fade of the middle group by running 0.75 back to 0, and flushes
        // the builder as the last step.
        ConversionUtils.drawPairAndFlush(p, buildColorFade(16, 0.75f, 0.75f, 0f, 1023));
        this.currentAction = p;
        SceneContext sc = this.context;
        p.attachTo(sc.stage);
        sc.play(this.currentAction);
        return this;
    }
}
