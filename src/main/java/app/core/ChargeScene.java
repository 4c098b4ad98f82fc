/*
 * Builds the charge effect as grouped timeline actions and starts it playing. Its first group
 * holds an icon, a fade-out, two spawns, effect 0x256 with five controller copies and a move
 * animation; the later groups add a fade and position step, then an empty group.
 */
package app.core;

/**
 * Effect scene assembled from a fixed sequence of builder actions.
 */
public final class ChargeScene extends Scene {

    public ChargeScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public Scene build() {
        SceneBuilder21 b = SceneBuilder21.create();

        b.beginGroup();

        b.add(buildIconAction(1, 0.4f));

        b.add(buildFadeOutAction(14, 1));

        b.add(buildSpawnAction((byte) 2, (short) 1720, 1, 16, 333.33334f, 0.9921875f, owner));
        b.add(buildSpawnAction((byte) 2, (short) 1521, 2, 16, 366.66666f, 0.9921875f, owner));

        b.add(playEffect(0x256));
        b.add(addControllerCopy(-1, 0x256, 0, 0xb, 8, 0.5f));
        b.add(addControllerCopy(-1, 0x256, 1, 0xb, 8, 0.5f));
        b.add(addControllerCopy(-1, 0x256, 2, 0xb, 8, 0.5f));
        b.add(addControllerCopy(-1, 0x256, 3, 0xb, 8, 0.5f));

        // The fifth copy goes through configureAnimation with 0.2f instead of being added directly
        // like the other four.
        DuelUtils.configureAnimation(b, addControllerCopy(-1, 0x256, 4, 0xb, 8, 0.5f), 0.2f);
        b.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0f, 3));
        b.endGroup();
        b.endGroup();
        b.endGroup();

        b.beginGroup();
        b.add(buildFadeOutAction(14, 0));
        b.add(buildPositionAction(0.4f, 0f));
        b.endGroup();

        b.beginGroup();
        b.endGroup();
        // The builder becomes currentAction before it is attached and played, so build returns
        // this scene already running.
        currentAction = b;
        b.attachTo(context.timeline);
        context.play(currentAction);
        return this;
    }
}
