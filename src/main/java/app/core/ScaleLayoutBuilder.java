/*
 * Builds and starts a fixed cutscene for one battle unit. build appends three spawn actions and a
 * strike, plays effect 391 with two adjusted controllers, and adds icon, move, color fade, scale
 * and position actions to a SceneBuilder21. It then closes the builder's step and group, attaches
 * the builder to the context timeline and plays it.
 */
package app.core;

public final class ScaleLayoutBuilder extends Scene {

    public ScaleLayoutBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // The same 0.6 value is passed again when the second effect controller is configured.
        SceneBuilder21 method = ViewUtils3.buildFloatValue(0.6F);

        byte sfxId = 2;
        short effectId = 1492;
        int startFrame = 1;
        int endFrame = 14;
        float scaleX = 0.0F;
        float scaleY = 0.78125F;
        // Each spawn call takes a sound id, an effect id, a frame range and two float factors, and
        // is bound to this scene's owner.
        method.add(this.buildSpawnAction(sfxId, effectId, startFrame, endFrame, scaleX, scaleY, this.owner));

        sfxId = 2;
        effectId = 1376;
        startFrame = 1;
        endFrame = 14;
        scaleX = 1333.3334F;
        scaleY = 0.0F;
        method.add(this.buildSpawnAction(sfxId, effectId, startFrame,
                endFrame, scaleX, scaleY, this.owner));

        method.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));

        sfxId = 2;
        effectId = 1491;
        startFrame = 2;
        endFrame = 16;
        scaleX = 1166.6666F;
        scaleY = 0.9375F;
        method.add(this.buildSpawnAction(sfxId, effectId, startFrame,
                endFrame, scaleX, scaleY, this.owner));

        effectId = 391;
        method.add(this.playEffect(effectId));

        method.add(this.addAdjustedController(391, 0, 9, 11, 0.5F, 0.0F));

        // The second controller for effect 391 differs from the first only in its second argument
        // (1 instead of 0). It is added through DuelUtils with 0.6 rather than through method.add.
        DuelUtils.configureAnimation(method, this.addAdjustedController(391, 1, 9, 11, 0.5F, 0.0F), 0.6F);

        method.add(this.buildIconAction(1, 0.4F));

        method.add(this.buildMoveAnimation(16, 2, 0.032F, 0.032F, 0.5F, 0.0F, 4));

        ConversionUtils.drawPairScaled(method, this.buildColorFade(16, 1.0F, 0.0F, 0.75F, 31), 1.2F);
        method.add(this.buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(method, this.buildScaleAnimation(16, 2, 0.048F, 0.032F, -0.100097656F, 0.100097656F, 1));
        method.add(this.buildColorFade(16, 1.0F, 0.75F, 0.0F, 31));
        method.add(this.buildPositionAction(0.4F, 0.0F));

        method.add(this.buildFadeOutAction(16, 0));
        // The closing calls run step, group, step, and all of them come before the builder is
        // attached and played.
        method.endStep();
        method.endGroup();
        method.endStep();

        // currentAction is set before play, which reads the builder from this field rather than
        // from the local.
        this.currentAction = method;
        SceneContext cutscenePlayer = this.context;
        method.attach(cutscenePlayer.timeline);
        cutscenePlayer.play(this.currentAction);
        return this;
    }

}
