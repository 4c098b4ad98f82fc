/*
 * build records three begin/end groups into a pooled SceneBuilder21. The first holds an icon
 * action, four spawn actions (the first passed through ConversionUtils.drawPair), an effect with
 * three controller copies, a fade and a movement; the second holds a position change and a fade;
 * the third is empty. It then adds the context camera, stores the builder as currentAction and
 * plays it in the scene context.
 */
package app.core;

/**
 * Scene that assembles its action sequence in {@link #build()} and attaches it to its host.
 */
public final class SceneBuilder2 extends Scene {
    @Override
    public Scene build() {
        SceneBuilder21 ab = SceneBuilder21.obtain();
        ab.begin();

        ab.add(buildIconAction(1, 0.4F * 1));

        BaseTween anim = buildSpawnAction((byte) 2, (short) 1535, 2, 16, 0f,
                0.78125F, owner);

        ConversionUtils.drawPair(ab, anim);

        BaseTween instant = buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0,
                15 * 1 / 16F, owner);

        ab.add(instant);

        BaseTween delayed = buildSpawnAction((byte) 2, (short) 1423, 2,
                16, 0, 15 * 1 / 16f, owner);

        ab.add(delayed);

        BaseTween shootPokeball = buildSpawnAction((byte) 2, (short) 1420, 1,
                16, 166.66667F,
                15 * 1 / 16f, owner);

        ab.add(shootPokeball);

        ab.add(playEffect(578));

        // The three copies of effect 578 differ only in their third argument, 1 to 3.
        ab.add(addControllerCopy(-1, 578, 1, 11, 8, 0.5F));
        ab.add(addControllerCopy(-1, 578, 2, 11, 8, 0.5F));
        ab.add(addControllerCopy(-1, 578, 3, 11, 8, 0.5F));


        ab.add(buildFadeOutAction(16, 1));


        ab.add(buildMoveAnimation(16, 2, 0.016F,
                0.032F, 0.19995117F, 0.0F, 6));


        ab.end();
        ab.begin();

        ab.add(buildPositionAction(0.4F * 1, 0f));
        ab.add(buildFadeOutAction(16, 0));

        ab.end();
        ab.begin();

        ab.end();

        currentAction = ab;
        SceneContext holder = context;
        ab.add(holder.camera);
        holder.play(currentAction);

        return this;
    }
    public SceneBuilder2(BattleUnit unit) { super(unit); }
}
