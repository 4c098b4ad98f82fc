/*
 * Each table is indexed by a constant's ordinal and holds the case number a switch uses for it; a
 * slot left at 0 means no case. The VerticalEdge table is sized and filled from EdgeMode
 * constants. Catching NoSuchFieldError means a constant that is absent at run time leaves its slot
 * at 0 and does not stop the class from loading.
 */
package app.core;

// Maps enum ordinals to switch case indices
public abstract class EnumSwitchMaps {
   /**
    * For example, ShapeType.ellipse's slot holds 2, so a switch over the table sends ellipse to
    * its second case.
    */
   public static final int[] $SwitchMap$app$core$ShapeType = new int[ShapeType.values().length];
   public static final int[] $SwitchMap$app$core$VerticalEdge;
   public static final int[] $SwitchMap$app$core$FrameMode;

   static {
      try {
         $SwitchMap$app$core$ShapeType[ShapeType.square.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$ShapeType[ShapeType.ellipse.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$ShapeType[ShapeType.line.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // The other tables are sized and filled in this static block, after ShapeType's, because
      // they are declared without an initializer.
      $SwitchMap$app$core$VerticalEdge = new int[EdgeMode.values().length];
      try {
         $SwitchMap$app$core$VerticalEdge[EdgeMode.top.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$VerticalEdge[EdgeMode.bottom.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$FrameMode = new int[FrameMode.values().length];
      try {
         $SwitchMap$app$core$FrameMode[FrameMode.single.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$FrameMode[FrameMode.animated.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$FrameMode[FrameMode.random.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
