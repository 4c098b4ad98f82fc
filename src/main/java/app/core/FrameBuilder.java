/*
 * Builds and starts one effect sequence for its owner. build assembles a SceneBuilder21 tree of
 * groups holding an icon action, a run of spawn actions, color changes, move animations and
 * controller copies. It then stores the tree as currentAction, adds the context timeline, plays it
 * through the context and returns itself.
 */
package app.core;

public final class FrameBuilder extends SpellParticles {
    public FrameBuilder(BattleUnit owner) {
        super(owner);
    }

    @Override
    public SpellParticles build() {
        SceneBuilder21 root = SceneBuilder21.create();

        root.beginGroup();
        root.add(buildIconAction(0, 0.6f));
        root.endGroup();

        root.beginGroup();
        // The first four spawns pass 14 and the next ten pass 16, the same values the two
        // buildMoveAnimation calls take; the fifth argument rises from spawn to spawn, while the
        // sixth falls within each run.
        root.add(buildSpawnAction((byte)2, (short)1461, 1, 14, 83.333336f,   0.9375f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 14, 250.0f,       0.8984375f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 1, 14, 416.66666f,   0.546875f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 14, 583.3333f,    0.390625f, owner));
        root.add(buildSpawnAction((byte)2, (short)1461, 1, 16, 666.6667f,    0.9375f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 916.6667f,    0.8984375f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 1, 16, 1083.3334f,   0.78125f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 1250.0f,      0.703125f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 1, 16, 1416.6666f,   0.625f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 1583.3334f,   0.546875f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 1, 16, 1750.0f,      0.46875f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 1916.6666f,   0.390625f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 1, 16, 2083.3333f,   0.3125f, owner));
        root.add(buildSpawnAction((byte)2, (short)1454, 2, 16, 2250.0f,      0.234375f, owner));
        // This color action goes from 0 to 0.5, and the one closing the group reverses it from 0.5
        // to 0.
        root.add(buildColorAction(2, 0.0f, 0.5f, 0.075f, 0));
        root.add(buildMoveAnimation(14, 2, 0.0f, 0.032f, 0.19995117f, 0.0f, 30));

        root.setEffect(this.playEffect(550));
        // The controller copies all pass -1 and 550, the same 550 given to playEffect, and their
        // float arguments rise from 0.2 to 2.4.
        DuelUtils.configureAnimation(root, this.addControllerCopy(-1, 550, 0, 9, 8, 0.4f), 0.2f);
        ConversionUtils.drawPairScaled(root, this.addControllerCopy(-1, 550, 2, 9, 8, 0.4f), 0.6f);
        root.add(this.addControllerCopy(-1, 550, 1, 11, 8, 0.4f));
        ConversionUtils.drawPairScaled(root, this.buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.19995117f, 0.0f, 30), 0.8f);
        ConversionUtils.drawPairScaled(root, this.addControllerCopy(-1, 550, 0, 11, 8, 0.4f), 1.0f);
        ConversionUtils.drawPairScaled(root, this.addControllerCopy(-1, 550, 2, 9, 8, 0.4f), 1.4f);
        ConversionUtils.drawPairScaled(root, this.addControllerCopy(-1, 550, 1, 11, 8, 0.4f), 2.4f);
        root.add(buildColorAction(2, 0.5f, 0.0f, 0.075f, 0));

        root.endGroup();
        root.endGroup();
        root.endGroup();

        // A group holding only a 0.6 delay, followed by an empty group.
        root.beginGroup();
        root.delay(0.6f);
        root.endGroup();

        root.beginGroup();
        root.endGroup();

        // The scene is stored before start, because start is given this.currentAction.
        this.currentAction = root;
        SceneContext context = this.context;
        root.add(context.timeline);
        context.play(this.currentAction);
        return this;
    }
}
