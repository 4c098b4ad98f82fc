/*
 * Builds a SceneBuilder21 for one unit's effect and starts it. A first group pairs a fade with an
 * icon action. A second spawns two models at four times, plays effect 532 with four controller
 * copies and adds scale and move animations. A third fades and positions. The builder then becomes
 * currentAction, receives the context's render settings and is played.
 */
package app.core;

public final class LightningSpell extends Scene {
    public LightningSpell(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.obtain();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildFadeOutAction(16, 1));
        sceneBuilder.append(buildIconAction(1, 0.4f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        // Each fifth-argument value (0, 500, 1000, 1416.67) spawns both 1422 and 1471, so the two
        // models stay paired.
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 0.0f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 0.0f, 0.625f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 500.0f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 500.0f, 0.625f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 1000.0f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 1000.0f, 0.625f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 1416.6666f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1471, 2, 16, 1416.6666f, 0.625f, this.owner));
        sceneBuilder.add(playEffect(532));
        // The copies differ only in their third argument, 0 to 3, and all use the id 532 passed to
        // playEffect above.
        sceneBuilder.append(addControllerCopy(-1, 532, 0, 11, 8, 0.7999878f));
        sceneBuilder.append(addControllerCopy(-1, 532, 1, 11, 8, 0.7999878f));
        sceneBuilder.append(addControllerCopy(-1, 532, 2, 11, 8, 0.7999878f));
        sceneBuilder.append(addControllerCopy(-1, 532, 3, 11, 8, 0.7999878f));
        sceneBuilder.append(buildScaleAnimation(16, 2, 0.032f, 0.064f, -0.30004883f, 0.30004883f, 4));
        sceneBuilder.append(buildMoveAnimation(16, 2, 0.032f, 0.064f, 0.30004883f, 0.0f, 4));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildFadeOutAction(16, 0));
        sceneBuilder.append(buildPositionAction(0.4f, 0.0f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.endGroup();
        // play reads currentAction, so the field is assigned first.
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
