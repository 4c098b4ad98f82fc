/*
 * Unskippable scene that runs four steps in order: effect 0x140 with a 0.6 second pause, then a
 * spawn with a controller copy, then another 0.6 second pause, then an empty step. The sequence is
 * kept as the current action before it is attached and played.
 */
package app.core;

public final class ShadowStyle extends Scene
{
    public ShadowStyle(BattleUnit caster)
    {
        super(caster);
    }

    @Override
    public boolean canSkip(boolean withDir)
    {
        return false;
    }

    @Override
    public Scene build()
    {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginGroup();
        b.add(playEffect(0x140));
        b.pause(0.6f);
        b.endStep();

        b.beginGroup();
        b.add(buildSpawnAction(
                (byte) 2, (short) 0x60A, 1, 0xE, 0.0f, 0.9921875f, owner));
        b.add(addControllerCopy(
                -1, 0x140, 1, 9, 8, 0.4f));
        b.endStep();
        b.beginGroup();
        b.pause(0.6f);
        b.endStep();

        b.beginGroup();
        b.endStep();

        this.currentAction = b;
        b.add(context.root);
        context.play(b);
        return this;
    }
}
