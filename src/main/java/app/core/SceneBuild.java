/*
 * Builds one fixed timeline for the scene's unit: an opening parallel group with an icon, a
 * fade-out, two 1489 spawns, effect 359 with four controller copies, a 1358 spawn and a colour
 * fade up and back, then a second parallel group with a fade-out and the position action. The
 * built tween is stored as currentAction, added to the context's tween manager and played.
 */
package app.core;

/**
 * SceneBuild — scene that builds a fixed timeline for its unit around effect 359.
 */
public final class SceneBuild extends Scene {
    @Override
    public final Scene build() {
        // Create action frame
        SceneBuilder21 actionFrame = SceneBuilder21.create();
        actionFrame.beginParallel();

        actionFrame.push(this.buildIconAction(1, 0.4F));
        actionFrame.push(this.buildFadeOutAction(14, 1));
        actionFrame.push(this.buildSpawnAction((byte)2, (short)1489, 1, 16, 0.0F, 0.859375F, this.owner));
        actionFrame.push(this.buildSpawnAction((byte)2, (short)1489, 2, 16, 500.0F, 0.859375F, this.owner));
        
        actionFrame.add(this.playEffect(359));
        
        // Copies 0 to 2 are pushed unchanged; copy 3 goes through configureAnimation with 1.0
        // instead.
        for (int i = 0; i < 3; i++) {
            actionFrame.push(this.addControllerCopy(-1, 359, i, 11, 8, 0.5F));
        }
        
        DuelUtils.configureAnimation(actionFrame, this.addControllerCopy(-1, 359, 3, 11, 8, 0.5F), 1.0F);
        
        actionFrame.push(this.buildSpawnAction((byte)2, (short)1358, 1, 16, 0.0F, 0.9375F, this.owner));
        // Fades from 0 to 0.75, and the next line fades back from 0.75 to 0, both over 0.5.
        ConversionUtils.drawPairScaled(actionFrame, this.buildColorFade(16, 0.5F, 0.0F, 0.75F, 32767), 1.6F);
        actionFrame.push(this.buildColorFade(16, 0.5F, 0.75F, 0.0F, 32767));

        actionFrame.end();
        actionFrame.end();
        actionFrame.end();
        actionFrame.beginParallel();

        actionFrame.push(this.buildFadeOutAction(14, 0));

        BaseTween positionAction = this.buildPositionAction(0.4F, 0.0F);
        ConversionUtils.drawPairAndFlush(actionFrame, positionAction);

        this.currentAction = actionFrame;
        SceneContext context = this.context;
        actionFrame.addTo(context.tweenManager);
        context.play(this.currentAction);
        return this;
    } 

    public SceneBuild(BattleUnit unit) {
        super(unit);
    }
}
