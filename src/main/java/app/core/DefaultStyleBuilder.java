/*
 * Builds and immediately plays a scripted scene for the BattleUnit given at construction. build
 * fills a SceneBuilder21 with a timed sequence of actions and stores it as currentAction. It then
 * appends the context's sceneId, hands the builder to the SceneContext to play, and returns
 * itself.
 */
package app.core;

public final class DefaultStyleBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
        sceneBuilder21.begin();
        sceneBuilder21.setSpeed(0.6f);
        sceneBuilder21.add(buildFadeOutAction(14, 1));
        sceneBuilder21.add(buildFadeOutAction(16, 1));
        // drawPairScaled wraps this color action with a scale factor; the same helper appears
        // again below with factors 1.2 and 1.8.
        ConversionUtils.drawPairScaled(sceneBuilder21, buildColorAction(4, 0.0f, 0.75f, 0.05f, 0), 0.6f);
        // Nine spawns follow. Eight use id 1421, with the third argument alternating between 1 and
        // 2 while the fifth steps by 83.33 from 0 to 583.33. The ninth uses 1708 at 716.67 with a
        // larger sixth argument.
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 0.0f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 83.333336f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 166.66667f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 250.0f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 333.33334f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 416.66666f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 1, 14, 500.0f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 583.3333f, 0.8984375f, super.owner));
        sceneBuilder21.add(buildSpawnAction((byte) 2, (short) 1708, 1, 14, 716.6667f, 0.9375f, super.owner));
        sceneBuilder21.add(buildScaleAnimation(14, 2, 0.0f, 0.016f, -2.5f, 0.0f, 24));
        sceneBuilder21.add(buildColorAction(14, 0.5f, 0.0f, 0.75f, Short.MAX_VALUE));
        ConversionUtils.drawPairScaled(sceneBuilder21, buildColorAction(16, 0.5f, 0.0f, 0.75f, Short.MAX_VALUE), 1.2f);
        sceneBuilder21.add(buildScaleAnimation(14, 3, 0.016f, 0.048f, 0.19995117f, -0.39990234f, 1));
        sceneBuilder21.add(buildColorAction(14, 0.5f, 0.75f, 0.0f, Short.MAX_VALUE));
        sceneBuilder21.setSpeed(0.6f);
        ConversionUtils.drawPairScaled(sceneBuilder21, buildColorAction(16, 0.5f, 0.75f, 0.0f, Short.MAX_VALUE), 1.8f);
        sceneBuilder21.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        sceneBuilder21.add(buildFadeOutAction(14, 0));
        sceneBuilder21.add(buildFadeOutAction(16, 0));
        sceneBuilder21.end();
        sceneBuilder21.end();
        sceneBuilder21.end();
        sceneBuilder21.begin();
        sceneBuilder21.setSpeed(0.6f);
        sceneBuilder21.end();
        sceneBuilder21.begin();
        sceneBuilder21.end();
        // currentAction is set before play, and play receives that same builder.
        this.currentAction = sceneBuilder21;
        SceneContext sceneContext = super.context;
        sceneBuilder21.add(sceneContext.sceneId);
        sceneContext.play(this.currentAction);
        return this;
    }

    public DefaultStyleBuilder(BattleUnit sb) {
        super(sb);
    }
}
