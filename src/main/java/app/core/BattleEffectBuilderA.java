/*
 * Builds and starts one scripted battle effect. It obtains a SceneBuilder21 and surrounds effect,
 * visibility, spawn, color, controller-copy, scale, strike, fade-out and position actions from the
 * Scene base with beginGroup, beginSequence and endGroup calls. It then stores the builder as
 * currentAction, attaches it to the context's stage and plays it. Nesting is set only by the order
 * of the begin and end calls; the braces are layout only, so moving a call past a begin or end
 * changes which container the step joins.
 */
package app.core;

public final class BattleEffectBuilderA extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sequenceBuilder = SceneBuilder21.obtain();
        sequenceBuilder.beginGroup();
        {
            // Effect 20 is played as a step before the first nested group opens.
            sequenceBuilder.addStep(playEffect(20));
            {
                sequenceBuilder.addStep(buildVisibilityAction(2, true));
                {
                    sequenceBuilder.add(buildIconAction(0, 0.3f));

                    sequenceBuilder.endGroup();
                }
                sequenceBuilder.beginGroup();
                {
                    ConversionUtils.drawPair(sequenceBuilder, buildColorAction(4, 0.0f, 1.0f, 0.025f, 0));
                    // These five spawns share kind 2, the value 14, the last scale-like argument
                    // 0.9921875 and owner. They differ in id, the third argument, and the fifth
                    // argument, which rises 0, 750, 833.3333, 1333.3334, 2166.6667 in call order.
                    sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1522, 1, 14, 0.0f, 0.9921875f, owner));
                    sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1522, 2, 14, 750.0f, 0.9921875f, owner));
                    sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1522, 1, 14, 833.3333f, 0.9921875f, owner));
                    sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1908, 2, 14, 1333.3334f, 0.9921875f, owner));
                    sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1438, 1, 14, 2166.6667f, 0.9921875f, owner));
                    // Slots 0 and 1 are hidden here and are made visible again in the closing
                    // group, in the reverse order 1 then 0.
                    sequenceBuilder.addStep(buildVisibilityAction(0, false));
                    sequenceBuilder.addStep(buildVisibilityAction(1, false));
                    // The third and fourth arguments move target 14 from 0 to 0.5 here. The
                    // sequence below reverses that to 0 and gives target 16 the same 0-to-0.5
                    // ramp, which the closing group undoes.
                    sequenceBuilder.add(buildColorAction(14, 1.25f, 0.0f, 0.5f, 1023));

                    sequenceBuilder.addStep(playEffect(717));
                    {
                        // Copies of controller 717 are added for indices 2, 4, 9, 7 and 5 with
                        // fourth argument 9. The sequence below adds 8, 0, 1, 6, 3 and 5 with 11,
                        // so index 5 is the only one added in both.
                        sequenceBuilder.add(addControllerCopy(-1, 717, 2, 9, 8, 0.5f));
                        {
                            sequenceBuilder.add(addControllerCopy(-1, 717, 4, 9, 8, 0.5f));
                            sequenceBuilder.add(addControllerCopy(-1, 717, 9, 9, 8, 0.5f));
                            ConversionUtils.drawPairScaled(sequenceBuilder, addControllerCopy(-1, 717, 7, 9, 8, 0.5f), 1.2f);
                            ViewUtils3.appendBlock(sequenceBuilder, addControllerCopy(-1, 717, 5, 9, 8, 0.5f));
                            // The symmetric offsets ±0.39990234 are twice the ±0.19995117 used in
                            // the later scale animation on target 16.
                            ConversionUtils.drawPairScaled(sequenceBuilder, buildScaleAnimation(14, 2, 0.0f, 0.096f, 0.39990234f, -0.39990234f, 1), 0.2f);
                        }
                    }
                    sequenceBuilder.add(buildIconAction(1, 0.4f));
                    sequenceBuilder.endGroup();
                }
                sequenceBuilder.endGroup();

                sequenceBuilder.beginSequence();
                {
                    sequenceBuilder.add(0.6f);
                    {
                        sequenceBuilder.beginGroup();
                        {
                            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1593, 2, 16, 0.0f, 0.5859375f, owner));
                            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1885, 1, 16, 0.0f, 0.9921875f, owner));
                            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1522, 2, 16, 750.0f, 0.9375f, owner));
                            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1748, 3, 16, 0.0f, 0.46875f, owner));

                            // Two strike actions on target 3, the first with values 0 and 1600,
                            // the second with 1280 and 160.
                            sequenceBuilder.add(buildStrikeAction(3, 0, 0.0f, 1600.0f));
                            sequenceBuilder.add(buildStrikeAction(3, 1, 1280.0f, 160.0f));

                            sequenceBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 3, 16, 1833.3334f, 0.0f, owner));
                            sequenceBuilder.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
                        }

                        // Target 16 fades with flag 1 here and with flag 0 in the closing group.
                        sequenceBuilder.add(buildFadeOutAction(16, 1));
                        sequenceBuilder.add(buildColorAction(14, 1.25f, 0.5f, 0.0f, 1023));
                        sequenceBuilder.add(buildColorAction(16, 0.75f, 0.0f, 0.5f, 1023));

                        sequenceBuilder.add(addControllerCopy(-1, 717, 8, 11, 8, 0.5f));
                        {
                            sequenceBuilder.add(addControllerCopy(-1, 717, 0, 11, 8, 0.5f));
                            sequenceBuilder.add(addControllerCopy(-1, 717, 1, 11, 8, 0.5f));
                            sequenceBuilder.add(addControllerCopy(-1, 717, 6, 11, 8, 0.5f));
                            sequenceBuilder.add(addControllerCopy(-1, 717, 3, 11, 8, 0.5f));
                            sequenceBuilder.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.19995117f, -0.19995117f, 18));

                            ConversionUtils.drawPairScaled(sequenceBuilder, buildColorAction(4, 1.0f, 0.0f, 0.075f, 0), 1.0f);
                        }
                        ConversionUtils.drawPairScaled(sequenceBuilder, addControllerCopy(-1, 717, 5, 11, 8, 0.25f), 1.4f);

                        // After the two 1-to-0 ramps above, target 4 is brought back from 0 to 1
                        // with the same 0.075 step, and the closing group ramps it to 0 once more.
                        sequenceBuilder.add(buildColorAction(4, 0.0f, 1.0f, 0.075f, 0));
                    }
                }
                sequenceBuilder.endGroup();
                sequenceBuilder.endGroup();
                sequenceBuilder.endGroup();

                sequenceBuilder.beginGroup();
                {
                    sequenceBuilder.addStep(buildVisibilityAction(1, true));
                    sequenceBuilder.addStep(buildVisibilityAction(0, true));
                    sequenceBuilder.endGroup();
                    sequenceBuilder.beginGroup();
                    {
                        sequenceBuilder.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
                        sequenceBuilder.add(buildColorAction(16, 1.25f, 0.5f, 0.0f, 1023));
                    }
                    sequenceBuilder.add(buildFadeOutAction(16, 0));
                    ConversionUtils.drawPairAndFlush(sequenceBuilder, buildPositionAction(0.4f, 0.0f));
                }
            }

            // currentAction is set before attach and play, so the Scene holds a reference to the
            // builder it starts.
            currentAction = sequenceBuilder;
            SceneContext scene = this.context;
            sequenceBuilder.attach(scene.stage);
            scene.play(currentAction);
            return this;
        }
    }

    /**
     * The unit goes to the Scene base, whose owner and context fields build reads.
     */
    public BattleEffectBuilderA(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
