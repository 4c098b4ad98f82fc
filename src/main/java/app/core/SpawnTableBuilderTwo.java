/*
 * Builds and plays a scene's actions through SceneBuilder21 in the same way as the other spawn
 * builder. It has a colour-and-icon group, one main group of spawns, strikes, effect 233 and its
 * copies, and then an empty group.
 */
package app.core;

public final class SpawnTableBuilderTwo extends Scene {
	public SpawnTableBuilderTwo(final BattleUnit owner) { super(owner); }
	
	@Override
	public final Scene build() {
		SceneBuilder21 b0 = SceneBuilder21.obtain();
		
		
			b0 .beginGroup();
				// The colour goes from 0 to 0.25 here and returns from 0.25 to 0 at the end of the
				// main group.
				b0 .add(buildColorAction(4, 0.0f, 0.25f, 0.125f, 960));
				b0 .add(buildIconAction(0, 0.6f));
			b0 .endGroup();
		
			
			
			b0 .beginGroup();
				b0 .add(buildSpawnAction((byte)2, (short)1480, 1, 16, 0.000f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1376, 1, 16, 1666.6666f, 0.000f, owner));
				b0 .add(buildStrikeAction(1, 0, 0, 1440));
				b0 .add(buildSpawnAction((byte)2, (short)1418, 3, 16, 0.000f, 0.625f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1376, 3, 16, 1666.6666f, 0.000f, owner));
				b0 .add(buildStrikeAction(3, 0, 0, 1440));
				b0 .add(buildSpawnAction((byte)2, (short)1358, 2, 14, 1666.6666f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1358, 2, 14, 1916.6666f, 0.390625f, owner));
				b0 .addEffect(playEffect(233));
				b0 .add(addControllerCopy(0xFFFFFFFF, 233, 0, 0xB, 0x9, 0.4f));
				// The second copy of effect 233 goes through drawPairScaled with factor 1.8
				// instead of add.
				ConversionUtils.drawPairScaled(b0, addControllerCopy(0xFFFFFFFF, 233, 1, 0xB, 0x9, 0.4f), 1.8f);
				b0 .add(addControllerCopy(0xFFFFFFFF, 233, 2, 0x9, 0x8, 0.4f));
				ViewUtils3.appendBlock(b0, buildColorFade(14, 0.25f, 0.0f, 0.5f, 32767));
				ConversionUtils .drawPair(b0, buildColorFade(14, 0.25f, 0.5f, 0.0f, 32767));
				b0 .add(buildColorAction(4, 0.25f, 0.0f, 0.125f, 960));
				// Speed 0.6 is set only after every action of the group has been added.
				b0 .setSpeed(0.6f);
			b0 .endGroup();
		
			
			
			b0 .beginGroup(); b0 .endGroup();
		
			currentAction = b0;
			b0 .add(context.timeline);
			context.play(b0);
		
		return this;
	}
}
