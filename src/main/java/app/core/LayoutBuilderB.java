/*
 * Builds and plays a scripted sequence: an icon group, then a group holding spawn actions, an
 * effect, three controller copies, a fade and a scale animation. After that come a group with a
 * delay and a fade, and an empty group. The result is kept in currentAction and played on the
 * context with the context settings attached.
 */
package app.core;

// Scripted sequence built from nested groups of commands and actions.
public final class LayoutBuilderB extends Scene {

    public LayoutBuilderB(BattleUnit context) {
        super(context);
    }

    @Override
    public final Scene build() {
        var b = SceneBuilder21.create();

        b.begin();

        b.addAction(buildIconAction(0x0, 0.6f));
        b.end();

        b.begin();

        b.addAction(buildSpawnAction((byte) 2, (short) 1438, 0x1, 0xe, 0.0f, 0.9375f, this.owner));

        b.addAction(buildSpawnAction((byte) 2, (short) 1438, 0x2, 0xe, 166.66667f, 0.703125f, this.owner));

        b.add(playEffect(377));

        // The three controller copies differ only in their third argument (0, 1, 2) and two size
        // arguments. The first copy goes through DuelUtils.configureAnimation with factor 0.8, the
        // second is added directly, and the third goes through ConversionUtils.drawPairScaled with
        // factor 1.8.
        DuelUtils.configureAnimation(
                b,
                addControllerCopy(0xffffffff, 0x179, 0, 9, 8, 0.5f),
                0.8f);

        b.addAction(addControllerCopy(0xffffffff, 0x179, 1, 9, 0xb, 0.5f));

        ConversionUtils.drawPairScaled(
                b,
                addControllerCopy(0xffffffff, 0x179, 2, 0xb, 8, 0.5f),
                1.8f);

        // These five spawns step their offset by 83.333336, from 0 to 333.33334. The third
        // argument alternates between 1 and 2, and the id switches from 1421 to 1436 after the
        // third spawn.
        b.addAction(buildSpawnAction((byte) 2, (short) 1421, 1, 0x10, 0.0f, 0.9375f, this.owner));

        b.addAction(buildSpawnAction((byte) 2, (short) 1421, 2, 0x10, 83.333336f, 0.9375f, this.owner));

        b.addAction(buildSpawnAction((byte) 2, (short) 1421, 1, 0x10, 166.66667f, 0.9375f, this.owner));

        b.addAction(buildSpawnAction((byte) 2, (short) 1436, 2, 0x10, 250.0f, 0.9375f, this.owner));

        b.addAction(buildSpawnAction((byte) 2, (short) 1436, 1, 0x10, 333.33334f, 0.9375f, this.owner));

        b.addAction(buildFadeOutAction(0x10, 1));

        b.addAction(buildScaleAnimation(0x10, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 3));

        b.end();
        b.end();
        b.end();

        b.begin();

        // Inside this group the 0.6 delay is added before the fade.
        b.delay(0.6f);
        b.addAction(buildFadeOutAction(0x10, 0));
        b.end();

        b.begin();
        b.end();

        // play() receives this.currentAction, so it must be assigned before the call.
        this.currentAction = b;
        var settings = this.context.settings;
        b.add(settings);
        this.context.play(this.currentAction);
        return this;
    }
}
