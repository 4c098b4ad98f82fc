/*
 * Builds and starts one effect sequence for a battle unit. build fills a SceneBuilder21 with
 * spawn, color, icon, effect and fade actions arranged in groups, stores it in currentAction, adds
 * the context timeline to it and plays it through the scene context.
 */
package app.core;

public final class FilterPresetOne extends Scene {
    @Override
    public final Scene build() {
        // The builder comes from buildFloatValue(0.6F), and 0.6F is passed again as the animation
        // value a few lines below. The builder then receives three endGroup calls with no
        // beginGroup in this method.
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        // The last numeric arguments are ratios: 2300/2560 is about 0.898 and 1600/2560 is 0.625.
        builder.append(this.buildSpawnAction((byte) 2, (short) 1457, 1, 16, 0.0F, 2300.0F / 2560.0F, owner));
        builder.append(this.buildSpawnAction((byte) 2, (short) 1358, 2, 16, 0.0F, 1600.0F / 2560.0F, owner));
        builder.append(this.buildColorAction(4, 0.0F, 1.0F, 0.05F, 0));
        builder.add(this.playEffect(347));
        DuelUtils.configureAnimation(builder, this.addAdjustedController(347, 0, 9, 11, 0.5F, 0.0F), 0.6F);
        builder.append(this.buildIconAction(1, 0.35F));
        builder.append(this.buildSpawnAction((byte) 2, (short) 1488, 2, 16, 1000.0F, 240.0F / 256.0F, owner));
        builder.append(this.buildSpawnAction((byte) 2, (short) 1488, 1, 16, 1583.3334F, 240.0F / 256.0F, owner));
        // This color fade goes 0.0 to 0.375; the second group reverses it to 0.375 to 0.0. The
        // color action also runs 0→1 here and 1→0 there.
        builder.append(this.buildColorFade(16, 1.0F, 0.0F, 0.375F, 0x7FFF));
        builder.append(this.buildFadeOutAction(16, 1));
        builder.append(this.addControllerCopy(-1, 347, 1, 11, 8, 0.5F));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.append(this.buildPositionAction(0.4F, 0.0F));
        builder.append(this.buildColorAction(4, 1.0F, 0.0F, 0.05F, 0));
        builder.append(this.buildColorFade(16, 1.0F, 0.375F, 0.0F, 0x7FFF));
        builder.append(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before play, because play is passed that field.
        this.currentAction = builder;
        SceneContext sceneContext2 = this.context;
        builder.add(sceneContext2.timeline);
        sceneContext2.play(this.currentAction);
        return this;
    }

    public FilterPresetOne(BattleUnit owner) {
        super(owner);
    }
}
