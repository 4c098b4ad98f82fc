/*
 * Builds and starts a scripted battle animation for a BattleUnit. build fills a fresh
 * SceneBuilder21 with grouped actions: colour fades, sprite spawns tied to the owner, strikes, an
 * effect with its controller, fade-outs and a final position action. It then stores the builder as
 * currentAction, attaches it to the context clock and hands it to context.play. It returns the
 * same scene, so callers can chain on it.
 */
package app.core;

public final class DesertScene extends Scene
{

    public DesertScene(BattleUnit battleUnit)
    {
        super(battleUnit);
    }

    @Override
    public final Scene build()
    {
        // Actions added between a beginGroup and the next endGroup go into that group of the
        // builder.
        SceneBuilder21 sunAbilityDuration = SceneBuilder21.create();
        sunAbilityDuration.beginGroup();
        ConversionUtils.drawPair(sunAbilityDuration, buildColorAction(4, 0.0F, 1.0F, 0.075F, 0));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1480, 1, 14, 0.0F, 0.8984375F, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, owner));
        sunAbilityDuration.add(buildStrikeAction(1, 1, 640F, 640F));
        sunAbilityDuration.add(playEffect(360));
        sunAbilityDuration.add(addAdjustedController(360, 0, 9, 11, 0.5F, 600F));
        sunAbilityDuration.endGroup();
        sunAbilityDuration.beginGroup();
        sunAbilityDuration.add(buildFadeOutAction(16, 1));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1478, 0, 16, 0.0F, 0.3125F, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1728, 2, 16, 0.0F, 0.9375F, owner));
        sunAbilityDuration.add(buildSpawnAction((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, owner));
        sunAbilityDuration.add(buildStrikeAction(2, 1, 960F, 320F));
        sunAbilityDuration.add(buildStrikeAction(2, 0, 0.0F, 1280F));
        // Targets 14 and 16 each get a pair of colour actions. Both share 0.75 as the first float
        // and carry 31710 as the last argument, and the pair swaps the other two floats: 0.0 to
        // 0.625, then 0.625 to 0.0.
        sunAbilityDuration.add(buildColorAction(14, 0.75F, 0.0F, 0.625F, 31710));
        ConversionUtils.drawPair(sunAbilityDuration, buildColorAction(16, 0.75F, 0.0F, 0.625F, 31710));
        sunAbilityDuration.add(buildColorAction(14, 0.75F, 0.625F, 0.0F, 31710));
        sunAbilityDuration.add(buildColorAction(16, 0.75F, 0.625F, 0.0F, 31710));
        sunAbilityDuration.add(buildFadeOutAction(16, 0));
        // Mirrors the colour action added for target 4 at the start, with the 0.0 and 1.0
        // arguments swapped.
        sunAbilityDuration.add(buildColorAction(4, 1.0F, 0.0F, 0.075F, 0));
        ConversionUtils.drawPair(sunAbilityDuration, buildPositionAction(0.4F, 0.0F));
        // currentAction is set to this builder before the attach and play calls, so play receives
        // the same builder that was just attached to the clock.
        currentAction = sunAbilityDuration;
        sunAbilityDuration.attach(context.clock);
        context.play(currentAction);
        return this;
    }
}
