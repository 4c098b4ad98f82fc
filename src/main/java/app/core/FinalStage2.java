/*
 * Builds a scene on a pooled SceneBuilder21 from four groups opened and closed in turn. The first
 * holds an icon action; the second holds spawns, strikes, effect 402 with controller copies, and
 * colour fades; the third holds a position action; the fourth is empty. The builder then becomes
 * currentAction, gets the context's render settings and is played.
 */
package app.core;

public final class FinalStage2
extends Scene {
    public FinalStage2(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte)2, (short)1495, 1, 14, 0.0f, 0.859375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1450, 2, 14, 0.0f, 0.46875f, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 960.0f, 480.0f));
        builder.add(this.buildStrikeAction(2, 0, 0.0f, 1440.0f));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 1500.0f, 0.0f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1495, 1, 14, 666.6667f, 0.390625f, this.owner));
        // Effect 402 is started once; its controller copies use indices 0 and 1, each twice,
        // interleaved with the fades.
        builder.addEffect(this.playEffect(402));
        builder.add(this.addControllerCopy(-1, 402, 0, 9, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 402, 1, 9, 8, 0.5f));
        // Fades come in pairs whose third and fourth arguments swap, 0 to 0.75 and then back. The
        // first pair passes 660 as its last argument and the second passes Short.MAX_VALUE.
        ConversionUtils.drawPair(builder, this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 660));
        DuelUtils.configureAnimation(builder, this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 660), 0.14f);
        builder.add(this.addControllerCopy(-1, 402, 0, 9, 8, 0.5f));
        ViewUtils3.appendBlock(builder, this.addControllerCopy(-1, 402, 1, 9, 8, 0.5f));
        ConversionUtils.drawPair(builder, this.buildColorFade(14, 0.5f, 0.0f, 0.75f, Short.MAX_VALUE));
        builder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, Short.MAX_VALUE));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        builder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
