/*
 * Scene whose build assembles one nested timeline with SceneBuilder21, made of icon, fade, scale,
 * visibility, spawn, strike, controller-copy, move and color steps, and then hands it to the
 * context to play. Groups open with beginSequence and close with endGroup, and steps inside them
 * use append or add.
 */
package app.core;

public final class EffectSequenceA extends Scene {
	
    public EffectSequenceA(BattleUnit owner) {
		super(owner);
	}

	@Override
    public final Scene build() {
        // The builder comes from SceneBuilder21.obtain, not a constructor; every step below goes
        // into this one instance.
        SceneBuilder21 action = SceneBuilder21.obtain();
        action.beginSequence();
        action.append(buildIconAction(0, 0.4f));
        action.append(buildFadeOutAction(14, 1));
        // This scale step and the one given to drawPairScaled later use the same 0.30004883
        // offsets with opposite signs.
        action.append(buildScaleAnimation(14, 2, 0.016f, 0.192f, 0.30004883f, -0.30004883f, 1));
        action.add(buildVisibilityAction(18, true));
        action.add(playEffect(500));
        // Every spawn step passes 2 and the scene's owner; they differ in the short id and the
        // remaining numeric arguments.
        action.append(buildSpawnAction((byte) 2, (short) 1897, 1, 14, 83.333336f, 0.8984375f, owner));
        action.append(buildStrikeAction(1, 0, 80.0f, 1184.0f));
        action.append(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, owner));
        action.append(buildSpawnAction((byte) 2, (short) 1493, 2, 14, 500.0f, 0.78125f, owner));
        action.append(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 2333.3333f, 0.0f, owner));
        action.append(buildSpawnAction((byte) 2, (short) 1849, 1, 16, 1333.3334f, 0.859375f, owner));
        // Controller copies share -1 and 500, the same 500 given to playEffect above, and differ
        // in their third through fifth arguments.
        action.append(addControllerCopy(-1, 500, 2, 11, 8, 0.0f));
        action.append(addControllerCopy(-1, 500, 3, 9, 8, 0.0f));
        action.append(addControllerCopy(-1, 500, 4, 9, 8, 0.0f));
        // The copy whose third argument is 5 goes through DuelUtils.configureAnimation with 0.4
        // instead of a plain append.
        DuelUtils.configureAnimation(action, addControllerCopy(-1, 500, 5, 9, 11, 0.0f), 0.4f);
        action.append(buildIconAction(0, 1.0f));
        action.endGroup();
        action.endGroup();
        // pause is directly followed by add with the float 1.0 before the next sequence opens; the
        // same pattern later uses 0.12.
        action.pause();
        action.add(1.0f);
        action.beginSequence();
        action.append(buildIconAction(1, 0.8f));
        // These steps go through ConversionUtils.drawPairScaled with factors 1.4, 1.6 and 2.04
        // rather than append.
        ConversionUtils.drawPairScaled(action, buildScaleAnimation(14, 2, 0.016f, 0.08f, -0.30004883f, 0.30004883f, 1), 1.4f);
        ConversionUtils.drawPairScaled(action, addControllerCopy(-1, 500, 1, 11, 8, 0.0f), 1.6f);
        action.append(buildFadeOutAction(16, 1));
        // The two color fades share 16 and 13023 and swap their second and third floats, 0.75 then
        // 0.0 and back.
        action.append(buildColorFade(16, 0.75f, 0.0f, 0.75f, 13023));
        ConversionUtils.drawPairScaled(action, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 8), 2.04f);
        action.append(buildColorFade(16, 0.75f, 0.75f, 0.0f, 13023));
        action.endGroup();
        action.endGroup();
        action.endGroup();
        action.beginSequence();
        action.append(buildPositionAction(0.4f, 0.0f));
        action.pause();
        action.add(0.12f);
        action.beginSequence();
        action.add(buildVisibilityAction(18, false));
        action.append(buildFadeOutAction(14, 0));
        action.append(buildFadeOutAction(16, 0));
        action.endGroup();
        action.endGroup();
        action.endGroup();
        action.beginSequence();
        action.endGroup();
        // The builder is stored as currentAction and given context.timeline before it is played,
        // and build returns this scene.
        this.currentAction = action;
        action.add(context.timeline);
        context.play(action);
        return this;
    }


}
