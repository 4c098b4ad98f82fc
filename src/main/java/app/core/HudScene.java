/*
 * Builds a fixed scene as five ordered groups of actions on one SceneBuilder21, then hands the
 * builder to the scene context to play. The groups go from an opening icon action and a color
 * change from 0.0 to 1.0, through a visibility action with false, two spawns and an effect with
 * controller copies, to a closing that sets visibility true, reverses the color change and
 * repositions, followed by an empty group.
 */
package app.core;

public final class HudScene extends Scene
{
    /** Creates the scene. */
    public HudScene(BattleUnit owner){ super(owner); }

    /**
     * Builds the action sequence and hands it to the scene context.
     *
     * @return this
     */
    @Override
    public final Scene build()
    {
        var b = SceneBuilder21.create();

        // Opening
        b.beginGroup();
        {
            b.add(buildIconAction(0, 0.4F));
            b.add(buildColorAction(4, 0.0F, 1.0F, 0.1F, 0));
        }
        b.endGroup();

        b.beginGroup();
        {
            b.add(buildVisibilityAction(0, false));
        }
        b.endGroup();

        b.beginGroup();
        {
            b.add(buildSpawnAction((byte) 2, (short) 1483, 1, 14, 166.66667F, 0.8984375F, owner));
            b.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.8984375F, owner));
            b.add(playEffect(535));
            // The three controller copies differ only in their third argument, 0, 1 and 2.
            b.add(addControllerCopy(-1, 535, 0, 9, 8, 0.5F));
            b.add(addControllerCopy(-1, 535, 1, 9, 8, 0.5F));
            b.add(addControllerCopy(-1, 535, 2, 9, 8, 0.5F));
        }
        b.endGroup();

        // Closing
        b.beginGroup();
        {
            b.add(buildVisibilityAction(0, true));
            b.add(buildColorAction(4, 1.0F, 0.0F, 0.1F, 0));
            b.add(buildPositionAction(0.4F, 0.0F));
        }
        b.endGroup();

        b.beginGroup();
        b.endGroup();

        currentAction = b;
        b.add(context.target);
        context.play(currentAction);

        return this;
    }
}
