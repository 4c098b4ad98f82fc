/*
 * Builds and starts a one-shot effect sequence for a battle unit. build() fills a fresh
 * SceneBuilder21 with actions in begin/end groups, and hands some of them to ConversionUtils and
 * DuelUtils helpers instead of add. It then stores the builder as the current action, attaches it
 * to the context's root node, plays it and returns this scene.
 */
package app.core;

public final class BonusEffectScene extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildIconAction(0, 0.4f));
        sceneBuilder21.add(buildFadeOutAction(14, 1));
        sceneBuilder21.add(playEffect(350));
        // This color action goes through ConversionUtils.drawPair instead of add; the second color
        // action below swaps its second and third arguments, 0.0f and 0.75f here and 0.75f and
        // 0.0f there.
        ConversionUtils.drawPair(sceneBuilder21, buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1474, 1, 14, 250.0f, 0.8984375f, this.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1509, 2, 14, 666.6667f, 0.78125f, this.owner));
        sceneBuilder21.add(buildStrikeAction(1, 0, 240.0f, 800.0f));
        sceneBuilder21.add(addControllerCopy(-1, 350, 0, 9, 8, 0.5f));
        DuelUtils.configureAnimation(sceneBuilder21, buildScaleAnimation(14, 2, 0.016f, 0.16f, 0.0f, 0.30004883f, 1), 1.2f);
        sceneBuilder21.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildFadeOutAction(14, 0));
        sceneBuilder21.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // play() receives this.currentAction rather than the local builder, so the field has to
        // hold the builder before that call.
        this.currentAction = sceneBuilder21;
        SceneContext sceneHost = this.context;
        sceneBuilder21.attachTo(sceneHost.rootNode);
        sceneHost.play(this.currentAction);
        return this;
    }

    public BonusEffectScene(BattleUnit sb) {
        super(sb);
    }
}
