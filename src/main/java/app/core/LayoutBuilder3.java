/*
 * Assembles and starts a spell effect sequence for the owning battle unit. build creates a
 * SceneBuilder21, adds icon, fade, color, spawn, strike and controller-copy actions in order
 * between group calls, stores the builder as currentAction, attaches it to the context's scene and
 * plays it. The order of the add calls is the order in which actions enter the builder.
 */
package app.core;

public final class LayoutBuilder3 extends SpellParticles {
    public LayoutBuilder3(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public SpellParticles build() {
        // Константы для эффектов
        final int effectId1 = 367;
        final int effectId2Base = 1376;
        final int effectId3Base = 1418;
        final int effectId4Base = 1497;

        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();

        sceneBuilder21.beginGroup(); // Начало скоупа
        sceneBuilder21.add(buildIconAction(0, 0.4f));
        sceneBuilder21.add(buildFadeOutAction(14, 1));
        sceneBuilder21.add(buildColorAction(4, 0.0f, 0.875f, 0.05f, (int) 268));

        // Each strike action follows the two spawns that use the same slot argument, 1 for the
        // first strike and 3 for the second.
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) effectId4Base, 1, 14, 0.0f, 0.9375f, owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) effectId2Base, 1, 14, 1666.6666f, 0.0f, owner));

        sceneBuilder21.add(buildStrikeAction(1, 0, 0.0f, 1600.0f));

        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) effectId3Base, 3, 14, 0.0f, 0.78125f, owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) effectId2Base, 3, 14, 1666.6666f, 0.0f, owner));

        sceneBuilder21.add(buildStrikeAction(3, 1, 960.0f, 640.0f));

        sceneBuilder21.add(buildColorFade(14, 0.5f, 0.0f, 0.625f, (int) 268));
        sceneBuilder21.add(buildColorFade(16, 0.5f, 0.0f, 0.625f, (int) 268));

        sceneBuilder21.add(playEffect(effectId1));
        sceneBuilder21.add(addControllerCopy(-1, effectId1, 0, 9, 8, 0.25f));
        sceneBuilder21.add(addControllerCopy(-1, effectId1, 1, 9, 8, 0.0f));
        // The third controller copy goes through DuelUtils.configureAnimation with 0.88 instead of
        // being added directly like the first two.
        DuelUtils.configureAnimation(sceneBuilder21, addControllerCopy(-1, effectId1, 2, 9, 8, 0.0f), 0.88f);

        sceneBuilder21.add(buildColorAction(4, 0.875f, 0.0f, 0.05f, (int) 268));
        sceneBuilder21.add(buildColorFade(14, 0.5f, 0.625f, 0.0f, (int) 268));
        sceneBuilder21.add(buildColorFade(16, 0.5f, 0.625f, 0.0f, (int) 268));

        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();
        sceneBuilder21.endGroup();

        sceneBuilder21.beginGroup();
        sceneBuilder21.add(buildFadeOutAction(14, 0));
        sceneBuilder21.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder21.endGroup();

        sceneBuilder21.beginGroup();
        sceneBuilder21.endGroup();
        // currentAction is set before attach and play so it refers to the builder that is being
        // played.
        currentAction = sceneBuilder21;
        sceneBuilder21.attach(this.context.scene);
        // Возвращаем построенный билдер через контекст
        this.context.play(currentAction);
        return this;
    }
}
