/*
 * Builds the scripted action sequence for one battle unit's scene. Steps are pushed, appended and
 * popped on a builder that starts from 0.6F, and beginGroup/endGroup bracket parallel parts. The
 * finished builder becomes currentAction, is attached to the context root, and is then played.
 */
package app.core;

public final class DefaultBuildPlan extends Scene {
    @Override
    public Scene build() {
        SceneBuilder21 inner = ViewUtils3.buildFloatValue(0.6F);
        inner.push(this.buildRemoveAction(28));
        inner.push(this.buildLoopAction(2, true));
        // This color action and the one added after the next loop use 0.0F and 0.8125F in swapped
        // positions, with the same 0.075F and 0.
        inner.append(this.buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
        inner.push(this.buildLoopAction(0, false));
        inner.pop();
        inner.beginGroup();
        inner.push(this.buildLoopAction(1, false));
        inner.append(this.buildColorAction(3, 0.8125F, 0.0F, 0.075F, 0));
        inner.append(this.buildSpawnEffectAction(2, 16, 0, 0.384F));

        // All four spawn actions pass byte 2 and this scene's owner. Their ids, counts and float
        // timings differ.
        inner.append(this.buildSpawnAction((byte) 2, (short) 1480, 1, 14, 0.0F, 0.9375F, this.owner));
        inner.append(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0F, 0.0F, this.owner));
        inner.append(this.buildStrikeAction(1, 1, 960.0F, 480.0F));
        inner.append(this.buildSpawnAction((byte) 2, (short) 1461, 2, 16, 666.6667F, 0.9375F, this.owner));
        inner.append(this.buildSpawnAction((byte) 2, (short) 1452, 2, 16, 1333.3334F, 0.9375F, this.owner));
        inner.push(playEffect(525));
        inner.append(this.addControllerCopy(-1, 525, 0, 0, 0, 0.0F));


        // This controller copy differs from the previous one only in its third argument. It goes
        // through DuelUtils.configureAnimation with the builder's 0.6F instead of being appended
        // directly.
        DuelUtils.configureAnimation(inner, this.addControllerCopy(-1, 525, 1, 0, 0, 0.0F), 0.6F);

        inner.append(this.addAdjustedController(525, 2, 9, 11, 0.5F, 480.0F));
        inner.append(this.buildFadeOutAction(16, 1));

        inner.pop();
        inner.pop();
        inner.endGroup();
        // The pause is 1.2F, twice the 0.6F passed when the builder was created.
        inner.delay(1.2F);
        inner.beginGroup();


        inner.append(this.buildIconAction(1, 0.6F));

        inner.append(this.buildMoveAnimation(16, 2, 0.016F, 0.048F, 0.19995117F, 0.0F, 4));

        // This fade is appended through ViewUtils3.appendBlock. The later fade with the same 16,
        // 1.0F and 32389 swaps the 0.0F and 0.625F values.
        ViewUtils3.appendBlock(inner, this.buildColorFade(16, 1.0F, 0.0F, 0.625F, 32389));
        inner.append(this.buildColorAction(3, 0.0F, 0.8125F, 0.075F, 0));
        inner.pop();
        inner.beginGroup();
        inner.push(this.buildLoopAction(1, true));
        inner.append(this.buildColorFade(16, 1.0F, 0.625F, 0.0F, 32389));
        inner.append(this.buildFadeOutAction(16, 0));
        inner.append(this.buildColorAction(2, 0.8125F, 0.0F, 0.075F, 0));
        inner.push(this.buildLoopAction(0, true));

        ConversionUtils.drawScaledFrame(inner, 0.6F);
        // The builder must be stored as currentAction before play, because play is handed that
        // field.
        this.currentAction = inner;
        SceneContext context = this.context;
        // The sequence is attached to the context's root before it is played.
        inner.attach(context.root);
        context.play(this.currentAction);
        return this;
    }

    public DefaultBuildPlan(BattleUnit arg) {
        super(arg);
    }
}
