/*
 * Builds and starts a staged particle sequence for the owning BattleUnit. build fills a
 * SceneBuilder21 group by group. The first group is an icon action. The next plays effect 276 with
 * four controller copies and adds spawns, a strike, a scaled pair and a scale animation. A later
 * group adds a position action and a second fade. The finished builder becomes currentAction, is
 * attached to the context's clock and is then played.
 */
package app.core;

public final class ZoneBuilderA extends SpellParticles
{
   public ZoneBuilderA(BattleUnit owner)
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

      // The effect id passed to setEffect matches the id in each controller copy that follows.
      x.setEffect(playEffect(276));
      // The four copies differ only in their third argument, which runs 0 to 3, and share all
      // other values.
      x.add(addControllerCopy(-1, 276, 0, 9, 8, 0.5f));
      x.add(addControllerCopy(-1, 276, 1, 9, 8, 0.5f));
      x.add(addControllerCopy(-1, 276, 2, 9, 8, 0.5f));
      x.add(addControllerCopy(-1, 276, 3, 9, 8, 0.5f));

      x.add(buildFadeOutAction(14, 1));
      x.add(
         buildSpawnAction((byte) 2, (short) 1463, 2, 14, 0, 0.937500f, owner)
      );
      x.add(
         buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0, owner)
      );
      x.add(
         buildStrikeAction(2, 0, 0, 1280)
      );
      // This spawn is added through drawPairScaled with factor 0.12 instead of plain add.
      ConversionUtils.drawPairScaled(x, buildSpawnAction((byte) 2, (short) 1358, 1, 14, 1000, 0.937500f, owner), 0.120f);
      x.add(
         buildScaleAnimation(14, 2, 0.016f, 0.144f, 0.100097656f, -0.100097656f, 1)
      );

      x.endBlock();
      x.endBlock();
      x.endBlock();
      x.beginGroup();

      x.add(buildPositionAction(0.4f, 0f));
      // Fade-out with last argument 0 here, against 1 in the earlier group.
      x.add(buildFadeOutAction(14, 0));

      x.endBlock();

      x.beginGroup();
      x.endBlock();

      // currentAction is set before attach and play, so it already refers to this builder when
      // playback starts.
      currentAction = x;
      x.attach(context.clock);
      context.play(x);

      return this;
   }
}
