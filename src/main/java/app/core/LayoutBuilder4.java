/*
 * Builds a scene as three groups on a SceneBuilder21: an icon, three spawn actions, effect 453 and
 * five controller copies of it; then a position action; then an empty group. It stores the builder
 * as the current action, attaches it to the context's scene root and starts playback.
 */
package app.core;

public final class LayoutBuilder4 extends Scene
{
	public LayoutBuilder4(BattleUnit ba) {
		super(ba);
	}

	@Override
	public final Scene build()
	{
		SceneBuilder21 lx = SceneBuilder21.create();
		lx.begin();
		lx.add(buildIconAction(1, 0.4F));
		lx.add(buildSpawnAction((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, owner));
		lx.add(buildSpawnAction((byte)2, (short)1448, 2, 16, 416.66666F, 0.9375F, owner));
		lx.add(buildSpawnAction((byte)2, (short)1478, 1, 16, 1000.0F, 0.859375F, owner));
		
		lx.add(playEffect(453));
		lx.add(addControllerCopy(-1, 453, 3, 11, 8, 0.5F));
		lx.add(addControllerCopy(-1, 453, 2, 11, 8, 0.5F));
		lx.add(addControllerCopy(-1, 453, 4, 11, 8, 0.5F));
		lx.add(addControllerCopy(-1, 453, 0, 11, 8, 0.5F));
		lx.add(addControllerCopy(-1, 453, 1, 11, 8, 0.5F));
		
		lx.end();
		lx.begin();
		lx.add(buildPositionAction(0.4F, 0.0F));
		lx.end();
		lx.begin();
		lx.end();
		currentAction = lx;
		SceneContext ig = context;
		lx.attach(ig.sceneRoot);
		ig.play(currentAction);
		return this;
	}
}
