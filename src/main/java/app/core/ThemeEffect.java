/*
 * Builds and starts one scene animation for a battle unit. After an icon group, the builder gets
 * two parallel blocks of a spawn, two strikes and a trailing 1376 spawn, then effect 406 and two
 * controller copies. A 0.8 value, a move and fade-out group, and a fade-out and position group
 * follow. The builder is stored as the current action, attached to the context root and played.
 */
package app.core;

public final class ThemeEffect extends Scene {

    public ThemeEffect(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 anim = SceneBuilder21.create();

        anim.beginGroup();
        anim.add(this.buildIconAction(1, 0.4F));

        anim.endGroup();
        anim.beginGroup();
        anim.add(this.buildSpawnAction((byte) 2, (short) 1717, 1, 16, 0.0F, 0.78125F, this.owner));
        anim.add(this.buildStrikeAction(1, 0, 160.0F, 1600.0F));
        anim.add(this.buildStrikeAction(1, 1, 800.0F, 1600.0F));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2500.0F, 0.0F, this.owner));

        // The second block repeats the first with 2 in place of 1 and spawn id 1497 in place of
        // 1717, using the same strike timings.
        anim.add(this.buildSpawnAction((byte) 2, (short) 1497, 2, 16, 0.0F, 0.46875F, this.owner));
        anim.add(this.buildStrikeAction(2, 0, 160.0F, 1600.0F));
        anim.add(this.buildStrikeAction(2, 1, 800.0F, 1600.0F));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 2500.0F, 0.0F, this.owner));

        anim.add(this.playEffect(406));
        anim.add(this.addControllerCopy(-1, 406, 0, 11, 8, 0.125F));
        anim.add(this.addControllerCopy(-1, 406, 1, 11, 8, 0.0F));
        anim.endGroup();
        // The 0.8 value is added right after a group closes, before the next beginGroup.
        anim.add(0.8F);

        anim.beginGroup();
        anim.add(this.buildMoveAnimation(16, 2, 0.016F, 0.048F, 1.0F, 0.0F, 4));
        anim.add(this.buildFadeOutAction(16, 1));
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildFadeOutAction(16, 0));
        anim.add(this.buildPositionAction(0.4F, 0.0F));
        anim.endGroup();

        anim.beginGroup();
        anim.endGroup();

        // The builder is stored as currentAction before the host plays it.
        this.currentAction = anim;
        SceneContext host = this.context;
        anim.add(host.root);
        host.play(this.currentAction);
        return this;
    }
}
