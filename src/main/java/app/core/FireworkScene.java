/*
 * Builds a timed firework animation on a SceneBuilder21. Effect 498 plays, visibility action 18
 * turns on after a 0.6 delay, and sprite 1811 is spawned seven times with one 1810 spawn.
 * Controller copies for slots 0 to 2 and a fade follow, then a nested group delays 0.6 before a
 * move animation. Later groups fade out and, after another 0.6 delay, turn visibility 18 off. The
 * builder is then attached to the context clock and played.
 */
package app.core;

public final class FireworkScene extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 parent = SceneBuilder21.create();
			{
				parent.beginGroup();
				parent.add(playEffect(498));
				parent.delay(0.6F);
				parent.add(buildVisibilityAction(18, true));
				parent.endGroup();
				parent.beginGroup();
					{
					// The seven 1811 spawns differ only in the fifth argument, which steps by
					// about 133.33 from 166.67 to 966.67.
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 166.66667F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 300.0F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 433.33334F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 566.6667F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 700.0F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 833.3333F, 0.9921875F, owner));
					parent.add(buildSpawnAction((byte) 2, (short) 1811, 1, 14, 966.6667F, 0.9921875F, owner));

					parent.add(buildSpawnAction((byte) 2, (short) 1810, 2, 14, 0.0F, 0.15625F, owner));

					parent.add(addControllerCopy(-1, 498, 0, 9, 8, 0.4F));
					parent.add(addControllerCopy(-1, 498, 1, 9, 8, 0.4F));
					parent.add(addControllerCopy(-1, 498, 2, 9, 8, 0.4F));
					parent.add(buildFadeOutAction(14, 1));
					}
				parent.beginGroup();
					{
					parent.delay(0.6F);
					parent.beginGroup();
						{
						parent.add(buildMoveAnimation(14, 2, 0.016F, 0.048F, 0.30004883F, 0.0F, 8));
						}
					parent.endGroup();
					}
				parent.endGroup();
				parent.endGroup();
				parent.beginGroup();
					{
					parent.add(buildFadeOutAction(14, 0));
					}
				parent.endGroup();
				parent.beginGroup();
					{
					// This 0.6 delay mirrors the one before visibility was turned on.
					parent.delay(0.6F);
					parent.add(buildVisibilityAction(18, false));
					}
				parent.endGroup();
				parent.beginGroup();
				parent.endGroup();
				}
		currentAction = parent;
		SceneContext host = this.context;
		parent.attach(host.clock);
		host.play(currentAction);
		return this;
	}

	public FireworkScene(BattleUnit unit) {
		super(unit);
	}
}
