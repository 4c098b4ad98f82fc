/*
 * Maps an input to an object chosen by the kind fixed at construction. Kinds 0 to 28 each cast the
 * input to BattleUnit and wrap it in a new instance of a different class, while any other kind
 * casts the input to a CountdownTimer array and returns a stream over it. A mismatched input type
 * fails with ClassCastException. andThen and compose defer to Function's default composition, so
 * the composed function still runs this apply.
 */
package app.core;


import java.util.function.Function;

import java.util.Arrays;
public final class TypeDispatchFunction implements Function {

   /**
    * Not range-checked: negative values or values above 28 select the default branch.
    */
   public final int kind;

   public TypeDispatchFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Function andThen(Function function) {
      int kind = this.kind;
      // The returned function runs this dispatch first, then passes its result to the given
      // function.
      return Function.super.andThen(function);
   }

   @Override
   public final Object apply(Object input) {
      // Every call builds a fresh object, so applying twice to the same unit yields two distinct
      // instances.
      switch(this.kind) {
         case 0:
            // Example: new TypeDispatchFunction(0).apply(unit) returns new OutroScene2(unit).
            return new OutroScene2((BattleUnit)input);
         case 1:
            return new EffectsScene((BattleUnit)input);
         case 2:
            return new IconSetLayout((BattleUnit)input);
         case 3:
            return new SceneBuilderA((BattleUnit)input);
         case 4:
            return new ScenePresetBuilder((BattleUnit)input);
         case 5:
            return new AnimationSequenceB((BattleUnit)input);
         case 6:
            return new SparkEffectBuilder2((BattleUnit)input);
         case 7:
            return new UnitSceneBuilder((BattleUnit)input);
         case 8:
            return new UnitEffectBuilder((BattleUnit)input);
         case 9:
            return new CaveSceneBuilder((BattleUnit)input);
         case 10:
            return new WorldSceneBuilder((BattleUnit)input);
         case 11:
            return new UnitLayoutBuilder((BattleUnit)input);
         case 12:
            return new SequenceBuilder3((BattleUnit)input);
         case 13:
            return new UnitSequenceBuilder((BattleUnit)input);
         case 14:
            return new PatternThreeBuilder((BattleUnit)input);
         case 15:
            return new UnitStageBuilder((BattleUnit)input);
         case 16:
            return new SpecBuilder((BattleUnit)input);
         case 17:
            return new BurstSkill((BattleUnit)input);
         case 18:
            return new LayoutScene((BattleUnit)input);
         case 19:
            return new LevelBuilder10((BattleUnit)input);
         case 20:
            return new StageThreeBuilder((BattleUnit)input);
         case 21:
            return new SceneFactory((BattleUnit)input);
         case 22:
            return new ConfigureSceneState((BattleUnit)input);
         case 23:
            return new PatternFourBuilder((BattleUnit)input);
         case 24:
            return new StageScene2((BattleUnit)input);
         case 25:
            return new PlatformLayoutBuilder((BattleUnit)input);
         case 26:
            return new StageTwoBuilder5((BattleUnit)input);
         case 27:
            return new ScreenBuilder((BattleUnit)input);
         case 28:
            return new FlashEffect((BattleUnit)input);
         // Example: kind 29 or -1 lands here, and the input must be a CountdownTimer array;
         // Arrays.stream returns a sequential stream over its elements and throws
         // NullPointerException on a null array.
         default:
            return Arrays.stream((CountdownTimer[])input);
      }
   }

   @Override
   public final Function compose(Function function) {
      int kind = this.kind;
      // The returned function runs the given function first, then feeds its result into this
      // dispatch.
      return Function.super.compose(function);
   }
}
