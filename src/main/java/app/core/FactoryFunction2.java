/*
 * Turns a kind number into a constructor call: apply casts its argument to BattleUnit and builds
 * one of thirty builder or scene objects. Kinds 0 to 28 each pick their own class, and any other
 * value, including a negative one, builds a BoardScene. andThen and compose hand off to the
 * default methods of Function, so a composed function still reaches apply with the same kind.
 */
package app.core;


import java.util.function.Function;

public final class FactoryFunction2 implements Function {
   /**
    * The only state; it is fixed in the constructor, so an instance builds the same class on every
    * call.
    */
   public final int kind;

   public FactoryFunction2(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Function andThen(Function after) {
      int currentKind = this.kind;
      return Function.super.andThen(after);
   }

   @Override
   public final Object apply(Object unit) {
      // Every branch casts to BattleUnit, so any other argument throws ClassCastException whatever
      // the kind is.
      switch(this.kind) {
         case 0:
            return new HealthBarBuilder((BattleUnit)unit);
         case 1:
            return new TitleScene2((BattleUnit)unit);
         case 2:
            return new RainScene((BattleUnit)unit);
         case 3:
            return new BurstEffectBuilder((BattleUnit)unit);
         case 4:
            return new SceneBuilderC((BattleUnit)unit);
         case 5:
            return new CaveStageBuilder((BattleUnit)unit);
         case 6:
            return new SceneThree((BattleUnit)unit);
         case 7:
            return new EffectSequenceA((BattleUnit)unit);
         case 8:
            return new ParticleSceneBuilder((BattleUnit)unit);
         case 9:
            return new ProgressionPage((BattleUnit)unit);
         case 10:
            return new TrailScene((BattleUnit)unit);
         case 11:
            return new TrailEffectBuilder((BattleUnit)unit);
         case 12:
            return new SceneBuilder15((BattleUnit)unit);
         case 13:
            return new OverlayBuilder((BattleUnit)unit);
         case 14:
            return new ParticleScene((BattleUnit)unit);
         case 15:
            return new SceneBuilderB((BattleUnit)unit);
         case 16:
            return new BattleResultScene((BattleUnit)unit);
         case 17:
            return new Stage3Scene((BattleUnit)unit);
         case 18:
            return new BattleSceneBuilder((BattleUnit)unit);
         case 19:
            return new ParticleSceneBuilder2((BattleUnit)unit);
         case 20:
            return new EffectBuilder((BattleUnit)unit);
         case 21:
            return new SceneBuilderA2((BattleUnit)unit);
         case 22:
            return new ThemeBuilder2((BattleUnit)unit);
         case 23:
            return new PatternRecipeOne((BattleUnit)unit);
         case 24:
            return new SceneBuilder22((BattleUnit)unit);
         case 25:
            return new StageTwoBuilder3((BattleUnit)unit);
         case 26:
            return new StatusPanelBuilder((BattleUnit)unit);
         case 27:
            return new CaveSceneBuilder4((BattleUnit)unit);
         case 28:
            return new IntroSequenceBuilder((BattleUnit)unit);
         // Catches every kind outside 0 to 28, so a mistyped kind quietly yields a BoardScene.
         default:
            return new BoardScene((BattleUnit)unit);
      }
   }

   @Override
   public final Function compose(Function before) {
      int currentKind = this.kind;
      return Function.super.compose(before);
   }
}
