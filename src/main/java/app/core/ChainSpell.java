/*
 * Builds and starts one visual sequence for a battle unit. build() obtains a SceneBuilder21 and
 * fills it with nested groups of icon, spawn, scale, fade and controller-copy actions. It stores
 * the builder as the current action, appends the context's render settings and hands the builder
 * to the context to play. It returns itself so calls can be chained.
 */
package app.core;

public final class ChainSpell extends Scene {
    public ChainSpell(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.obtain();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildIconAction(3, 0.6f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        // Five spawns share the owner. The first two use id 1478, and the last three use 1420 with
        // alternating third arguments 1 and 2 and fifth arguments up to 666.67.
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1478, 0, 14, 0.0f, 0.859375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1478, 0, 14, 333.33334f, 0.859375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.9375f, this.owner));
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.9375f, this.owner));
        sceneBuilder.append(buildScaleAnimation(14, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 3));
        sceneBuilder.add(playEffect(450));
        sceneBuilder.append(buildFadeOutAction(16, 1));
        sceneBuilder.append(addControllerCopy(-1, 450, 1, 9, 8, 0.4f));
        sceneBuilder.append(addControllerCopy(-1, 450, 2, 11, 8, 0.4f));
        // The same scale animation is used three times, each after a fresh controller copy. It is
        // paired with a scaled frame at 0.24, then at 0.48, and finally appended on its own.
        ConversionUtils.drawPairScaled(sceneBuilder, buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1), 0.24f);
        sceneBuilder.append(addControllerCopy(-1, 450, 2, 11, 8, 0.4f));
        ConversionUtils.drawPairScaled(sceneBuilder, buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1), 0.48f);
        sceneBuilder.append(addControllerCopy(-1, 450, 2, 11, 8, 0.4f));
        sceneBuilder.append(buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildFadeOutAction(16, 0));
        ConversionUtils.drawScaledFrame(sceneBuilder, 0.6f);
        // play reads currentAction, so the field has to be assigned before that call. The render
        // settings are added after every group has been built.
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
