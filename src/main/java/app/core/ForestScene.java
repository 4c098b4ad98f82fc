/*
 * Builds and starts a battle animation for a BattleUnit. It adds an icon action, then spawns tied
 * to the owner with effect 537 and four copies of its controller, then a position action, and last
 * an empty group. The builder is stored as currentAction, attached to the context clock and
 * played, and build returns this scene.
 */
package app.core;

public final class ForestScene extends Scene
{

	public ForestScene(BattleUnit battleUnit)
	{
		super(battleUnit);
	}

	@Override
	public final Scene build()
	{
		SceneBuilder21 sunAbilityDuration = SceneBuilder21.create();
		sunAbilityDuration.beginGroup();
		
		sunAbilityDuration.add(buildIconAction(0, 0.4F));
		sunAbilityDuration.endGroup();
		
		sunAbilityDuration.beginGroup();
		sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1515, 1, 14, 0.0F, 0.9375F, owner));
		sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1461, 2, 14, 750F, 0.9375F, owner));
		sunAbilityDuration.add(playEffect(537));
		// The four copies differ only in the third argument, which is added in the order 0, 2, 1,
		// 3.
		sunAbilityDuration.add(addControllerCopy(-1, 537, 0, 9, 8, 0.5F));
		sunAbilityDuration.add(addControllerCopy(-1, 537, 2, 9, 8, 0.5F));
		sunAbilityDuration.add(addControllerCopy(-1, 537, 1, 9, 8, 0.5F));
		sunAbilityDuration.add(addControllerCopy(-1, 537, 3, 9, 8, 0.5F));
		sunAbilityDuration.endGroup();
		
		sunAbilityDuration.beginGroup();
		sunAbilityDuration.add(buildPositionAction(0.4F, 0.0F));
		sunAbilityDuration.endGroup();
		// This last group is opened and closed with no actions added to it.
		sunAbilityDuration.beginGroup();
		sunAbilityDuration.endGroup();
		
		currentAction = sunAbilityDuration;
		sunAbilityDuration.attach(context.clock);
		context.play(currentAction);
		return this;
	}
}
