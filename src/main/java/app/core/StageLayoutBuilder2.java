/*
 * Builds a battle unit's scene as action groups. The first group holds an icon action, a fade-out,
 * a spawn of object 1667, effect 0x18C with six controller copies for indices 0 to 5, and two
 * color actions. The second group holds the value 0.6 and another fade-out, and the third group is
 * empty. The builder then becomes currentAction, receives the context's root node and is played at
 * once.
 */
package app.core;

public final class StageLayoutBuilder2 extends Scene {

    public StageLayoutBuilder2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();

        sceneBuilder.add(buildIconAction(0, 0.600000f));
        sceneBuilder.add(buildFadeOutAction(14, 1));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1667, 1, 14, 0.000000f, 0.8984375f, owner));
        sceneBuilder.addEffect(playEffect(0x18C));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 2, 0, 0x8, 0.400000f));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 0, 0, 0x8, 0.400000f));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 4, 0, 0x8, 0.400000f));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 3, 0, 0x8, 0.400000f));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 1, 0, 0x8, 0.400000f));
        sceneBuilder.add(addControllerCopy(-1, 0x18C, 5, 0, 0x8, 0.400000f));
        // Both color actions use target 4 and 0x599F; the second swaps the first's second and
        // third arguments, 0 and 0.375, and the first is passed through configureAnimation with
        // 1.6.
        DuelUtils.configureAnimation(sceneBuilder, buildColorAction(4, 0.000000f, 0.375000f, 0.025000f, 0x599F), 1.600000f);
        sceneBuilder.add(buildColorAction(4, 0.375000f, 0.000000f, 0.050000f, 0x599F));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();

        sceneBuilder.add(0.600000f);
        sceneBuilder.add(buildFadeOutAction(0xE, 0));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();

        sceneBuilder.endGroup();
        currentAction = sceneBuilder;
        sceneBuilder.add(context.rootNode);
        context.play(currentAction);

        return this;
    }


}
