/*
 * Builds and starts an effect scene for a battle unit. The first stretch is a color fade with
 * paired spawns and strikes on index 14. The second adds move and scale animations, then spawns on
 * index 16 with plays and controller copies of effect 385. The builder's pause and endGroup calls
 * set the grouping and timing, and the finished action is stored, attached to the context root and
 * played.
 */
package app.core;

public final class EffectSequence extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 scene28 = ViewUtils3.buildFloatValue(0.6f);

        int battlefieldIndex = 14;

        scene28.add(buildColorFade(battlefieldIndex, 0.75f, 0, 0.75f, 31));
        scene28.add(buildSpawnAction((byte) 2, (short) 1463, 1, battlefieldIndex, (float) 0, 127/128f, owner));
        // The cast applies to 1000 before the division, so 1000/6 gives about 166.67 in float
        // rather than the integer 166. Likewise 2000/3 gives about 666.67 and 2500/3 gives about
        // 833.33.
        scene28.add(buildSpawnAction((byte) 2, (short) 1376, 1, battlefieldIndex, (float) 1000/6, 0/128f, owner));
        // 1000 * 4 / 25 evaluates to 160.0, and the later 1000 * 16 / 25 evaluates to 640.0.
        scene28.add(buildStrikeAction(1, 0, 0, (float) 1000 * 4 / 25));
        scene28.add(buildSpawnAction((byte) 2, (short) 1463, 1, battlefieldIndex, (float) 2000 / 3, 127/128f, owner));
        scene28.add(buildSpawnAction((byte) 2, (short) 1376, 1, battlefieldIndex, (float) 2500 / 3, 0/128f, owner));
        scene28.add(buildStrikeAction(1, 0, (float) 1000 * 16 / 25, (float) 1000 * 4 / 25));
        scene28.add(buildSpawnAction((byte) 2, (short) 1440, 0, battlefieldIndex, 0, 110/128f, owner));
        ConversionUtils.drawPair(scene28, buildSpawnAction((byte) 2, (short) 1440, 0, battlefieldIndex, (float) 2000 / 3, 110/128f, owner));

        scene28.add(buildColorFade(battlefieldIndex, 0.75f, 0.75f, 0, 31));
        scene28.pause(0.6f);
        scene28.endGroup();
        scene28.endGroup();

        scene28.add(buildMoveAnimation(battlefieldIndex, 2, 0.016f, 0.032f, 1.0f, 0.5f, 4));
        scene28.add(buildScaleAnimation(battlefieldIndex, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f, 2));

        int w2 = 16;

        scene28.add(buildSpawnAction((byte) 2, (short) 1489, 1, w2, 0, 115/128f, owner));
        scene28.add(buildSpawnAction((byte) 2, (short) 1489, 2, w2, (float) 1000 / 6, 115/128f, owner));
        scene28.add(buildSpawnAction((byte) 2, (short) 1482, 1, w2, (float) 1000 / 6, 0.9375f, owner));
        scene28.add(playEffect(385));
        scene28.add(addControllerCopy(-1, 385, 0, 11, 8, 0.4f));
        scene28.add(addControllerCopy(-1, 385, 1, 11, 8, 0.4f));
        scene28.add(buildScaleAnimation(w2, 2, 0.032f, 0.064f, -0.19995117f, 0.19995117f, 1));

        scene28.endGroup();
        scene28.endGroup();
        scene28.pause(0.6f);
        scene28.endGroup();
        scene28.endGroup();
        scene28.endGroup();
        this.currentAction = scene28;
        SceneContext sceneContext = this.context;
        scene28.attach(sceneContext.root);
        sceneContext.play(this.currentAction);
        return this;
    }

    public EffectSequence(BattleUnit unit) {
        super(unit);
    }

}
