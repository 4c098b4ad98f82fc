/*
 * Builds and starts a scene's action sequence through a SceneBuilder21, adding actions between
 * each beginGroup and endGroup. There are five groups, the last one empty. Afterwards the builder
 * becomes currentAction, the context timeline is appended, and the context plays it. build returns
 * the scene itself.
 */
package app.core;

public final class SpawnTableBuilderOne extends Scene {
	public SpawnTableBuilderOne(final BattleUnit owner) { super(owner); }
	
	@Override
	public final Scene build() {
		SceneBuilder21 b0 = SceneBuilder21.obtain();
		
		
			b0 .beginGroup();
				b0 .add(buildIconAction(0, 0.4f));
			b0 .endGroup();
		
			
			
			b0 .beginGroup();
				// Six spawns of 1452: at 0 and 500, then in steps of 333.33 to 1500, and one last
				// spawn 166.67 later at 1666.67. Only the last passes 2 instead of 1 as its third
				// argument.
				b0 .add(buildSpawnAction((byte)2, (short)1452, 1, 14, 0.000f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1452, 1, 14, 500.0f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1452, 1, 14, 833.3333f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1452, 1, 14, 1166.6666f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1452, 1, 14, 1500.0f, 0.9375f, owner));
				b0 .add(buildSpawnAction((byte)2, (short)1452, 2, 14, 1666.6666f, 0.9375f, owner));
			
				b0 .addEffect(playEffect(284));
				
				// Sixteen copies for effect 284 in two runs of eight. Each run starts with 12 and
				// 13; the first then covers 0, 2, 8, 4, 10, 6 and the second 1, 3, 9, 5, 11, 7, so
				// 0 to 11 each appear once.
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 12,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 13,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  0,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  2,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  8,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  4,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 10,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  6,     0x09, 0x08, 0.5f));
				
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 12,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 13,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  1,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  3,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  9,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  5,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284, 11,     0x09, 0x08, 0.5f));
				b0 .add(addControllerCopy(0xFFFFFFFF, 284,  7,     0x09, 0x08, 0.5f));
			b0 .endGroup();
		
			
			
			b0 .beginGroup();
				b0 .add(buildFadeOutAction(16, 1));
			b0 .endGroup();
		
			
			
			b0 .beginGroup();
				b0 .add(buildPositionAction(0.4f, 0.0f));
				b0 .add(buildFadeOutAction(16, 0));
			b0 .endGroup();
		
			
			
			b0 .beginGroup(); b0 .endGroup();
		
			// These steps follow all groups, so the played builder holds the whole sequence.
			currentAction = b0;
			b0 .add(context.timeline);
			context.play(b0);
		
		return this;
	}
}
