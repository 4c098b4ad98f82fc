/*
 * Builds and starts one scripted scene for the unit passed to the constructor. build fills a fresh
 * SceneBuilder21 in a fixed order: an icon action, then spawns and strikes for two slots, effect
 * 177 with its controller copies, a fade-out and a move animation, then a position action with a
 * fade-out and an empty group. The finished builder is stored as currentAction, given the
 * context's sceneRoot and passed to the context's play, and build returns this.
 */
package app.core;

public final class CastleLayout extends Scene {
    public CastleLayout(BattleUnit ownerUnit) {
        super(ownerUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.addAction(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // Slots 1 and 2 are set up alike: a spawn with its own id, a spawn with id 1376 and the
        // same 2000.0f and 0.0f values, then strikes, two for slot 1 and four for slot 2.
        builder.addAction(buildSpawnAction((byte) 2, (short) 1497, 1, 16, 166.66667f, 0.8984375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2000.0f, 0.0f, owner));
        builder.addAction(buildStrikeAction(1, 0, 160.0f, 1280.0f));
        builder.addAction(buildStrikeAction(1, 1, 960.0f, 960.0f));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1717, 2, 16, 166.66667f, 0.78125f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 2000.0f, 0.0f, owner));
        builder.addAction(buildStrikeAction(2, 0, 0.0f, 640.0f));
        builder.addAction(buildStrikeAction(2, 0, 960.0f, 640.0f));
        builder.addAction(buildStrikeAction(2, 1, 0.0f, 480.0f));
        builder.addAction(buildStrikeAction(2, 1, 960.0f, 960.0f));
        // Effect 177 is added ahead of the four controller copies that use id 177; two of them go
        // through helpers that add them with an extra 0.4f or 0.8f value.
        builder.add(playEffect(177));
        builder.addAction(addControllerCopy(-1, 177, 0, 11, 8, 0.25f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 177, 1, 11, 8, 0.5f), 0.4f);
        builder.addAction(addControllerCopy(-1, 177, 1, 11, 8, 0.25f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 177, 0, 11, 8, 0.5f), 0.8f);
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildMoveAnimation(16, 2, 0.016f, 0.048f, 1.0f, 0.0f, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(buildPositionAction(0.4f, 0.0f));
        builder.addAction(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // play is given currentAction, so this assignment has to come first; the context's
        // sceneRoot is added after every action.
        currentAction = builder;
        SceneContext host = this.context;
        builder.add(host.sceneRoot);
        host.play(currentAction);
        return this;
    }
}
