/*
 * Builds a scene for its owner unit that plays effect 348, waits 0.4 seconds, and then runs three
 * actions in parallel: a controller copy of effect 348 and two spawn actions. The chain is started
 * on the context's tween manager and handed to the stage to play. canSkip returns false whatever
 * its flag is, so the scene cannot be skipped.
 */
package app.core;

/**
 * Effect that shows a sprite and plays two sound cues in parallel.
 */
public final class SoundBurstEffect extends Scene {
    @Override
    public final boolean canSkip(boolean flag) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 chain = SceneBuilder21.create();
        chain.push(playEffect(348));
        chain.delay(0.4F);
        chain.beginParallel();
        chain.push(addControllerCopy(-1, 348, 0, 9, 8, 0.5F));
        chain.push(buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, owner));
        chain.push(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.625F, owner));
        chain.end();
        // currentAction must be assigned before stage.play, because play receives the chain
        // through this field.
        currentAction = chain;
        SceneContext stage = this.context;
        chain.start(stage.tweenManager);
        stage.play(currentAction);
        return this;
    }

    public SoundBurstEffect(BattleUnit owner) {
        super(owner);
    }
}
