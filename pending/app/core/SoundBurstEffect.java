package app.core;

/**
 * Effect that shows a sprite and plays two sound cues in parallel.
 */
public final class SoundBurstEffect extends Effect {
    @Override
    public final boolean isBlocking(boolean flag) {
        return false;
    }

    @Override
    public final Effect build() {
        TweenChain chain = TweenChain.create();
        chain.push(showSprite(348));
        chain.delay(0.4F);
        chain.beginParallel();
        chain.pushChild(spriteTween(-1, 348, 0, 9, 8, 0.5F));
        chain.pushChild(soundCue((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, target));
        chain.pushChild(soundCue((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.625F, target));
        chain.end();
        timeline = chain;
        EffectStage stage = this.stage;
        chain.start(stage.tweenManager);
        stage.track(timeline);
        return this;
    }

    public SoundBurstEffect(EffectContext context) {
        super(context);
    }
}
