/*
 * Scene that builds one animation sequence for its BattleUnit, attaches it to the scene context's
 * layer, starts it, and returns itself.
 */
package app.core;

public final class TextureBuilder extends Scene {
    public TextureBuilder(BattleUnit inputBox) {
        super(inputBox);
    }

    @Override
    public final Scene build() {
        // The sequence builder comes from SceneBuilder21.obtain rather than a constructor. All the
        // steps below append to this one builder in order.
        SceneBuilder21 d = SceneBuilder21.obtain();
        d.beginGroup();
        d.add(buildIconAction(1, 0.4f));
        d.add(buildFadeOutAction(14, 1));
        // The first three spawn actions are identical except for their fifth argument, which is 0,
        // 500 and 1000. The fourth uses different values throughout.
        d.add(buildSpawnAction((byte) 2, (short) 1534, 1, 16, 0.0f, 0.859375f, this.owner));
        d.add(buildSpawnAction((byte) 2, (short) 1534, 1, 16, 500.0f, 0.859375f, this.owner));
        d.add(buildSpawnAction((byte) 2, (short) 1534, 1, 16, 1000.0f, 0.859375f, this.owner));
        d.add(buildSpawnAction((byte) 2, (short) 1461, 2, 16, 1166.6666f, 0.9375f, this.owner));
        d.addEffect(playEffect(365));
        // Four controller copies for effect 365 differ only in their third argument, 0 to 3. The
        // last copy goes through configureAnimation with 1.2f instead of being added directly.
        d.add(addControllerCopy(-1, 365, 0, 11, 8, 0.5f));
        d.add(addControllerCopy(-1, 365, 1, 11, 8, 0.5f));
        d.add(addControllerCopy(-1, 365, 2, 11, 8, 0.5f));
        DuelUtils.configureAnimation(d, addControllerCopy(-1, 365, 3, 11, 8, 0.5f), 1.2f);
        ConversionUtils.drawPairScaled(d, buildColorAction(4, 0.0f, 0.75f, 0.05f, 32767), 1.28f);
        d.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 32767));
        d.endGroup();
        d.endGroup();
        d.endGroup();
        d.beginGroup();
        d.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPair(d, buildPositionAction(0.4f, 0.0f));
        // currentAction must be set before play, because play is handed this.currentAction rather
        // than the local builder.
        this.currentAction = d;
        SceneContext context = this.context;
        d.attach(context.layer);
        context.play(this.currentAction);
        return this;
    }
}
