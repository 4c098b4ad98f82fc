/*
 * A Function that turns a BattleUnit into one of 30 scene, effect or builder objects, with the
 * choice fixed by the size value given at construction. Callers create one instance per wanted
 * type and pass it wherever a Function is expected. Each apply call builds a new object around the
 * given input.
 */
package app.core;

import java.util.function.Function;

public final class FactoryFunction3 implements Function
{
   /**
    * The size value is not checked here; any value outside 0 to 28 later selects the default
    * branch.
    */
   public FactoryFunction3(int size)
   {
      this.size = size;
   }

   /**
    * @return function return value
    */
   public Object apply(Object input)
   {
      // Every branch casts input to BattleUnit, so a non-BattleUnit argument throws
      // ClassCastException, while null passes the cast and reaches the constructor. For example, a
      // function made with size 3 returns a new ExplosionEffect on each call, and size 12 returns
      // an OutroSceneFactory.
      switch (size)
      {
         case 0:

            return new OpeningEffect((BattleUnit) input);

         case 1:

            return new EffectScene((BattleUnit) input);

         case 2:
            return new HudLayoutBuilder((BattleUnit) input);
         case 3:
            return new ExplosionEffect((BattleUnit) input);
         case 4:
            return new PulseEffectScene((BattleUnit) input);
         case 5:
            return new StageOneScene2((BattleUnit) input);
         case 6:
            return new LevelTwoBuilder3((BattleUnit) input);
         case 7:
            return new BurstEffect((BattleUnit) input);
         case 8:
            return new SceneBuilder5((BattleUnit) input);
         case 9:
            return new TrailEffect((BattleUnit) input);
         case 10:
            return new LevelBuilder4((BattleUnit) input);
         case 11:
            return new WaveEffect((BattleUnit) input);
                case 12:
                    return new OutroSceneFactory((BattleUnit) input);
                case 13:
                    return new TitleScene3((BattleUnit) input);
                case 14:
                    return new LayoutBuilderA((BattleUnit) input);
                case 15:
                    return new LevelThreeScene((BattleUnit) input);
                case 16:
                    return new EffectListBuilder((BattleUnit) input);
                case 17:
                    return new SkyPlanBuilderB((BattleUnit) input);
                case 18:
                    return new LevelBuilder8((BattleUnit) input);
                case 19:
                    return new StageBuilderB((BattleUnit) input);
                case 20:
                    return new PatternOneBuilder((BattleUnit) input);
                case 21:
                    return new Stage3Scene((BattleUnit) input);
                case 22:
                    return new ThemeBuilder((BattleUnit) input);
                case 23:
                    return new SkillAnimation((BattleUnit) input);
                case 24:
                    return new SpeedTrackBuilder((BattleUnit) input);
                case 25:
                    return new TitleScene2((BattleUnit) input);
                case 26:
                    return new SparkleEffectBuilder((BattleUnit) input);
                case 27:
                    return new StatusPanelBuilder((BattleUnit) input);
                case 28:
                    return new SceneBuilder15((BattleUnit) input);
                // Covers every size that is negative or above 28. For example, size 29 or size -1
                // both yield BasicFieldBuilder.
                default:
                    return new BasicFieldBuilder((BattleUnit) input);
      }
   }

   /**
    * This is the selector read by apply, not a count of anything.
    */
   public final int size;
}
