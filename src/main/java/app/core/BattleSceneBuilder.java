/*
 * Builds and immediately plays grouped action sequences for a battle unit, one from asSelf and one
 * from build, using the spawn, strike, tint, effect and controller helpers inherited from Scene.
 * Both methods take a SceneBuilder21 from obtain(), fill it through beginGroup, add and endGroup
 * calls, record it as currentAction, append the context anchor as the last item and hand it to
 * context.play. Each returns this scene.
 */
package app.core;

public final class BattleSceneBuilder extends Scene {
    public BattleSceneBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene asSelf() {
        // The first group holds only icon action 0; the next group carries two spawns, two
        // strikes, a tint and effect 0x1ff with its controllers.
        SceneBuilder21 ac = SceneBuilder21.obtain();
        ac.beginGroup();
        {
            ac.add(buildIconAction(0, 0.4f));
            ac.endGroup();
            ac.beginGroup();
            ac.add(buildSpawnAction((byte) 2, (short) 0x57f, 2, 14, 500f, 0.9375f, owner));
            ac.add(buildSpawnAction((byte) 2, (short) 0x560, 2, 14, 1333.3334f, 0f, owner));
            ac.add(buildStrikeAction(2, 0, 0f, 1120.0f));
            ac.add(buildStrikeAction(2, 1, 800.0f, 480.0f));
            ac.add(buildTintAction(14, 3));
            {
                // The effect is set on the builder before the controller copies that use the same
                // id 0x1ff; the first copy goes through DuelUtils.configureAnimation with 0.2f
                // instead of a plain add, and the second is added directly.
                BaseTween te = playEffect(0x1ff);
                ac.setEffect(te);
                BaseTween act = addControllerCopy(-1, 0x1ff, 0, 9, 8, 0.5f);
                DuelUtils.configureAnimation(ac, act, 0.2f);
                act = addControllerCopy(-1, 0x1ff, 1, 9, 8, 0.5f);
                ac.add(act);
            }
            ac.endGroup();
            ac.endGroup();
            ac.endGroup();
            ac.beginGroup();
            {
                ac.add(buildPositionAction(0.4f, 0f));
            }
            ac.endGroup();
            ac.beginGroup();
            ac.endGroup();
        }
        // The anchor is added only after every group is closed, so it is the builder's last item
        // when context.play starts it.
        currentAction = ac;
        ac.add(context.anchor);
        context.play(ac);
        return this;
    }

    @Override
    public final Scene build() {
        // Unlike asSelf, this uses icon action 1, adds a third spawn (0x6a9), drives effect 0x200
        // with three controller copies and a scale animation, and places the tint in a later group
        // of its own.
        SceneBuilder21 ac = SceneBuilder21.obtain();
        ac.beginGroup();
        {
            ac.add(buildIconAction(1, 0.4f));
            ac.endGroup();
            ac.beginGroup();
            ac.add(buildSpawnAction((byte) 2, (short) 0x57f, 2, 16, 0f, 0.9375f, owner));
            ac.add(buildSpawnAction((byte) 2, (short) 0x560, 2, 16, 666.6667f, 0f, owner));
            ac.add(buildSpawnAction((byte) 2, (short) 0x6a9, 1, 16, 500f, 0.9375f, owner));
            ac.add(buildStrikeAction(2, 0, 0f, 480.0f));
            BaseTween te = playEffect(0x200);
            ac.setEffect(te);
            BaseTween act = addControllerCopy(-1, 0x200, 0, 11, 8, 0.25f);
            DuelUtils.configureAnimation(ac, act, 0.4f);
            act = buildScaleAnimation(16, 2, 0f, 0.064f, 0.30004883f, -0.30004883f, 2);
            ac.add(act);
            act = addControllerCopy(-1, 0x200, 1, 11, 8, 0.5f);
            ac.add(act);
            act = addControllerCopy(-1, 0x200, 2, 11, 8, 0.5f);
            ac.add(act);
            ac.add(buildPositionAction(0.4f, 0f));
            ac.endGroup();
            ac.endGroup();
            ac.endGroup();
            ac.beginGroup();
            {
                ac.add(buildTintAction(14, 4));
            }
            ac.endGroup();
            ac.beginGroup();
            ac.endGroup();
        }
        currentAction = ac;
        ac.add(context.anchor);
        context.play(ac);
        return this;
    }
}
