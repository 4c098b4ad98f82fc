/*
 * Scene that assembles its whole action sequence in build() through a SceneBuilder21, attaches it
 * to the context's layer and starts it playing. The sequence has four parts: a group of spawn,
 * strike, color, loop and effect actions, a 0.44 delay, an empty group and a 1.24 delay. After
 * these comes a group that swaps the color directions, flips the loop flags and adds a position
 * action, then a final empty group.
 */
package app.core;

public final class StageScene2 extends Scene {
    public StageScene2(BattleUnit application) {
        super(application);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginGroup();
        b.add(buildIconAction(0, 0.4f));
        // The spawn actions differ in their third argument (1 or 2), in a value that ranges from
        // 333.33 to 1500 and in a last float; the nine calls are not listed in order of that
        // value.
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 333.33334f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 2, 14, 416.66666f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 500.0f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 2, 14, 583.3333f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 666.6667f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 916.6667f, 0.8984375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1421, 1, 14, 1250.0f, 0.8984375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1445, 2, 14, 750.0f, 0.859375f, owner));
        b.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1500.0f, 0.0f, owner));
        b.add(buildStrikeAction(2, 1, 960.0f, 480.0f));
        b.append(buildRemoveAction(29));
        // Each of the two color actions in a group is wrapped through drawPairScaled with its own
        // scale, 0.32 here and 1.56 in the later group.
        ConversionUtils.drawPairScaled(b, buildColorAction(2, 0.0f, 1.0f, 0.025f, 0), 0.32f);
        b.add(buildColorAction(3, 1.0f, 0.0f, 0.025f, 0));
        b.append(buildLoopAction(0, false));
        b.append(buildLoopAction(1, false));
        b.append(buildLoopAction(2, true));
        b.add(buildSpawnEffectAction(4, 60, 0, 1.28f));
        b.endGroup();
        b.endGroup();
        b.endGroup();
        b.delay(0.44f);
        b.beginGroup();
        b.endGroup();
        b.endGroup();
        b.endGroup();
        b.delay(1.24f);
        b.beginGroup();
        ConversionUtils.drawPairScaled(b, buildColorAction(3, 0.0f, 1.0f, 0.05f, 0), 1.56f);
        b.add(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        b.append(buildLoopAction(0, true));
        b.append(buildLoopAction(1, true));
        b.append(buildLoopAction(2, false));
        b.add(buildPositionAction(0.4f, 0.0f));
        b.endGroup();
        b.endGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        // The builder is stored as currentAction before it is attached, and play receives that
        // field.
        currentAction = b;
        SceneContext h = context;
        b.attach(h.layer);
        h.play(currentAction);
        return this;
    }
}
