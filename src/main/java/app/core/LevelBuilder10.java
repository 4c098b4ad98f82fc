/*
 * Builds the spell effect for its owning battle unit as one action made of four groups, added in
 * this order. The groups are: an icon action; spawns, strikes, an effect and three controller
 * copies with a fade and a scale; a position change with a fade; and a group left empty. The
 * finished action becomes currentAction and is attached to the context's timeline before playback
 * starts. build returns this.
 */
package app.core;

public final class LevelBuilder10 extends SpellParticles {
    public LevelBuilder10(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 action = SceneBuilder21.obtain();
        action.beginGroup();
        action.add(buildIconAction(1, 0.4F));
        action.endGroup();
        action.beginGroup();
        action.add(buildSpawnAction((byte) 2, (short) 1480, 2, 16, 166.66667F, 0.78125F, owner));
        action.add(buildSpawnAction((byte) 2, (short) 1480, 1, 16, 666.6667F, 0.390625F, owner));
        action.add(buildStrikeAction(2, 1, 480.0F, 640.0F));
        action.add(buildStrikeAction(1, 1, 480.0F, 640.0F));
        action.add(playEffect(261));
        action.add(addControllerCopy(-1, 0x105, 0, 11, 8, 0.049987793F));
        action.add(addControllerCopy(-1, 261, 1, 11, 8, 16.0f / 32.0f));
        action.add(addControllerCopy(-1, 261, 2, 11, 8, 8.0f / 32.0f));
        action.add(buildFadeOutAction(16, 1));
        action.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        action.endGroup();
        action.beginGroup();
        action.add(buildPositionAction(0.4F, 0.0F));
        action.add(buildFadeOutAction(16, 0));
        action.endGroup();
        // This group is opened and closed with nothing added, so the sequence ends on an empty
        // group.
        action.beginGroup();
        action.endGroup();
        currentAction = action;

        // Attaching comes before play, so the action is already on the timeline when the context
        // plays it.
        action.attach(context.timeline);
        context.play(currentAction);
        return this;
    }
}
