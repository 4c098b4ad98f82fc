/*
 * Builds a four-group scene for its owning unit and plays it. The groups run in order: an icon
 * action; effect 225 with three controller copies, a fade, a scale and two spawns; then a position
 * change and a fade; and finally an empty group.
 */
package app.core;

public final class ThemeBuilder extends SpellParticles {
    @Override
    public final SpellParticles build() {
        final SceneBuilder21 sb = SceneBuilder21.create();
        sb.beginGroup();
        sb.add(buildIconAction(1, 0.4f));
        sb.endGroup();

        sb.beginGroup();

        sb.add(playEffect(225));
        // The three copies differ only in their third argument: 1, 0 and 2.
        sb.add(addControllerCopy(-1, 225, 1, 11, 8, 0.5f));
        sb.add(addControllerCopy(-1, 225, 0, 11, 8, 0.5f));
        sb.add(addControllerCopy(-1, 225, 2, 11, 8, 0.5f));
        sb.add(buildFadeOutAction(16, 1));
        sb.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        sb.add(buildSpawnAction((byte) 2, (short) 1438, 1, 16, 0.0f, 0.9921875f, this.owner));
        sb.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.9921875f, this.owner));

        sb.endGroup();

        sb.beginGroup();
        sb.add(buildPositionAction(0.4f, 0.0f));
        sb.add(buildFadeOutAction(16, 0));
        sb.endGroup();
        sb.beginGroup();
        sb.endGroup();

        // currentAction must be set before play, since play receives this field. The context root
        // is added to the builder only after all groups are closed.
        this.currentAction = sb;
        SceneContext ctx = this.context;
        sb.add(ctx.root);
        ctx.play(this.currentAction);

        return this;
    }

    public ThemeBuilder(BattleUnit owner) {
        super(owner);
    }
}
