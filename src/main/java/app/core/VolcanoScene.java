/*
 * Builds and starts a battle animation for a BattleUnit. Groups of actions add colour fades,
 * spawns tied to the owner, strikes and controllers for effect 586, and they hide actors 0 and 1
 * while showing actor 2. A scale animation runs in between, and a later group restores that
 * visibility and fades the colour back. The builder is stored as currentAction, attached to the
 * context clock and played, and build returns this scene.
 */
package app.core;

public final class VolcanoScene extends Scene
{

	public VolcanoScene(BattleUnit battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Scene build()
	{
		// Actions added between a beginGroup and the next endGroup go into that group of the
		// builder.
		SceneBuilder21 sunAbilityDuration = SceneBuilder21.create();
        sunAbilityDuration.beginGroup();
        sunAbilityDuration.add(buildIconAction(0, 0.4f));
        // This colour action runs 0 to 0.8125 on target 2; the one near the end reverses it from
        // 0.8125 to 0.
        ConversionUtils.drawPair(sunAbilityDuration, buildColorAction(2, 0f, 0.8125f, 0.075f, 0));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1707, 1, 14, 0f, 0.625f, owner));
		sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1833.3334f, 0f, owner));
        sunAbilityDuration.add(buildStrikeAction(1, 0, 0f, 1760f));
        sunAbilityDuration.add(buildStrikeAction(1, 1, 1280f, 480f));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1966, 1, 14, 1850f, 0.546875f, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1707, 2, 14, 1850f, 0.9921875f, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1376, 2, 16, 2833.3333f, 0f, owner));
        sunAbilityDuration.add(buildStrikeAction(2, 1, 2560f, 160f));
        sunAbilityDuration.add(playEffect(586));
        sunAbilityDuration.add(addControllerCopy(-1, 586, 0, 9, 8, 0.5f));
        sunAbilityDuration.add(addControllerCopy(-1, 586, 1, 9, 8, 0.5f));
        sunAbilityDuration.endGroup();
        sunAbilityDuration.beginGroup();
        sunAbilityDuration.add(playEffect(6));
        // Actors 1 and 0 are hidden and actor 2 shown here; the last group sets the three back the
        // other way.
        sunAbilityDuration.add(buildVisibilityAction(1, false));
        sunAbilityDuration.add(buildVisibilityAction(0, false));
        sunAbilityDuration.add(buildVisibilityAction(2, true));
        sunAbilityDuration.add(buildSpawnEffectAction(4, -20, 0, 1.12f));
        // This controller goes through DuelUtils.configureAnimation with 0.6 rather than being
        // added directly.
        DuelUtils.configureAnimation(sunAbilityDuration, addAdjustedController(586, 2, 9, 11, 0.5f, 720f), 0.6f);
        sunAbilityDuration.add(buildIconAction(1, 0.4f));
        sunAbilityDuration.endGroup();
		sunAbilityDuration.endGroup();
		sunAbilityDuration.endGroup();
        sunAbilityDuration.beginGroup();
        sunAbilityDuration.add(buildSpawnEffectAction(4, -20, 0, 1.6f));
        sunAbilityDuration.add(addControllerCopy(-1, 586, 3, 11, 8, 0.5f));
        sunAbilityDuration.add(buildFadeOutAction(16, 1));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1785, 1, 16, 0f, 0.3125f, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1686, 2, 16, 0f, 0.9921875f, owner));
        // A scale animation on target 16 is the last action of this group.
        sunAbilityDuration.add(buildScaleAnimation(16, 2, 0f, 0.032f, 0.60009766f, 0f, 8));
		sunAbilityDuration.endGroup();
		sunAbilityDuration.beginGroup();
        sunAbilityDuration.add(buildFadeOutAction(16, 0));
        sunAbilityDuration.add(buildVisibilityAction(1, true));
        sunAbilityDuration.add(buildVisibilityAction(0, true));
        sunAbilityDuration.add(buildVisibilityAction(2, false));
        sunAbilityDuration.add(buildColorAction(2, 0.8125f, 0f, 0.075f, 0));
        sunAbilityDuration.add(buildPositionAction(0.4f, 0.0f));
        sunAbilityDuration.endGroup();
        sunAbilityDuration.beginGroup();
        sunAbilityDuration.endGroup();
        // currentAction is set to this builder before the attach and play calls, so play receives
        // the same builder that was just attached to the clock.
        currentAction = sunAbilityDuration;
        sunAbilityDuration.attach(context.clock);
        context.play(currentAction);
		return this;
	}
}
