/*
 * Builds the scene's action script with a SceneBuilder21. The script holds blocks of fades, effect
 * 483, controller copies, spawns, strikes, colour changes and visibility toggles, with a 1.6 pause
 * between the first two blocks. At the end the script is stored as the current action, the context
 * root is added, and the context plays it.
 */
package app.core;

public final class LevelBuilder11 extends Scene {
    public LevelBuilder11(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 players = SceneBuilder21.create();
        players.begin();
        players.add(buildFadeOutAction(14, 1));
        players.add(playEffect(483));
        players.add(addControllerCopy(-1, 483, 2, 0, 0, 0.0f));
        players.add(addControllerCopy(-1, 483, 0, 0, 0, 0.0f));
        // Each spawn is paired with a strike that uses the same index, 1 here and 2 further down.
        players.add(buildSpawnAction((byte) 2, (short) 1869, 1, 16, 0.0f, 0.625f, this.owner));
        players.add(buildStrikeAction(1, 1, 1040.0f, 288.0f));
        players.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1383.3334f, 0.0f, this.owner));
        players.add(buildSpawnAction((byte) 2, (short) 1869, 2, 14, 83.333336f, 0.3125f, this.owner));
        players.add(buildStrikeAction(2, 1, 1040.0f, 288.0f));
        players.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1383.3334f, 0.0f, this.owner));
        // This colour action goes through ConversionUtils.drawPairScaled with factor 0.2 instead
        // of a plain add.
        ConversionUtils.drawPairScaled(players, buildColorAction(4, 0.0f, 0.75f, 0.05f, 8896), 0.2f);
        players.add(buildVisibilityAction(18, true));
        players.end();
        players.end();
        players.endGroup();
        players.add(1.6f);
        players.begin();
        players.add(buildIconAction(0, 0.6f));
        players.add(buildColorFade(14, 0.5f, 0.0f, 0.75f, 23254));
        players.add(addControllerCopy(-1, 483, 3, 9, 8, 0.5f));
        players.add(addControllerCopy(-1, 483, 1, 9, 8, 0.5f));
        // The spawn is held in a local so it can be given to drawPairScaled with factor 2.4.
        BaseTween strike = buildSpawnAction((byte) 2, (short) 1786, 2, 14, 83.333336f, 0.9921875f, this.owner);
        ConversionUtils.drawPairScaled(players, strike, 2.4f);
        players.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 8896));
        players.add(buildColorFade(14, 0.5f, 0.75f, 0.0f, 23254));
        players.end();
        players.end();
        players.end();
        players.begin();
        players.add(buildVisibilityAction(18, false));
        players.add(buildPositionAction(0.4f, 0.0f));
        players.add(buildFadeOutAction(14, 0));
        players.end();
        players.begin();
        players.end();
        // Storing the builder first means currentAction already refers to it when playback starts.
        this.currentAction = players;
        SceneContext sceneHost = this.context;
        players.add(sceneHost.root);
        sceneHost.play(this.currentAction);
        // Returns the scene itself, so a caller can chain on the result of build.
        return this;
    }
}
