/*
 * Builds a four-step effect sequence for the owning unit and starts it. The first step shows an
 * icon, spawns two effects tied to the owner and applies color changes. The second plays effect
 * 667 with two controller copies. The third fades out, reverses the color change and sets
 * position, and the fourth step is empty. The sequence is then stored, given the root scene and
 * played.
 */
package app.core;

public final class ButtonSkin extends SpellParticles {
    public ButtonSkin(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 sb = SceneBuilder21.create();
        sb.begin();
        sb.add(buildIconAction(0, 0.4F));
        sb.add(buildSpawnAction((byte) 2, (short) 1654, 1, 14, 0.0F, 0.546875F, owner));
        sb.add(buildSpawnAction((byte) 2, (short) 1593, 1, 14, 700.0F, 0.9921875F, owner));
        sb.add(buildColorAction(2, 0.0F, 0.625F, 0.075F, 0));
        sb.add(buildColorFade(14, 0.25F, 0.0F, 0.625F, 31));
        sb.end();
        sb.begin();
        sb.setEffect(playEffect(667));
        sb.add(addControllerCopy(-1, 667, 0, 9, 8, 0.5F));
        sb.add(addControllerCopy(-1, 667, 1, 9, 8, 0.5F));
        sb.add(buildColorFade(14, 0.25F, 0.625F, 0.0F, 31));
        sb.end();
        sb.begin();
        sb.add(buildFadeOutAction(16, 0));
        sb.add(buildColorAction(2, 0.625F, 0.0F, 0.075F, 0));
        sb.add(buildPositionAction(0.4F, 0.0F));
        sb.end();
        // This begin/end pair adds no actions, so it forms an empty fourth step.
        sb.begin();
        sb.end();
        currentAction = sb;
        SceneContext ctx = context;
        // The root scene is added after the last end(), outside the four bracketed steps.
        sb.add(ctx.rootScene);
        ctx.play(currentAction);
        return this;
    }
}
