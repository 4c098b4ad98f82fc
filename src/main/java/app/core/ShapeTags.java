/*
 * Holds shared, ready-made tag and setter instances, each built once from a small integer index,
 * so callers can reference a fixed object instead of constructing one. There are seven
 * UniformSetter instances for 0 to 6, nineteen ValueLoader instances for 0 to 18, two MarkerTag
 * instances for 0 and 1, and one ValueSetter for 0. Each field name ends in the index passed to
 * its constructor.
 */
package app.core;

public final class ShapeTags {
   /**
    * The UniformSetter constants run from index 0 to 6 with no gaps.
    */
   public static final UniformSetter UNIFORM_IDX_0 = new UniformSetter(0);
   public static final UniformSetter UNIFORM_IDX_1 = new UniformSetter(1);
   public static final UniformSetter UNIFORM_IDX_2 = new UniformSetter(2);
   public static final UniformSetter UNIFORM_IDX_3 = new UniformSetter(3);
   public static final UniformSetter UNIFORM_IDX_4 = new UniformSetter(4);
   public static final UniformSetter UNIFORM_IDX_5 = new UniformSetter(5);
   public static final UniformSetter UNIFORM_IDX_6 = new UniformSetter(6);
   /**
    * The loader for 18 is declared before the others, so it is created first, since static fields
    * are set in the order they are written; loaders 0 to 17 follow.
    */
   public static final ValueLoader ELEM_IDX_18 = new ValueLoader(18);
   /**
    * MarkerTag 1 is created before MarkerTag 0, again following declaration order.
    */
   public static final MarkerTag MARKER_TYPE_IDX_1 = new MarkerTag(1);
   public static final MarkerTag MARKER_TYPE_IDX_0 = new MarkerTag(0);
   public static final ValueSetter VALUE_TYPE_IDX_0 = new ValueSetter(0);
   public static final ValueLoader ELEM_IDX_0 = new ValueLoader(0);
   public static final ValueLoader ELEM_IDX_1 = new ValueLoader(1);
   public static final ValueLoader ELEM_IDX_2 = new ValueLoader(2);
   public static final ValueLoader ELEM_IDX_3 = new ValueLoader(3);
   public static final ValueLoader ELEM_IDX_4 = new ValueLoader(4);
   public static final ValueLoader ELEM_IDX_5 = new ValueLoader(5);
   public static final ValueLoader ELEM_IDX_6 = new ValueLoader(6);
   public static final ValueLoader ELEM_IDX_7 = new ValueLoader(7);
   public static final ValueLoader ELEM_IDX_8 = new ValueLoader(8);
   public static final ValueLoader ELEM_IDX_9 = new ValueLoader(9);
   public static final ValueLoader ELEM_IDX_10 = new ValueLoader(10);
   public static final ValueLoader ELEM_IDX_11 = new ValueLoader(11);
   public static final ValueLoader ELEM_IDX_12 = new ValueLoader(12);
   public static final ValueLoader ELEM_IDX_13 = new ValueLoader(13);
   public static final ValueLoader ELEM_IDX_14 = new ValueLoader(14);
   public static final ValueLoader ELEM_IDX_15 = new ValueLoader(15);
   public static final ValueLoader ELEM_IDX_16 = new ValueLoader(16);
   public static final ValueLoader ELEM_IDX_17 = new ValueLoader(17);
}
