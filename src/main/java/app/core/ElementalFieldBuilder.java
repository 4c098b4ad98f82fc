/*
 * Picks one of three fixed animation sequences by the type the owner resolves from its data: fire,
 * grass or water. The chosen branch fills a SceneBuilder21 with icon, spawn, strike, color, loop
 * and controller steps. The shared tail then stores it as currentAction, adds it to the context
 * layer and plays it. Any other type returns early, so nothing is stored or played and
 * currentAction keeps its previous value. resolveTargetKindFromData is called once per branch
 * checked, up to three times.
 */
package app.core;

/**
 * Builds the field animation for the owner's resolved type (fire, grass or
 * water); other types get no animation.
 */
public final class ElementalFieldBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 action;

        // In the fire branch, loops 0 and 1 are switched off near the start and back on in the
        // closing steps, while loop 2 is switched on first.
        if(owner.resolveTargetKindFromData() == PokemonType.FIRE){
            SceneBuilder21 fire = SceneBuilder21.obtain();

            fire.beginGroup();
            fire.add(buildIconAction(0, 0.4f));
            fire.add(buildRemoveAction(1));
            fire.add(buildLoopAction(2, true));
            DuelUtils.configureAnimation(fire, buildColorAction(4, 0, 1, 0.05f, 0), 0.2f);
            fire.add(buildLoopAction(0, false));
            fire.add(buildLoopAction(1, false));

            fire.add(buildSpawnAction((byte) 2, (short) 0x5CF, 1, 0x0E, 0, 0.46875f, this.owner));
            fire.add(buildStrikeAction(1, 1, 720, 144));
            fire.add(buildSpawnAction((byte) 2, (short) 0x600, 1, 0x0E, 916.6667f, 0.9921875f, this.owner));

            fire.add(this.playEffect(0x2C4));
            // Each 708 here equals 0x2C4, the effect id just played; the five copies take indices
            // 5, 6, 2, 3 and 0 in that order.
            fire.add(addControllerCopy(-1, 708, 5, 0x09, 0x08, 0.5f));
            fire.add(addControllerCopy(-1, 708, 6, 0x09, 0x08, 0.5f));
            fire.add(addControllerCopy(-1, 708, 2, 0x09, 0x08, 0.5f));
            fire.add(addControllerCopy(-1, 708, 3, 0x09, 0x08, 0.5f));
            fire.add(addControllerCopy(-1, 708, 0, 0x09, 0x08, 0.5f));

            // The fade on 14 runs from 0 to 0.625 through drawPairScaled with 1.8f, and the next
            // line runs it back from 0.625 to 0.
            ConversionUtils.drawPairScaled(fire, buildColorFade(14, 1, 0, 0.625f, 31), 1.8f);
            fire.add(buildColorFade(14, 1, 0.625f, 0, 31));

            fire.add(buildIconAction(1, 0.4f));
            fire.endGroup();
            fire.endGroup();

            // Ends the first stage. reset followed by a lone float (2.2f) comes before the next
            // group, the same pattern the water branch uses with 0.4f and the basic builder with
            // 0.2f.
            fire.reset();
            fire.add(2.2f);

            fire.beginGroup();
            // Across these seven spawns the fifth argument steps by 166.67: 0, 166.67, 333.33,
            // 500, 666.67 and 833.33, with the last two sharing 833.33. The ids alternate between
            // 0x5B4 and 0x600 before the final 0x767.
            fire.add(buildSpawnAction((byte) 2, (short) 0x5B4, 2, 0x10, 0, 0.78125f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x600, 1, 0x10, 166.66667f, 0.9921875f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x5B4, 2, 0x10, 333.33334f, 0.9921875f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x600, 1, 0x10, 500, 0.9921875f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x5B4, 2, 0x10, 666.6667f, 0.78125f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x600, 2, 0x10, 833.3333f, 0.9921875f, this.owner));
            fire.add(buildSpawnAction((byte) 2, (short) 0x767, 1, 0x10, 833.3333f, 0.9921875f, this.owner));

            // Each scale takes a mirrored pair: +0.3999 and -0.3999 here, +0.3000 and -0.3000 in
            // the later scale on 16.
            fire.add(buildScaleAnimation(14, 2, 0, 0.128f, 0.39990234f, -0.39990234f, 1));
            fire.add(buildFadeOutAction(16, 1));
            ConversionUtils.drawPairScaled(fire, addControllerCopy(-1, 708, 1, 0x0B, 0x08, 0.375f), 2.4f);
            fire.add(buildColorFade(16, 1, 0, 0.625f, 31));
            fire.add(buildScaleAnimation(16, 2, 0, 0.064f, 0.30004883f, -0.30004883f, 9));

            fire.add(addControllerCopy(-1, 708, 4, 0x0B, 0x08, 0.25f));
            fire.add(buildColorAction(3, 1, 0, 0.075f, 0));
            ViewUtils3.appendBlock(fire, buildSpawnEffectAction(2, 6, 0, 0.032f));
            fire.add(buildColorFade(16, 1, 0.625f, 0, 31));

            // The closing steps undo the setup: color 4 runs from 0 to 1, loops 0 and 1 are
            // switched back on, and fade-out on 16 is set to 0 after being set to 1 above.
            ConversionUtils.drawPair(fire, buildColorAction(4, 0, 1, 0.075f, 0));
            fire.add(buildColorAction(2, 1, 0, 0.075f, 0));
            fire.add(buildPositionAction(0.4f, 0));
            fire.add(buildLoopAction(0, true));
            fire.add(buildFadeOutAction(16, 0));
            fire.add(buildLoopAction(1, true));
            fire.endGroup();

            // Every typed branch ends with this empty group, as the basic builder does.
            fire.beginGroup();
            fire.endGroup();
            action = fire;
        } else if(owner.resolveTargetKindFromData() == PokemonType.GRASS){
            SceneBuilder21 grass = SceneBuilder21.obtain();

            grass.beginGroup();
            grass.add(buildIconAction(0, 0.4f));
            grass.add(buildRemoveAction(0x1B));
            grass.add(buildLoopAction(2, true));
            // Color 4 rises from 0 to 0.9375 here and falls back from 0.9375 to 0 once the loops
            // are paused; the same rise-and-fall pair repeats near the end.
            ConversionUtils.drawPair(grass, buildColorAction(4, 0, 0.9375f, 0.05f, 0));
            grass.add(buildSpawnEffectAction(4, 0, 0xC, 3.2f));
            grass.add(buildLoopAction(0, false));
            grass.add(buildLoopAction(1, false));
            grass.add(buildColorAction(4, 0.9375f, 0, 0.05f, 0));
            // Spawns with id 0x560 take 0 as their sixth argument, unlike the others. Here one
            // comes at 2500, and later one comes at 1666.67.
            grass.add(buildSpawnAction((byte) 2, (short) 0x6AC, 1, 0x0E, 0, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x5C3, 2, 0x0E, 283.33334f, 0.9375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x58A, 3, 0x0E, 333.33334f, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x560, 3, 0x0E, 2500, 0, this.owner));
            grass.add(buildStrikeAction(3, 1, 1920, 480));
            grass.add(buildFadeOutAction(14, 1));
            grass.add(buildMoveAnimation(14, 2, 0.016f, 0.032f, 0, 0.5f, 1));
            grass.add(buildScaleAnimation(14, 3, 0.016f, 0.032f, -0.30004883f, 0.30004883f, 1));

            grass.add(this.playEffect(0x1FE));
            grass.add(addControllerCopy(-1, 510, 1, 0x09, 0x08, 0));
            DuelUtils.configureAnimation(grass, addControllerCopy(-1, 510, 8, 0x09, 0x08, 0), 0.64f);
            grass.add(buildIconAction(1, 0.4f));

            grass.add(buildSpawnAction((byte) 2, (short) 0x588, 1, 0x10, 0, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x560, 1, 0x10, 1666.6666f, 0, this.owner));
            grass.add(buildStrikeAction(1, 1, 1120, 480));
            // These four 0x58C spawns on 2 step through 1416.67, 1583.33, 1833.33 and 2050.
            grass.add(buildSpawnAction((byte) 2, (short) 0x58C, 2, 0x10, 1416.6666f, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x58C, 2, 0x10, 1583.3334f, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x58C, 2, 0x10, 1833.3334f, 0.8984375f, this.owner));
            grass.add(buildSpawnAction((byte) 2, (short) 0x58C, 2, 0x10, 2050.0f, 0.8984375f, this.owner));
            grass.add(buildFadeOutAction(16, 1));

            grass.add(addControllerCopy(-1, 510, 4, 0x0B, 0x08, 0));
            grass.add(addControllerCopy(-1, 510, 7, 0x0B, 0x08, 0));
            grass.add(addControllerCopy(-1, 510, 2, 0x0B, 0x08, 0));
            grass.add(addControllerCopy(-1, 510, 5, 0x0B, 0x08, 0));
            grass.add(addControllerCopy(-1, 510, 3, 0x0B, 0x08, 0));
            ConversionUtils.drawPairScaled(grass, addControllerCopy(-1, 510, 6, 0x0B, 0x08, 0), 2.24f);
            grass.add(addControllerCopy(-1, 510, 0, 0x0B, 0x08, 0.25f));
            ConversionUtils.drawPairScaled(grass, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0, 6), 3.04f);
            ViewUtils3.appendBlock(grass, buildColorAction(4, 0, 0.9375f, 0.05f, 0));
            grass.add(buildColorAction(4, 0.9375f, 0, 0.05f, 0));
            // Loops are switched back on as 1 then 0, the reverse of the fire branch, and both
            // fade-outs, on 14 and 16, end at 0.
            grass.add(buildLoopAction(1, true));
            grass.add(buildLoopAction(0, true));
            grass.add(buildPositionAction(0.4f, 0));
            grass.add(buildFadeOutAction(14, 0));
            grass.add(buildFadeOutAction(16, 0));
            grass.endGroup();
            grass.beginGroup();
            grass.endGroup();
            action = grass;
        } else if(owner.resolveTargetKindFromData() == PokemonType.WATER){
            SceneBuilder21 water = SceneBuilder21.obtain();

            water.beginGroup();
            water.add(buildIconAction(0, 0.4f));
            water.add(buildSpawnAction((byte) 2, (short) 0x58A, 3, 0x0E, 0, 0.9375f, this.owner));
            water.add(buildSpawnAction((byte) 2, (short) 0x560, 3, 0x0E, 2166.6667f, 0, this.owner));
            water.add(buildStrikeAction(3, 0, 0, 960));
            water.add(buildColorAction(4, 0, 0.9375f, 0.075f, 0));

            water.add(this.playEffect(0x1DB));
            ConversionUtils.drawPair(water, addControllerCopy(-1, 475, 3, 0x09, 0x08, 0.5f));
            water.add(buildSpawnAction((byte) 2, (short) 0x5AA, 1, 0x0E, 0, 0.78125f, this.owner));
            water.add(buildSpawnAction((byte) 2, (short) 0x560, 1, 0x0E, 1666.6666f, 0, this.owner));
            water.add(buildSpawnAction((byte) 2, (short) 0x57F, 2, 0x0E, 0, 0.9375f, this.owner));
            water.add(buildSpawnAction((byte) 2, (short) 0x560, 2, 0x0E, 1666.6666f, 0, this.owner));
            water.add(buildStrikeAction(2, 0, 0, 800));
            water.add(buildStrikeAction(1, 0, 0, 800));
            water.add(buildStrikeAction(1, 1, 1120, 480));
            water.add(buildStrikeAction(2, 1, 1120, 480));

            // The three adjusted controllers differ only in index, 0, 1 and 2.
            water.add(addAdjustedController(475, 0, 9, 0xB, 0.25f, 0));
            water.add(addAdjustedController(475, 1, 9, 0xB, 0.25f, 0));
            water.add(addAdjustedController(475, 2, 9, 0xB, 0.25f, 0));

            // Unlike fire and grass, the remove, loop-pause and spawn-effect steps come after the
            // strikes rather than right after the icon.
            water.add(buildRemoveAction(0x1E));
            water.add(buildLoopAction(2, true));
            water.add(buildColorAction(4, 0.9375f, 0, 0.025f, 0));
            water.add(buildSpawnEffectAction(4, -32, 0, 1.6f));
            water.add(buildLoopAction(0, false));
            water.add(buildLoopAction(1, false));

            // reset with 0.4f splits off three later groups. The first shows 14 and 16, the second
            // hides them and switches the loops back on, and the last is empty.
            water.reset();
            water.add(0.4f);

            water.beginGroup();
            water.add(buildPositionAction(0.4f, 0));
            water.add(buildVisibilityAction(14, true));
            water.add(buildVisibilityAction(16, true));
            water.add(buildFadeOutAction(16, 1));
            ViewUtils3.appendBlock(water, buildMoveAnimation(16, 2, 0.016f, 0.032f, -0.5f, 0, 8));
            water.add(buildColorAction(4, 0, 0.9375f, 0.05f, 0));
            water.endGroup();

            water.beginGroup();
            water.add(buildVisibilityAction(14, false));
            water.add(buildVisibilityAction(16, false));
            water.add(buildLoopAction(0, true));
            water.add(buildLoopAction(1, true));
            water.add(buildColorAction(4, 0.75f, 0, 0.05f, 0));
            water.add(buildFadeOutAction(16, 0));
            water.endGroup();

            water.beginGroup();
            water.endGroup();
            action = water;
        } else {
            return this;
        }

        // Only the three typed branches reach this tail, because the final else returns first.
        this.currentAction = action;
        SceneContext scene2 = this.context;
        action.addTo(scene2.layer);
        scene2.play(this.currentAction);
        return this;
    }

    public ElementalFieldBuilder(BattleUnit actor) {
        super(actor);
    }
}
