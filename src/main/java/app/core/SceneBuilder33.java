/*
 * Plays a fixed scene that cannot be skipped, since canSkip returns false whatever is passed.
 * build fills a SceneBuilder21 in four groups: an effect followed by a 0.6 delay; a spawn, a
 * controller copy and two opposite color fades; another 0.6 delay; and an empty group. It then
 * stores the builder as currentAction, adds the context target and plays it.
 */
package app.core;

public final class SceneBuilder33 extends Scene {
    public SceneBuilder33(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final boolean canSkip(boolean skip) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.addEffect(this.playEffect(248));
        builder.delay(0.6f);
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(this.buildSpawnAction((byte)2, (short)1550, 1, 14, 166.66667f, 0.9921875f, this.owner));
        builder.addAction(this.addControllerCopy(-1, 248, 1, 9, 8, 0.4f));
        // The rising fade, 0 to 0.625, goes through ConversionUtils.drawPair, while the matching
        // falling fade, 0.625 to 0, is added directly.
        ConversionUtils.drawPair(builder, this.buildColorFade(14, 0.5f, 0.0f, 0.625f, 0));
        builder.addAction(this.buildColorFade(14, 0.5f, 0.625f, 0.0f, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.delay(0.6f);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.target);
        sceneContext.play(this.currentAction);
        return this;
    }
}
