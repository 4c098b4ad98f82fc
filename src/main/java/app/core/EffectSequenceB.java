/*
 * Scene whose build makes a short sequence with SceneBuilder21. A show and icon group comes first,
 * then three spawn steps with playEffect and two controller copies, then a position step and a
 * hide. Each sits in its own group, and the builder is then stored as currentAction and played on
 * the context.
 */
package app.core;

public final class EffectSequenceB extends Scene {

	public EffectSequenceB(BattleUnit owner) {
		super(owner);
	}

	@Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.obtain();
        action.beginSequence();
        action.add(buildVisibilityAction(18, true));
        action.append(buildIconAction(0, 0.4f));
        action.endGroup();
        action.beginSequence();
        action.append(buildSpawnAction((byte) 2, (short) 1461, 1, 14, 0.0f, 0.9375f, owner));
        action.append(buildSpawnAction((byte) 2, (short) 1461, 1, 14, 500.0f, 0.234375f, owner));
        action.append(buildSpawnAction((byte) 2, (short) 1483, 2, 14, 0.0f, 0.78125f, owner));
        // Effect id 567 matches the value passed to both controller copies below.
        action.add(playEffect(567));
        action.append(addControllerCopy(-1, 567, 0, 9, 8, 0.5f));
        action.append(addControllerCopy(-1, 567, 1, 9, 8, 0.5f));
        action.endGroup();
        action.beginSequence();
        action.append(buildPositionAction(0.4f, 0.0f));
        action.add(buildVisibilityAction(18, false));
        action.endGroup();
        action.beginSequence();
        action.endGroup();
        this.currentAction = action;
        action.add(context.timeline);
        context.play(action);
        return this;
    }
}
