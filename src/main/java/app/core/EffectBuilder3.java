/*
 * Assembles a cutscene in a SceneBuilder21 from fade-out, spawn, strike, effect, controller-copy
 * and move actions. It then stores the cutscene as currentAction, attaches it to the context's
 * stage and plays it. Every spawn action is given this.owner.
 */
package app.core;

public final class EffectBuilder3 extends Scene {

    public EffectBuilder3(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 cutscene = SceneBuilder21.obtain();
        cutscene.beginGroup();
        cutscene.add(buildFadeOutAction(14, 1));
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1411), 1, 14, 0f, 0.9375f, this.owner));
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1376), 1, 14, 1000f, 0f, this.owner));
        cutscene.add(buildStrikeAction(1, 1, 480f, 480f));
        // These four spawns of 1420 differ only in the fifth argument, which rises by about 83.33
        // each time: 333.33, 416.67, 500, 583.33.
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1420), 2, 16, 333.33334f, 0.9375f, this.owner));
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1420), 2, 16, 416.66666f, 0.9375f, this.owner));
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1420), 2, 16, 500f, 0.9375f, this.owner));
        cutscene.add(buildSpawnAction(((byte) 2), ((short) 1420), 2, 16, 583.3333f, 0.9375f, this.owner));
        cutscene.addStep(this.playEffect(296));
        cutscene.add(this.addControllerCopy(-1, 296, 1, 9, 0xB, 0.5f));
        // ConversionUtils receives the builder itself together with a second controller copy,
        // whose arguments swap 1, 9, 0xB for 0, 0xB, 8.
        ConversionUtils.drawPairScaled(cutscene, this.addControllerCopy(-1, 296, 0, 0xB, 8, 0.5f), 0.28f);
        cutscene.add(buildFadeOutAction(16, 1));
        cutscene.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0f, 3));
        cutscene.endGroup();
        cutscene.endGroup();
        cutscene.endGroup();
        cutscene.beginGroup();
        // This group repeats the fade-out for 14 and 16 with 0 as the second argument, where the
        // earlier calls passed 1.
        cutscene.add(buildFadeOutAction(14, 0));
        cutscene.add(buildFadeOutAction(16, 0));
        cutscene.endGroup();
        cutscene.beginGroup();
        cutscene.endGroup();
        // The assignment must come first, because play is handed currentAction rather than the
        // local builder.
        this.currentAction = cutscene;
        SceneContext map = this.context;
        cutscene.attach(map.stage);
        map.play(this.currentAction);
        return this;
    }
}
