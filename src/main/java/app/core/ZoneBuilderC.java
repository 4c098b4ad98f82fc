/*
 * Builds and starts a particle sequence for the owning BattleUnit, following the same shape as the
 * other zone builders. An icon group comes first, then a group of three spawns, a strike and
 * effect 221 with one adjusted controller scaled by 0.4. Fade-outs and colour fades bracket a
 * position action and a move animation. The result becomes currentAction, is attached to the
 * context's clock and is then played.
 */
package app.core;

public final class ZoneBuilderC extends SpellParticles
{
   public ZoneBuilderC(BattleUnit owner)
   {
      super(owner);
   }

   @Override
   public SpellParticles build()
   {
      SceneBuilder21 x;
      x = SceneBuilder21.create();
      x.beginGroup();
      x.add(
         buildIconAction(0, 0.4f)
      );
      x.endBlock();
      x.beginGroup();

      x.add(
         buildSpawnAction((byte) 2, (short) 1455, 1, 14, 0, 0.859375f, owner)
      );

      x.add(
         buildSpawnAction((byte) 2, (short) 1450, 2, 14, 0, 0.546875f, owner)
      );

      x.add(
         buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0, owner)
      );
      x.add(
         buildStrikeAction(2, 0, 0, 1280)
      );

      x.setEffect(playEffect(221));
      // A single adjusted controller is added through drawPairScaled with factor 0.4, instead of
      // several plain controller copies.
      ConversionUtils.drawPairScaled(x, addAdjustedController(221, 0, 9, 11, 0.5f, 0), 0.4f);

      x.add(buildFadeOutAction(16, 1));
      // This colour fade goes from 0 to 0.625, and the one after the move animation returns from
      // 0.625 to 0 with the same colour argument.
      x.add(buildColorFade(16, 1.f, 0,    0.625f, 0x780F));

      x.add(buildPositionAction(0.4f, 0f));

      ConversionUtils.drawPair(x, buildMoveAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, 0f, 6));

      x.add(buildColorFade(16, 1.f, 0.625f,    0, 0x780F));

      // The fade-out with last argument 0 mirrors the one with 1 at the start of this group.
      x.add(buildFadeOutAction(16, 0));



      x.endBlock();
      x.beginGroup();

      x.endBlock();

      // currentAction is assigned before the builder is attached to context.clock and handed to
      // context.play.
      currentAction = x;
      x.attach(context.clock);
      context.play(x);

      return this;
   }
}
