/*
 * Builds the battle unit's scene as a SceneBuilder21 sequence of tween groups, then plays it
 * through the scene context. An icon action opens the sequence. Next come a batch of spawn
 * actions, an effect, controller copies, a fade-out and a scale animation, and after those a group
 * that moves the unit and hides slot 16. The method returns the scene itself.
 */
package app.core;

public final class BattleStageScreen extends Scene {
    public BattleStageScreen(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();
        BaseTween fade = this.buildIconAction(1, 0.4f);
        builder.addAction(fade);

        builder.endGroup();
        builder.beginGroup();
        // The first two spawns start at 0 and use ids 1476 and 1455 on slots 1 and 2.
        BaseTween slash = buildSpawnAction((byte) 2, (short) 1476, 1, 16, 0.0f, 0.9375f, owner);
        builder.addAction(slash);
        BaseTween slash2 = buildSpawnAction((byte) 2, (short) 1455, 2, 16, 0.0f, 0.703125f, owner);
        builder.addAction(slash2);
        // Eight spawns of id 1475 start at 1000 and step by 1000/12 (about 83.33) up to 1583.33.
        // Their third argument alternates between 1 and 2.
        BaseTween gun = buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.8984375f, owner);
        builder.addAction(gun);
        BaseTween gun2 = buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1083.3334f, 0.8984375f, owner);
        builder.addAction(gun2);
        BaseTween gun3 = buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.8984375f, owner);
        builder.addAction(gun3);
        BaseTween gun4 = buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1250.0f, 0.8984375f, owner);
        builder.addAction(gun4);
        BaseTween gun5 = buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.8984375f, owner);
        builder.addAction(gun5);
        BaseTween gun6 = buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1416.6666f, 0.8984375f, owner);
        builder.addAction(gun6);
        BaseTween gun7 = buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1500.0f, 0.8984375f, owner);
        builder.addAction(gun7);
        BaseTween gun8 = buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1583.3334f, 0.8984375f, owner);
        builder.addAction(gun8);
        // Effect 618 is added with add, not addAction. Its three controller copies target indexes
        // 0, 1 and 2.
        BaseTween hp = this.playEffect(618);
        builder.add(hp);
        BaseTween heal = this.addControllerCopy(-1, 618, 0, 11, 8, 0.5f);
        builder.addAction(heal);
        BaseTween heal2 = this.addControllerCopy(-1, 618, 1, 11, 8, 0.5f);
        builder.addAction(heal2);
        BaseTween heal3 = this.addControllerCopy(-1, 618, 2, 11, 8, 0.5f);
        // The third copy is not added with addAction. It is passed to DuelUtils.configureAnimation
        // together with 1.2.
        DuelUtils.configureAnimation(builder, heal3, 1.2f);
        BaseTween fadeSlot1 = this.buildFadeOutAction(16, 1);
        builder.addAction(fadeSlot1);
        // The scale animation on slot 16 swings between +0.19995117 and -0.19995117, with 7 as its
        // last argument.
        BaseTween shakeL = this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 7);
        builder.addAction(shakeL);

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        BaseTween pos = this.buildPositionAction(0.4f, 0.0f);
        builder.addAction(pos);
        BaseTween hide = this.buildFadeOutAction(16, 0);
        builder.addAction(hide);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        // The builder is stored as currentAction before the render settings are appended and play
        // is called, so play receives the finished sequence.
        this.currentAction = builder;
        SceneContext host = context;
        builder.add(host.renderSettings);
        host.play(this.currentAction);

        return this;
    }
}
