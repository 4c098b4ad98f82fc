/*
 * Assembles a scripted sequence in SceneBuilder21 from begin/end groups and one delay. It stores
 * the sequence as currentAction, attaches the context settings and plays it on the context.
 */
package app.core;

// Scripted sequence built from nested groups of commands and actions.
public final class LayoutBuilderA extends Scene {

    public LayoutBuilderA(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        var b = SceneBuilder21.create();
        // Each begin() here is closed by an end() before the next begin(), so the groups stay flat
        // rather than nested.
        b.begin();

        b.add(this.playEffect(39));
        b.add(buildVisibilityAction(2, true));
        b.addAction(buildColorAction(0x4, 0.0f, 0.8125f, 0.05f, 0));
        b.end();
        b.begin();

        b.add(buildVisibilityAction(0, false));
        b.add(buildVisibilityAction(1, false));
        b.addAction(buildColorAction(0x3, 0.8125f, 0.0f, 0.05f, 0));
        b.addAction(buildSpawnEffectAction(0x4, 0, -1, 3.84f));
        b.addAction(buildIconAction(0x4, 0.4f));
        b.add(labelCommand("3464"));
        // The three spawns share their trailing arguments and differ in id and third argument.
        // Their offset steps by 833.3333: 0, 833.3333, 1666.6666.
        b.addAction(buildSpawnAction((byte) 2, (short) 1536, 0x1, 0x10, 0.0f, 0.9375f, this.owner));
        b.addAction(buildSpawnAction((byte) 2, (short) 1535, 0x2, 0x10, 833.3333f, 0.9375f, this.owner));
        b.addAction(buildSpawnAction((byte) 2, (short) 1630, 0x1, 0x10, 1666.6666f, 0.9375f, this.owner));
        b.end();
        b.delay(1.4f);

        b.begin();
        b.add(buildVisibilityAction(0, true));
        b.add(buildVisibilityAction(1, true));
        b.end();
        b.begin();
        b.addAction(buildColorAction(0x4, 0.9375f, 0.0f, 0.05f, 0));
        b.addAction(buildFadeOutAction(0x10, 4));
        b.end();
        b.addAction(buildPositionAction(0.4f, 0.0f));

        // currentAction must be set before play(), because play() receives this.currentAction
        // rather than b directly.
        this.currentAction = b;
        var settings = this.context.settings;
        b.add(settings);
        this.context.play(this.currentAction);
        return this;
    }
}
