/*
 * Builds and starts a particle sequence for the owning BattleUnit, starting from a builder made by
 * ViewUtils3.buildFloatValue(0.4f) instead of an empty one with an icon group. It adds three
 * spawns, effect 556 with two controller copies and an opening colour fade. A new group then adds
 * a position action and a closing fade. The builder becomes currentAction, is attached to the
 * clock and is played.
 */
package app.core;

public final class ZoneBuilderB extends SpellParticles
{
   public ZoneBuilderB(BattleUnit owner)
   {
      super(owner);
   }

   @Override
   public SpellParticles build()
   {
      SceneBuilder21 x;
      x = ViewUtils3.buildFloatValue(0.400f);
      x.add(
         buildSpawnAction((byte) 2, (short) 1474, 1, 14, 0, 0.625000f, owner)
      );
      x.add(
         buildSpawnAction((byte) 2, (short) 1784, 2, 14, 0, 0.859375f, owner)
      );
      x.add(
         buildSpawnAction((byte) 2, (short) 1509, 1, 14, 666.6667f, 0.546875f, owner)
      );


      x.setEffect(playEffect(556));
      x.add(addControllerCopy(-1, 556, 0, 9, 8, 0.5f));
      x.add(addControllerCopy(-1, 556, 1, 9, 8, 0.5f));
      // The fade runs from 0 to 0.75. The closing fade below reverses it, from 0.75 back to 0,
      // with the same colour argument.
      x.add(buildColorFade(14, 0.25f, 0, 0.75f, 0x7FFF));
      x.endBlock();
      x.beginGroup();

      x.add(buildPositionAction(0.4f, 0f));
      // The closing fade goes through drawPairAndFlush instead of add, and no further endBlock
      // follows it.
      ConversionUtils.drawPairAndFlush(x, buildColorFade(14, 0.25f, 0.75f, 0, 0x7FFF));

      currentAction = x;
      x.attach(context.clock);
      context.play(x);

      return this;
   }
}
