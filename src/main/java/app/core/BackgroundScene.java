/*
 * Builds and starts a four-group animated scene for a battle unit: build fills a SceneBuilder21
 * group by group, stores it as the current action, ties it to the context's clock and plays it.
 * The second group does most of the work, with seven spawn actions, three strikes, an effect, a
 * controller copy, a fade and a scale animation, and the last group is left empty.
 */
package app.core;

public final class BackgroundScene extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        // The seven spawn calls alternate 1 and 2 in their third argument and step the fifth
        // argument from 0 to 500 by 500/6, so 83.333336, 166.66667 and the rest are those steps
        // rounded to float.
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 83.333336F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 333.33334F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 416.66666F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 500.0F, 0.9375F, owner));
        builder.add(buildStrikeAction(1, 0, 0.0F, 1024.0F));
        builder.add(buildStrikeAction(2, 0, 0.0F, 1024.0F));
        builder.add(buildStrikeAction(2, 0, 560.0F, 1024.0F));
        builder.setEffect(playEffect(593));
        builder.add(addControllerCopy(-1, 593, 0, 11, 8, 0.5F));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, -0.19995117F, 0.19995117F, 4));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be set before the play call below, which plays the field rather than
        // the local builder.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.clock);
        context.play(this.currentAction);
        return this;
    }

    public BackgroundScene(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
