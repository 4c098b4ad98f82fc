/*
 * Builds and starts a scripted scene for a battle unit. build puts three groups into a
 * SceneBuilder21: an icon action; a main group of spawns, strikes, effect 1007 with three
 * controller copies and two colour fades; and an empty group. The finished builder becomes
 * currentAction, gets the context's root layer and is played. build returns this, so calls can be
 * chained.
 */
package app.core;

public final class DrawableBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildIconAction(1, 0.6f));
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1417, 1, 14, 0.0f, 0.9375f, owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, owner));
        sceneBuilder21.add(buildStrikeAction(1, 0, 0.0f, 1440.0f));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1483, 2, 14, 0.0f, 0.9921875f, owner));
        sceneBuilder21.add(buildStrikeAction(2, 0, 0.0f, 1440.0f));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1358, 1, 14, 1583.3334f, 0.9375f, owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1471, 2, 14, 1583.3334f, 0.46875f, owner));
        sceneBuilder21.setEffect(playEffect(1007));
        sceneBuilder21.add(addControllerCopy(-1, 1007, 0, 11, 9, 0.4f));
        sceneBuilder21.add(addControllerCopy(-1, 1007, 1, 9, 8, 0.4f));
        // The third controller copy goes through DuelUtils.configureAnimation with 0.8 instead of
        // being added directly, and the first fade goes through ViewUtils3.appendBlock.
        DuelUtils.configureAnimation(sceneBuilder21, addControllerCopy(-1, 1007, 2, 9, 8, 0.4f), 0.8f);
        ViewUtils3.appendBlock(sceneBuilder21, buildColorFade(14, 0.25f, 0.0f, 0.75f, Short.MAX_VALUE));
        sceneBuilder21.add(buildColorFade(14, 0.25f, 0.75f, 0.0f, Short.MAX_VALUE));
        sceneBuilder21.add(0.6f);
        sceneBuilder21.endGroup();
        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        this.currentAction = sceneBuilder21;
        SceneContext sceneHost = this.context;
        sceneBuilder21.add(sceneHost.rootLayer);
        sceneHost.play(this.currentAction);
        return this;
    }

    public DrawableBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
