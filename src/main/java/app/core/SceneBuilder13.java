/*
 * Builds a scripted animation for a battle unit and starts playing it. The first pushed group adds
 * icon, spawn and strike actions, effect 304, a series of identical controllers scaled at rising
 * steps, a controller copy, a fade-out and a scale animation. A second group adds a position
 * action and another fade-out, and a third group is pushed empty. The finished sequence is stored
 * as the current action, attached to the stage and played, and the method returns this scene so
 * calls can be chained.
 */
package app.core;

public final class SceneBuilder13 extends Scene {

    public SceneBuilder13(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 create = SceneBuilder21.create();
        create.push();
        create.add(this.buildIconAction(0, 0.3f));
        create.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.78125f, this.owner));
        create.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0.0f, this.owner));
        create.add(this.buildStrikeAction(2, 1, 800.0f, 480.0f));
        create.setEffect(this.playEffect(304));
        // Nine identical controllers are added, with the last argument rising by 0.04 each time,
        // from 0.04 up to 0.36.
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.04f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.08f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.12f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.16f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.2f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.24f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.28f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.32f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.36f);
        create.add(this.buildIconAction(1, 0.6f));
        create.add(this.buildSpawnAction((byte) 2, (short) 1455, 1, 16, 833.3333f, 0.9921875f, this.owner));
        create.add(this.buildStrikeAction(1, 1, 1440.0f, 480.0f));
        // After the second icon and strike, two more controllers are added at 0.4 and 0.64.
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.4f);
        ConversionUtils.drawPairScaled(create, this.addAdjustedController(304, 0, 9, 11, 0.5f, 1200.0f), 0.64f);
        create.add(this.addControllerCopy(-1, 304, 1, 11, 8, 0.5f));
        create.add(this.buildFadeOutAction(16, 1));
        create.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        create.pop();
        create.pop();
        create.pop();
        create.push();
        create.add(this.buildPositionAction(0.4f, 0.0f));
        create.add(this.buildFadeOutAction(16, 0));
        create.pop();
        create.push();
        create.pop();
        // The field must be set first, because play is handed this.currentAction rather than the
        // local builder.
        this.currentAction = create;
        create.attach(this.context.stage);
        this.context.play(this.currentAction);
        return this;
    }
}
