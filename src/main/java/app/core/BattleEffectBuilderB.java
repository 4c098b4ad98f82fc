/*
 * Builds and plays a short battle effect. One group ramps color target 4 from 0 to 0.75. A second
 * group plays effect 1094 and adds two spawns of id 1449, with fifth arguments 0 and 250 and
 * different last arguments. The builder then becomes currentAction, is attached to the context's
 * stage and is played.
 */
package app.core;

public final class BattleEffectBuilderB extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sequenceBuilder = SceneBuilder21.obtain();
        sequenceBuilder.beginGroup();
        {
            sequenceBuilder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));

            sequenceBuilder.endGroup();
        }

        sequenceBuilder.beginGroup();
        {
            sequenceBuilder.addStep(playEffect(1094));
            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1449, 1, 14, 0.0f, 0.8984375f, owner));
            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 14, 250.0f, 0.390625f, owner));
            sequenceBuilder.endGroup();
        }

        currentAction = sequenceBuilder;
        SceneContext scene = this.context;
        sequenceBuilder.attach(scene.stage);
        scene.play(currentAction);
        return this;
    }

    public BattleEffectBuilderB(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
