/*
 * Turns an integer into a typed array, with the element type picked by the kind fixed at
 * construction, so one IntFunction class serves as the array generator for many call sites. apply
 * switches on kind: cases 0 to 27 allocate a new array of length n whose slots all start null,
 * while case 28 and the default treat n as an index into a GameConfig list and return the registry
 * entry for that code instead of an array.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.IntFunction;

// Most cases first read a static field of a related class so that class is initialised before the array is made.
public final class ArrayFactory2 implements IntFunction {
   /**
    * Chosen once per instance; every value outside 0 to 28, negatives included, lands in the
    * default branch.
    */
   public final int kind;

   public ArrayFactory2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(int n) {
      switch(this.kind) {
      case 0:
         return new BattleUnit[n];
      case 1: {
         // Cases 0, 1 and 2 all build BattleUnit arrays (the units FrostSpell, LobbyScene and
         // IntroScreen take as sources) and differ only in the class read first.
         int defaultId = LobbyScene.DEFAULT_ID;
         return new BattleUnit[n];
      }
      case 2: {
         Color yellow = IntroScreen.yellowColor;
         return new BattleUnit[n];
      }
      case 3: {
         Vector32 scratch = MoveAnimation.scratchVector;
         return new Vector32[n];
      }
      case 4: {
         Vector32 scratch = MoveAnimation.scratchVector;
         return new Vector32[n];
      }
      case 5: {
         Vector32 scratch = MoveAnimation.scratchVector;
         return new Vector32[n];
      }
      case 6: {
         DecimalFormat format = BattleScreen3.timeFormat;
         return new TimeSpan[n];
      }
      case 7: {
         HashMap cache = InventoryTabbedFrame.iconCache;
         return new ItemEntry[n];
      }
      case 8: {
         HashMap cache = InventoryTabbedFrame.iconCache;
         return new ItemEntry[n];
      }
      case 9: {
         HashMap cache = InventoryTabbedFrame.iconCache;
         return new ItemEntry[n];
      }
      case 10: {
         Logger2 log = App.LOG;
         return new Unit2[n];
      }
      case 11: {
         Logger2 log = App.LOG;
         return new Unit2[n];
      }
      case 12: {
         Logger2 log = SettingsScreen2.LOG;
         // Only the outer dimension is allocated: the result holds n null rows, not Widget
         // objects.
         return new Widget[n][];
      }
      case 13: {
         Logger2 log = SettingsScreen2.LOG;
         return new String[n];
      }
      case 14: {
         Logger2 log = SettingsScreen2.LOG;
         return new String[n];
      }
      case 15: {
         Logger2 log = SettingsScreen2.LOG;
         return new String[n];
      }
      case 16: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 17: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 18: {
         Logger2 log = BattleDialogs.LOGGER;
         return new GameItem[n];
      }
      case 19: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 20: {
         Logger2 log = BattleDialogs.LOGGER;
         // Boxed Short slots start null, not zero.
         return new Short[n];
      }
      case 21: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 22: {
         Logger2 log = BattleDialogs.LOGGER;
         return new Unit3[n];
      }
      case 23: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 24: {
         Logger2 log = BattleDialogs.LOGGER;
         return new String[n];
      }
      case 25: {
         String[] labels = ToggleView.labels;
         return new String[n];
      }
      case 26: {
         String[] labels = ToggleView.labels;
         return new String[n];
      }
      case 27: {
         HashSet keys = AdvancedSearchDialog.knownKeys;
         return new ActionType[n];
      }
      case 28: {
         HashSet keys = AdvancedSearchDialog.knownKeys;
         // Here n is an index, not a length: GameConfig.listB[n] supplies the code passed to
         // findByCode, and an n outside that list's bounds throws ArrayIndexOutOfBoundsException.
         return ItemRegistry3.instance().findByCode(GameConfig.listB[n]);
      }
      default: {
         HashSet keys = AdvancedSearchDialog.knownKeys;
         // Same lookup as kind 28, but through GameConfig.listC.
         return ItemRegistry3.instance().findByCode(GameConfig.listC[n]);
      }
      }
   }
}
