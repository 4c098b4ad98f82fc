/*
 * A scene that builds two animation sequences for a battle unit on a pooled SceneBuilder21 and
 * plays each on the scene context's renderer. Both fade a colour in and add spawn actions; build
 * also adds strikes and an effect. Both then alternate tint 14 between states 3 and 4 over values
 * rising by 0.04 from 0.04 to 0.44, and fade the colour back out. Each method stores the builder
 * as currentAction before attaching and playing it, then returns this.
 */
package app.core;

public final class StageBuilder4 extends Scene {
    /**
     * The shorter sequence. A colour fade goes from 0 to 0.75, then three spawns with identical
     * ids at 0, 250 and 500, whose last fraction falls from 0.99 to 0.16. The tint flicker
     * follows, and it ends with a fade from 0.75 back to 0.
     */
    @Override
    public final Scene asSelf() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(0.6F);
        ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.1F, 16912));
        builder.add(this.buildSpawnAction((byte)2, (short)1630, 1, 14, 0.0F, 0.9921875F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1630, 1, 14, 250.0F, 0.46875F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1630, 1, 14, 500.0F, 0.15625F, this.owner));
        // The first tint state, 3, is set inside the opening group, before any flicker step.
        builder.add(this.buildTintAction(14, 3));
        builder.endGroup();
        // Eleven flicker steps follow. Each adds a value 0.04 larger than the last, opens a group,
        // adds one tint (4, 3, 4 and so on), pops twice and ends the group.
        builder.add(0.04F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.08F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.12F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.16F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.2F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.24F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.28F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.32F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.36F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.4F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.44F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        // The last step differs: it pops three times with no endGroup, then opens a fresh group
        // that sets tint 3 and adds the fade from 0.75 to 0.
        builder.pop();
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.add(0.6F);
        ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.75F, 0.0F, 0.1F, 16912));
        // currentAction must be assigned before play, because play is passed the field, not the
        // local builder.
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.renderer);
        host.play(this.currentAction);
        return this;
    }

    /**
     * The longer sequence. It adds an icon action and a colour fade-in, spawns at 0, 1000, 500 and
     * 1166.67 mixed with three strikes, and effect 643 with controller copies for indices 0, 1 and
     * 2. A fade-out and a scale animation follow, then the same 3/4 tint flicker, and finally a
     * fade, a colour fade from 0.75 to 0, and 0.6.
     */
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(this.buildIconAction(0, 0.6F));
        ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.1F, 16912));
        builder.add(this.buildSpawnAction((byte)2, (short)1492, 2, 16, 0.0F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 480.0F, 480.0F));
        builder.add(this.buildSpawnAction((byte)2, (short)1783, 1, 14, 500.0F, 0.9375F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 480.0F, 640.0F));
        builder.add(this.buildStrikeAction(1, 1, 800.0F, 320.0F));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, this.owner));
        builder.add(this.playEffect(643));
        builder.add(this.addControllerCopy(-1, 643, 0, 11, 8, 0.4F));
        builder.add(this.addControllerCopy(-1, 643, 1, 11, 8, 0.4F));
        builder.add(this.addControllerCopy(-1, 643, 2, 11, 8, 0.4F));
        builder.add(this.buildFadeOutAction(16, 1));
        // Here the first step's 0.04 goes to drawPairScaled together with the scale animation
        // instead of to its own add, and no begin comes before tint 4.
        ConversionUtils.drawPairScaled(builder, this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F, 9), 0.04F);
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.08F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.12F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.16F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.2F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.24F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.28F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.32F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.36F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.4F);
        builder.begin();
        builder.add(this.buildTintAction(14, 3));
        builder.pop();
        builder.pop();
        builder.endGroup();
        builder.add(0.44F);
        builder.begin();
        builder.add(this.buildTintAction(14, 4));
        builder.pop();
        builder.pop();
        builder.pop();
        builder.begin();
        builder.add(this.buildFadeOutAction(16, 0));
        // The closing colour fade is added directly rather than through drawPair; it is followed
        // by 0.6, a single pop and an empty begin/pop pair.
        builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.1F, 16912));
        builder.add(0.6F);
        builder.pop();
        builder.begin();
        builder.pop();
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.renderer);
        host.play(this.currentAction);
        return this;
    }

    public StageBuilder4(BattleUnit unit) {
        super(unit);
    }
}
