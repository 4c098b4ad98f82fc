/*
 * Builds and plays a field animation whose content depends on the kind resolved from the owner's
 * data. Separate fire, water and grass sequences are assembled in a SceneBuilder21, and any other
 * kind plays nothing. Each branch adds actions in order, opening and closing groups and inserting
 * bare float values between them, then stores the builder in currentAction. The action is attached
 * to the context's layer and started only after a branch has run, so the early return leaves the
 * scene untouched.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class FireWaterGrassFieldState extends Scene {

    /**
     * Shared tint constants for the alpha actions; each branch passes the same instance to both
     * its ramp-in and its ramp-out call.
     */
    public static final Color WATER_TINT = Color.valueOf("#87CEEB");
    public static final Color GRASS_TINT = Color.valueOf("#DAA520");

    @Override
    public final Scene build() {
        // resolveTargetKindFromData is called again for each comparison, so a kind that is not
        // fire is looked up up to three times.
        if (owner.resolveTargetKindFromData() == PokemonType.FIRE) {
            SceneBuilder21 fire = SceneBuilder21.create();

            // The ids played here, 728 and 730, are the same ids later passed to addControllerCopy
            // in this branch.
            fire.add(playEffect(728));
            fire.add(playEffect(730));

            fire.beginGroup();
            fire.add(buildSpawnAction((byte) 2, (short) 1589, 1, 14, 0.0f, 0.9921875f, owner));
            fire.add(buildSpawnAction((byte) 2, (short) 1976, 1, 14, 833.3333f, 0.9921875f, owner));
            fire.add(buildSpawnAction((byte) 2, (short) 1995, 2, 14, 1333.3334f, 0.9921875f, owner));
            fire.add(buildSpawnAction((byte) 2, (short) 1966, 3, 14, 2166.6667f, 0.9921875f, owner));
            fire.add(buildSpawnAction((byte) 2, (short) 1885, 1, 2, 2833.3333f, 0.9921875f, owner));
            fire.add(buildSpawnAction((byte) 2, (short) 1885, 2, 16, 3000.0f, 0.9921875f, owner));
            fire.add(buildIconAction(0, 0.6f));
            fire.add(addControllerCopy(-1, 730, 0, 9, 8, 0.0f));
            fire.add(buildColorFade(14, 0.5f, 0.0f, 0.5f, 31));
            fire.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));

            fire.endGroup();
            fire.endGroup();

            fire.add(buildIconAction(1, 0.6f));
            ConversionUtils.drawPair(fire, addControllerCopy(-1, 730, 3, 0, 0, 3.25f));
            // Channel 3 colour action from 1.0 to 0.0; a later call with the same 0.075 step runs
            // from 0.0 back to 1.0.
            fire.add(buildColorAction(3, 1.0f, 0.0f, 0.075f, 0));
            fire.add(buildFadeOutAction(16, 1));

            // Eight copies of effect 728 that differ only in their third argument (9, 10, 11, 0,
            // 1, 7, 8, 2); all other arguments are identical.
            fire.add(addControllerCopy(-1, 728, 9, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 10, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 11, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 0, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 1, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 7, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 8, 11, 8, 0.5f));
            fire.add(addControllerCopy(-1, 728, 2, 11, 8, 0.5f));

            fire.add(buildSpawnEffectAction(2, 0, 8, 0.032f));

            fire.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, -0.19995117f, 0.19995117f, 6));

            fire.add(buildColorFade(16, 0.75f, 0.0f, 0.625f, 18));

            fire.add(buildMoveAnimation(16, 2, 0.0f, 0.032f, 1.0f, 0.0f, 12));

            // The fire and water branches load a named secondaries effect inside their main group;
            // the grass branch loads its own named effect in its first group instead.
            fire.add(loadCustomEffect("fight_together_fire_secondaries"));
            fire.endGroup();

            fire.beginGroup();
            fire.add(buildColorFade(14, 0.75f, 0.625f, 0.0f, 18));
            fire.add(buildColorFade(16, 0.75f, 0.625f, 0.0f, 18));
            fire.add(buildColorAction(3, 0.0f, 1.0f, 0.075f, 0));
            fire.endGroup();

            fire.endGroup();

            fire.beginGroup();
            // Loop actions use indices 0 and 1, the same indices as the two buildIconAction calls
            // earlier in this branch.
            fire.add(buildLoopAction(0, true));
            fire.add(buildLoopAction(1, true));
            fire.endGroup();
            fire.endGroup();
            fire.endGroup();

            // A bare float value added between groups; the water and grass branches do the same
            // with 0.4, 1.5, 0.7 and 1.0.
            fire.add(0.08f);

            fire.beginGroup();
            fire.add(buildColorAction(4, 1.0f, 0.0f, 0.075f, 0));
            fire.add(buildFadeOutAction(16, 0));
            fire.add(buildPositionAction(0.3f, 0.0f));
            fire.add(buildVisibilityAction(18, false));
            fire.endGroup();
            fire.endGroup();

            currentAction = fire;

        } else if (owner.resolveTargetKindFromData() == PokemonType.WATER) {
            SceneBuilder21 water = SceneBuilder21.create();

            water.add(playEffect(475));
            water.add(playEffect(589));

            water.beginGroup();
            water.add(buildIconAction(0, 0.4f));
            // Ramps with WATER_TINT from 0.0 to 0.625; the appendBlock call near the end of the
            // branch makes the same call with those two values swapped.
            water.add(buildAlphaAction(14, 0.75f, 0.0f, 0.625f, WATER_TINT));
            water.add(buildSpawnAction((byte) 2, (short) 1418, 0, 14, 0.0f, 0.9375f, owner));
            water.add(buildSpawnAction((byte) 2, (short) 1376, 0, 14, 2166.6667f, 0.0f, owner));
            water.add(buildStrikeAction(3, 0, 0.0f, 960.0f));
            water.add(buildColorAction(4, 0.0f, 0.4375f, 0.075f, 0));
            water.add(addControllerCopy(-1, 475, 3, 9, 8, 0.5f));
            water.endGroup();

            water.add(0.4f);
            water.beginGroup();
            water.add(buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.78125f, owner));
            water.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, owner));
            water.add(buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.9375f, owner));
            water.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0.0f, owner));

            water.add(buildStrikeAction(2, 0, 0.0f, 800.0f));
            water.add(buildStrikeAction(1, 0, 0.0f, 800.0f));
            water.add(buildStrikeAction(1, 1, 1120.0f, 480.0f));
            water.add(buildStrikeAction(2, 1, 1120.0f, 480.0f));

            // addAdjustedController refers to effect 475, played at the start of the branch, for
            // indices 0, 1 and 2.
            water.add(addAdjustedController(475, 0, 9, 11, 0.25f, 0.0f));
            water.add(addAdjustedController(475, 1, 9, 11, 0.25f, 0.0f));
            water.add(addAdjustedController(475, 2, 9, 11, 0.25f, 0.0f));
            water.add(buildSpawnAction((byte) 2, (short) 1475, 3, 16, 166.66667f, 0.9375f, owner));
            water.add(buildSpawnAction((byte) 2, (short) 1475, 3, 16, 1166.6666f, 0.9375f, owner));

            water.add(addControllerCopy(-1, 589, 1, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 4, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 7, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 10, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 13, 11, 8, 0.0f));

            water.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0.0f, 2));
            water.add(loadCustomEffect("fight_together_water_secondaries"));
            water.endGroup();
            water.add(1.5f);

            water.beginGroup();
            water.add(addControllerCopy(-1, 589, 2, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 5, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 8, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 11, 11, 8, 0.0f));
            water.add(addControllerCopy(-1, 589, 14, 11, 8, 0.0f));

            water.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.5f, 0.0f, 2));

            // drawPairScaled receives the builder and the scale animation with factor 0.4; the
            // grass branch adds the same scale animation directly, without a factor.
            ConversionUtils.drawPairScaled(water, buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.100097656f, -0.100097656f, 4), 0.4f);
            water.add(buildPositionAction(0.4f, 0.0f));
            water.add(buildFadeOutAction(16, 1));

            water.add(buildMoveAnimation(16, 2, 0.016f, 0.032f, -0.5f, 0.0f, 8));
            ViewUtils3.appendBlock(water, buildAlphaAction(14, 0.75f, 0.625f, 0.0f, WATER_TINT));
            water.add(buildColorAction(4, 0.4375f, 0.0f, 0.025f, 0));
            water.endGroup();

            water.beginGroup();
            water.add(buildFadeOutAction(16, 0));
            water.endGroup();

            currentAction = water;

        } else if (owner.resolveTargetKindFromData() == PokemonType.GRASS) {
            SceneBuilder21 grass = SceneBuilder21.create();
            grass.beginGroup();
            // GRASS_TINT ramps over the same 0.0 to 0.625 as the water tint and is ramped back
            // from 0.625 to 0.0 in a following group.
            grass.add(buildAlphaAction(14, 0.75f, 0.0f, 0.625f, GRASS_TINT));
            grass.add(buildIconAction(0, 0.4f));
            grass.add(buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, owner));
            grass.add(buildSpawnAction((byte) 2, (short) 1376, 3, 14, 2166.6667f, 0.0f, owner));
            grass.add(loadCustomEffect("fight_together_grass"));
            grass.endGroup();

            grass.add(0.7f);

            grass.beginGroup();
            grass.add(buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.78125f, owner));
            grass.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, owner));
            grass.add(buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.9375f, owner));
            grass.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0.0f, owner));

            grass.add(buildIconAction(1, 0.8f));

            grass.add(buildSpawnAction((byte) 2, (short) 1475, 5, 16, 166.66667f, 0.9375f, owner));
            // Two spawns of 1475 with indices 5 and 4 at nearly the same offset, where the water
            // branch uses index 3 twice at two different offsets.
            grass.add(buildSpawnAction((byte) 2, (short) 1475, 4, 16, 166.6666f, 0.9375f, owner));

            grass.add(buildFadeOutAction(16, 1));
            grass.endGroup();

            grass.beginGroup();
            grass.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.100097656f, -0.100097656f, 4));
            grass.add(buildAlphaAction(14, 0.75f, 0.625f, 0.0f, GRASS_TINT));
            grass.endGroup();

            grass.add(1.0f);

            grass.beginGroup();
            grass.add(buildPositionAction(0.4f, 0.0f));
            grass.add(buildColorAction(4, 0.4375f, 0.0f, 0.025f, 0));
            grass.add(buildFadeOutAction(16, 0));
            grass.endGroup();

            currentAction = grass;
        } else {
            // Unhandled kinds return before anything is attached or played, leaving currentAction
            // as it was.
            return this;
        }

        currentAction.addTo(context.layer);
        context.play(currentAction);
        return this;
    }

    public FireWaterGrassFieldState(BattleUnit owner) {
        super(owner);
    }
}
