/*
 * Builds a fixed, scripted sequence of timed actions for the owning battle unit, grouped into
 * consecutive blocks on one builder. It then attaches that builder to the context timeline and
 * starts it playing as the current action.
 */
package app.core;

public final class ScreenBuilder2 extends Scene {
    public ScreenBuilder2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 renderer = SceneBuilder21.obtain();

        // The first group holds only the icon action and is closed before the main sequence opens
        // its own group.
        renderer.beginGroup();
        {
            renderer.append(buildIconAction(1, 0.4f));

            renderer.endGroup();
            renderer.beginGroup();
            {
                renderer.add(buildRemoveAction(1));

                ConversionUtils.drawPair(renderer, buildColorAction(2, 0.0f, 1.0f, 0.025f, 0));

                renderer.append(buildSpawnEffectAction(2, 0, 4, 0.016f));

                // These loop actions switch index 2 on and indices 0 and 1 off; the block near the
                // end reverses this, switching 0 and 1 on and 2 off.
                renderer.add(buildLoopAction(2, true));
                renderer.add(buildLoopAction(0, false));
                renderer.add(buildLoopAction(1, false));
                renderer.append(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9375f, owner));
                renderer.append(buildSpawnAction((byte) 2, (short) 1526, 2, 16, 250.0f, 0.9375f, owner));
                renderer.append(buildSpawnAction((byte) 2, (short) 1424, 1, 16, 250.0f, 0.9375f, owner));

                renderer.add(playEffect(187));

                // The four controller copies of effect 187 differ only in their third argument, 0
                // through 3.
                renderer.append(addControllerCopy(-1, 187, 0, 11, 8, 0.5f));
                renderer.append(addControllerCopy(-1, 187, 1, 11, 8, 0.5f));
                renderer.append(addControllerCopy(-1, 187, 2, 11, 8, 0.5f));
                renderer.append(addControllerCopy(-1, 187, 3, 11, 8, 0.5f));

                renderer.append(buildFadeOutAction(16, 1));

                ConversionUtils.drawPair(renderer, buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.60009766f, 0.0f, 16));

                ConversionUtils.drawPair(renderer, buildColorAction(3, 0.0f, 1.0f, 0.025f, 0));
                renderer.append(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));

                renderer.add(buildLoopAction(0, true));
                renderer.add(buildLoopAction(1, true));
                renderer.add(buildLoopAction(2, false));

                renderer.append(buildPositionAction(0.4f, 0.0f));
                renderer.append(buildFadeOutAction(16, 0));
            }
            renderer.endGroup();
            // This group is opened and closed with nothing in it, so the builder ends with an
            // empty trailing group.
            renderer.beginGroup();
        }
        renderer.endGroup();

        // The same builder is stored as currentAction and attached to the timeline before play
        // receives it.
        currentAction = renderer;
        SceneContext context = this.context;
        renderer.attachTo(context.timeline);
        context.play(currentAction);
        return this;
    }
}
