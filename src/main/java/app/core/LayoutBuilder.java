/*
 * Builds and starts one fixed timed sequence for a battle unit. The steps go in order: icon, fade,
 * color and visibility changes, effect 581, a run of spawn and strike actions for the owner, three
 * controller copies and an icon change. A scaled draw, a move animation and then the first steps
 * in reverse come last. The finished sequence becomes the current action, is attached to the
 * context root and is played.
 */
package app.core;

public final class LayoutBuilder extends Scene {

	public LayoutBuilder(BattleUnit battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 built = SceneBuilder21.obtain();
		built.beginSequence();
		built.append(this.buildIconAction(0, 0.4F));
		// Turned off at the end by the same call with 0.
		built.append(buildFadeOutAction(14, 1));
		// Goes from 0 to 0.8125 here; the closing color step reverses it from 0.8125 back to 0.
		built.append(buildColorAction(4, 0.0F, 0.8125F, 0.025F, 0));
		// Shown here and hidden again by the matching call with false near the end.
		built.add(buildVisibilityAction(18, true));
		built.add( this.playEffect(581) );
		built.append(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, this.owner));
		built.append(buildStrikeAction(1, 0, 0.0F, 1120.0F));
		built.append(buildSpawnAction((byte) 2, (short) 1425, 2, 14, 1166.6666F, 0.859375F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 2833.3333F, 0.0F, this.owner));
		built.append(buildStrikeAction(2, 1, 2240.0F, 480.0F));
		built.append(buildSpawnAction((byte) 2, (short) 1407, 1, 14, 1166.6666F, 0.8984375F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2833.3333F, 0.0F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1460, 2, 16, 1666.6666F, 0.9921875F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1460, 2, 16, 1766.6666F, 0.9921875F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1460, 2, 16, 1866.6666F, 0.9921875F, this.owner));
		built.append(buildSpawnAction((byte) 2, (short) 1460, 2, 16, 1966.6666F, 0.9921875F, this.owner));
		built.append(buildStrikeAction(1, 0, 0.0F, 1600.0F));
		built.append(buildStrikeAction(1, 1, 2240.0F, 480.0F));
		// Copies 1 and 2 of effect 581 are appended directly, while copy 3 is passed through
		// DuelUtils.configureAnimation with 1.2.
		built.append(this.addControllerCopy(-1, 581, 1, 9, 8, 0.5F));
		built.append(this.addControllerCopy(-1, 581, 2, 9, 8, 0.5F));
		BaseTween apply3 = this.addControllerCopy(-1, 581, 3, 9, 8, 0.5F);
		DuelUtils.configureAnimation(built, apply3, 1.2F);
		built.append(buildIconAction(1, 0.8F));
		// Copy 0 takes 11 where copies 1 to 3 take 8, and goes through a scaled pair draw with 1.6
		// rather than a plain append.
		BaseTween drawToken = addControllerCopy(-1, 581, 0, 9, 11, 0.5F);
		ConversionUtils.drawPairScaled(built, drawToken, 1.6F);
		// Closed later by the call with 16 and 0, before the one with 14 and 0.
		built.append(buildFadeOutAction(16, 1));
		BaseTween move = this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 14);
		ViewUtils3.appendBlock(built, move);
		built.append(buildColorAction(4, 0.8125F, 0.0F, 0.025F, 0));
		built.add(buildVisibilityAction(18, false));
		built.append(buildFadeOutAction(16, 0));
		built.append(buildFadeOutAction(14, 0));
		built.append(buildPositionAction(0.4F, 0.0F));
		built.endGroup();
		// Opens and closes a second, empty sequence after the main group.
		built.beginSequence();
		built.endGroup();
		// Stored as the current action before attaching and playing, so the scene holds the
		// sequence that is running.
		this.currentAction = built;
		SceneContext target = this.context;
		built.attachTo(target.root);
		target.play(this.currentAction);
		return this;
	}
}
