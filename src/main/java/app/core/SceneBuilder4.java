/*
 * Builds a three-group action sequence for the owning battle unit and starts it playing at once.
 * The first group holds a single icon action. The second interleaves color changes, spawned pieces
 * and strikes with an effect, animated controller copies and color fades, and the third group is
 * empty. build stores the sequence as the current action, adds the context camera to it, plays it
 * and returns itself.
 */
package app.core;

public final class SceneBuilder4 extends Scene {
    public SceneBuilder4(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 qiBuilder = SceneBuilder21.create();
        qiBuilder.beginGroup();
        qiBuilder.add(buildIconAction(0, 0.6f));
        qiBuilder.endGroup();
        qiBuilder.beginGroup();
        qiBuilder.add(buildColorAction(4, 0.0f, 0.75f, 0.025f, 0));
        qiBuilder.add(buildSpawnAction((byte) 2, (short) 1455, 1, 16, 0.0f, 0.9375f, owner));
        qiBuilder.add(buildStrikeAction(1, 0, 0.0f, 1600.0f));
        qiBuilder.add(buildSpawnAction((byte) 2, (short) 1455, 2, 16, 166.66667f, 0.703125f, owner));
        qiBuilder.add(buildStrikeAction(2, 0, 0.0f, 1600.0f));
        qiBuilder.add(buildSpawnAction((byte) 2, (short) 1471, 1, 14, 2000.0f, 0.9375f, owner));
        qiBuilder.add(playEffect(303));
        DuelUtils.configureAnimation(qiBuilder, addControllerCopy(-1, 303, 0, 11, 9, 0.4f), 0.8f);
        qiBuilder.add(addControllerCopy(-1, 303, 1, 9, 8, 0.4f));
        ViewUtils3.appendBlock(qiBuilder, buildColorFade(14, 0.25f, 0.0f, 0.75f, 32767));
        ConversionUtils.drawPair(qiBuilder, buildColorFade(14, 0.25f, 0.75f, 0.0f, 32767));
        qiBuilder.add(buildColorAction(4, 0.75f, 0.0f, 0.025f, 0));
        qiBuilder.add(0.6f);
        qiBuilder.endGroup();
        qiBuilder.beginGroup();
        qiBuilder.endGroup();
        this.currentAction = qiBuilder;
        qiBuilder.add(this.context.camera);
        this.context.play(this.currentAction);
        return this;
    }
}
