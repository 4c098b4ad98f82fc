/*
 * Builds and starts one battle animation for the unit passed in. build lays out a timed sequence
 * of spawn, icon, fade, effect, scale and position actions on a SceneBuilder21, closing each group
 * with endGroup. It then stores the sequence, adds the context's renderer and plays it through the
 * scene context.
 */
package app.core;

public final class SequenceBuilder2 extends Scene {

    public SequenceBuilder2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 zy = ViewUtils3.buildFloatValue(0.6f);
        DuelUtils.configureAnimation(zy, buildSpawnAction((byte) 2, (short) 1444, 1, 14, 0.0f, 0.9921875f, owner), 0.04f);
        zy.add(buildIconAction(1, 0.4f));
        zy.addPause();
        zy.addPause();
        zy.addStop();
        zy.add(0.08f);
        zy.endGroup();
        zy.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9921875f, owner));
        zy.add(buildSpawnAction((byte) 2, (short) 1434, 2, 16, 333.33334f, 0.78125f, owner));
        zy.add(buildFadeOutAction(16, 1));
        zy.add(playEffect(674));
        zy.add(addControllerCopy(-1, 674, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(zy, addControllerCopy(-1, 674, 1, 11, 8, 0.5f), 0.24f);
        zy.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.39990234f, -0.39990234f, 4));
        zy.addPause();
        zy.addPause();
        zy.addPause();
        zy.endGroup();
        zy.add(buildPositionAction(0.4f, 0.0f));
        zy.add(buildFadeOutAction(16, 0));
        zy.addPause();
        zy.endGroup();
        zy.addPause();
        // currentAction must be set before play is called, because play is handed that field.
        this.currentAction = zy;
        SceneContext context = this.context;
        zy.add(context.renderer);
        context.play(this.currentAction);
        return this;
    }
}
