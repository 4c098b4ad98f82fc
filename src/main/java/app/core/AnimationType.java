/*
 * Defines a fixed table of 315 immutable descriptor records, each holding an int id, a byte tag, a
 * byte group, a byte kind, an int size and four boolean flags. Each constant is built as its own
 * static field in declaration order. createValues then gathers them into ALL, where each entry's
 * position equals its id, and VALUES is a separate copy of that array. find scans VALUES and
 * returns the first entry that is not virtual, has kind 1 and matches the requested group and
 * size, or null. Four constructors all end in one nine-argument constructor, which fills every
 * field, with the shorter forms supplying fixed defaults.
 */
package app.core;

/**
 * Every field is final and is assigned only in the nine-argument constructor, so an instance never
 * changes after it is built. The public constructors still allow instances outside this table, and
 * find never returns those because it reads only VALUES.
 */
public final class AnimationType {
   /**
    * The first four entries have kind 0 and a literal size of 15, so find can never return them.
    * Their groups run 1, 2, 3, 0 rather than in ascending order. Tags start at 1 while ids start
    * at 0, so in this run the tag is always the id plus one.
    */
   public static final AnimationType TYPE_0 = new AnimationType(0, (byte)1, (byte)1, (byte)0, 15, false, false);
   public static final AnimationType TYPE_1 = new AnimationType(1, (byte)2, (byte)2, (byte)0, 15, false, false);
   public static final AnimationType TYPE_2 = new AnimationType(2, (byte)3, (byte)3, (byte)0, 15, false, false);
   public static final AnimationType TYPE_3 = new AnimationType(3, (byte)4, (byte)0, (byte)0, 15, false, false);
   /**
    * From here to TYPE_15, entries come in runs of four with groups 0 to 3 and kind 1, one run per
    * TileDirection limit. These are the earliest kind-1 entries of each group. For example,
    * find((byte)1, TileDirection.LIMIT_E) returns TYPE_5 whatever LIMIT_E's value, because every
    * entry before it has either kind 0 or group 0.
    */
   public static final AnimationType TYPE_4 = new AnimationType(4, (byte)8, (byte)0, (byte)1, TileDirection.LIMIT_E, false, false);
   public static final AnimationType TYPE_5 = new AnimationType(5, (byte)9, (byte)1, (byte)1, TileDirection.LIMIT_E, false, false);
   public static final AnimationType TYPE_6 = new AnimationType(6, (byte)10, (byte)2, (byte)1, TileDirection.LIMIT_E, false, false);
   public static final AnimationType TYPE_7 = new AnimationType(7, (byte)11, (byte)3, (byte)1, TileDirection.LIMIT_E, false, false);
   public static final AnimationType TYPE_8 = new AnimationType(8, (byte)12, (byte)0, (byte)1, TileDirection.LIMIT_D, false, false);
   public static final AnimationType TYPE_9 = new AnimationType(9, (byte)13, (byte)1, (byte)1, TileDirection.LIMIT_D, false, false);
   public static final AnimationType TYPE_10 = new AnimationType(10, (byte)14, (byte)2, (byte)1, TileDirection.LIMIT_D, false, false);
   public static final AnimationType TYPE_11 = new AnimationType(11, (byte)15, (byte)3, (byte)1, TileDirection.LIMIT_D, false, false);
   public static final AnimationType TYPE_12 = new AnimationType(12, (byte)16, (byte)0, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_13 = new AnimationType(13, (byte)17, (byte)1, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_14 = new AnimationType(14, (byte)18, (byte)2, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_15 = new AnimationType(15, (byte)19, (byte)3, (byte)1, TileDirection.LIMIT_C, false, false);
   /**
    * Kind 2 with wide set. find tests for kind 1 only, so these four never match even though they
    * are not virtual.
    */
   public static final AnimationType TYPE_16 = new AnimationType(16, (byte)20, (byte)0, (byte)2, TileDirection.LIMIT_F, true, false);
   public static final AnimationType TYPE_17 = new AnimationType(17, (byte)21, (byte)1, (byte)2, TileDirection.LIMIT_F, true, false);
   public static final AnimationType TYPE_18 = new AnimationType(18, (byte)22, (byte)2, (byte)2, TileDirection.LIMIT_F, true, false);
   public static final AnimationType TYPE_19 = new AnimationType(19, (byte)23, (byte)3, (byte)2, TileDirection.LIMIT_F, true, false);
   /**
    * Every group -1 entry in the table has kind 0, so find with group -1 always returns null. The
    * literal sizes in this run are 17, 34, 68 and 135, and TYPE_24 uses TileDirection.LIMIT_C
    * instead.
    */
   public static final AnimationType TYPE_20 = new AnimationType(20, (byte)24, (byte)-1, (byte)0, 17, false, false);
   public static final AnimationType TYPE_21 = new AnimationType(21, (byte)25, (byte)-1, (byte)0, 34, false, false);
   public static final AnimationType TYPE_22 = new AnimationType(22, (byte)26, (byte)-1, (byte)0, 68, false, false);
   public static final AnimationType TYPE_23 = new AnimationType(23, (byte)27, (byte)-1, (byte)0, 135, false, false);
   public static final AnimationType TYPE_24 = new AnimationType(24, (byte)28, (byte)-1, (byte)0, TileDirection.LIMIT_C, false, false);
   /**
    * Seven-argument form with packed true. nullable and virtual stay false, so these kind-1
    * entries can be returned by find. packed itself plays no part in the search.
    */
   public static final AnimationType TYPE_25 = new AnimationType(25, (byte)29, (byte)0, (byte)1, TileDirection.LIMIT_B, false, true);
   public static final AnimationType TYPE_26 = new AnimationType(26, (byte)30, (byte)1, (byte)1, TileDirection.LIMIT_B, false, true);
   public static final AnimationType TYPE_27 = new AnimationType(27, (byte)31, (byte)2, (byte)1, TileDirection.LIMIT_B, false, true);
   public static final AnimationType TYPE_28 = new AnimationType(28, (byte)32, (byte)3, (byte)1, TileDirection.LIMIT_B, false, true);
   /**
    * Nine-argument form with nullable true and virtual false. With kind 0, these eight entries are
    * still out of reach of find.
    */
   public static final AnimationType TYPE_29 = new AnimationType(29, (byte)33, (byte)0, (byte)0, TileDirection.LIMIT_A, false, false, true, false);
   public static final AnimationType TYPE_30 = new AnimationType(30, (byte)34, (byte)1, (byte)0, TileDirection.LIMIT_A, false, false, true, false);
   public static final AnimationType TYPE_31 = new AnimationType(31, (byte)35, (byte)2, (byte)0, TileDirection.LIMIT_A, false, false, true, false);
   public static final AnimationType TYPE_32 = new AnimationType(32, (byte)36, (byte)3, (byte)0, TileDirection.LIMIT_A, false, false, true, false);
   public static final AnimationType TYPE_33 = new AnimationType(33, (byte)37, (byte)0, (byte)0, TileDirection.LIMIT_C, false, false, true, false);
   public static final AnimationType TYPE_34 = new AnimationType(34, (byte)38, (byte)1, (byte)0, TileDirection.LIMIT_C, false, false, true, false);
   public static final AnimationType TYPE_35 = new AnimationType(35, (byte)39, (byte)2, (byte)0, TileDirection.LIMIT_C, false, false, true, false);
   public static final AnimationType TYPE_36 = new AnimationType(36, (byte)40, (byte)3, (byte)0, TileDirection.LIMIT_C, false, false, true, false);
   /**
    * Two-argument form, where tag comes first and id second, the reverse of the longer
    * constructors. Swapping the two arguments would still compile, because the byte cast decides
    * which overload is chosen. The entry gets group -1, kind 0, size 0 and all flags false.
    */
   public static final AnimationType TYPE_37 = new AnimationType((byte)41, 37);
   public static final AnimationType TYPE_38 = new AnimationType((byte)42, 38);
   public static final AnimationType TYPE_39 = new AnimationType((byte)43, 39);
   public static final AnimationType TYPE_40 = new AnimationType((byte)44, 40);
   /**
    * Kind 0 with size 68, the same size TYPE_22 uses. Only the group differs among these four.
    */
   public static final AnimationType TYPE_41 = new AnimationType(41, (byte)45, (byte)0, (byte)0, 68, false, false);
   public static final AnimationType TYPE_42 = new AnimationType(42, (byte)46, (byte)1, (byte)0, 68, false, false);
   public static final AnimationType TYPE_43 = new AnimationType(43, (byte)47, (byte)2, (byte)0, 68, false, false);
   public static final AnimationType TYPE_44 = new AnimationType(44, (byte)48, (byte)3, (byte)0, 68, false, false);
   /**
    * Kind-1 entries sized by TileDirection.LIMIT_G. TYPE_94 to TYPE_97 repeat these group, kind
    * and size values, so find always stops at these four first.
    */
   public static final AnimationType TYPE_45 = new AnimationType(45, (byte)49, (byte)0, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_46 = new AnimationType(46, (byte)50, (byte)1, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_47 = new AnimationType(47, (byte)51, (byte)2, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_48 = new AnimationType(48, (byte)52, (byte)3, (byte)1, TileDirection.LIMIT_G, false, false);
   /**
    * Kind 1, packed, sized by TileDirection.LIMIT_A. TYPE_29 to TYPE_32 share the group and size
    * but have kind 0, so those four cannot shadow these in find.
    */
   public static final AnimationType TYPE_49 = new AnimationType(49, (byte)53, (byte)0, (byte)1, TileDirection.LIMIT_A, false, true);
   public static final AnimationType TYPE_50 = new AnimationType(50, (byte)54, (byte)1, (byte)1, TileDirection.LIMIT_A, false, true);
   public static final AnimationType TYPE_51 = new AnimationType(51, (byte)55, (byte)2, (byte)1, TileDirection.LIMIT_A, false, true);
   public static final AnimationType TYPE_52 = new AnimationType(52, (byte)56, (byte)3, (byte)1, TileDirection.LIMIT_A, false, true);
   /**
    * The only kind-1 run that uses a literal size. find((byte)2, 25) lands on TYPE_55 unless an
    * earlier group-2, kind-1 entry's TileDirection limit also equals 25.
    */
   public static final AnimationType TYPE_53 = new AnimationType(53, (byte)57, (byte)0, (byte)1, 25, false, false);
   public static final AnimationType TYPE_54 = new AnimationType(54, (byte)58, (byte)1, (byte)1, 25, false, false);
   public static final AnimationType TYPE_55 = new AnimationType(55, (byte)59, (byte)2, (byte)1, 25, false, false);
   public static final AnimationType TYPE_56 = new AnimationType(56, (byte)60, (byte)3, (byte)1, 25, false, false);
   /**
    * A long run of tag-and-id entries that take the defaults: group -1, kind 0 and size 0. None of
    * them can be returned by find.
    */
   public static final AnimationType TYPE_57 = new AnimationType((byte)61, 57);
   public static final AnimationType TYPE_58 = new AnimationType((byte)62, 58);
   public static final AnimationType TYPE_59 = new AnimationType((byte)63, 59);
   public static final AnimationType TYPE_60 = new AnimationType((byte)64, 60);
   public static final AnimationType TYPE_61 = new AnimationType((byte)65, 61);
   public static final AnimationType TYPE_62 = new AnimationType((byte)66, 62);
   public static final AnimationType TYPE_63 = new AnimationType((byte)67, 63);
   public static final AnimationType TYPE_64 = new AnimationType((byte)68, 64);
   public static final AnimationType TYPE_65 = new AnimationType((byte)69, 65);
   public static final AnimationType TYPE_66 = new AnimationType((byte)70, 66);
   public static final AnimationType TYPE_67 = new AnimationType((byte)71, 67);
   public static final AnimationType TYPE_68 = new AnimationType((byte)72, 68);
   public static final AnimationType TYPE_69 = new AnimationType((byte)73, 69);
   public static final AnimationType TYPE_70 = new AnimationType((byte)74, 70);
   public static final AnimationType TYPE_71 = new AnimationType((byte)75, 71);
   public static final AnimationType TYPE_72 = new AnimationType((byte)78, 72);
   public static final AnimationType TYPE_73 = new AnimationType((byte)79, 73);
   public static final AnimationType TYPE_74 = new AnimationType((byte)80, 74);
   public static final AnimationType TYPE_75 = new AnimationType((byte)81, 75);
   /**
    * TYPE_76 has kind 2 and cannot match find. TYPE_77 to TYPE_79 have kind 1, but they repeat the
    * group, kind and size of TYPE_13 to TYPE_15, which come earlier, so find returns those instead
    * and never these.
    */
   public static final AnimationType TYPE_76 = new AnimationType(76, (byte)82, (byte)0, (byte)2, TileDirection.LIMIT_C, true, false);
   public static final AnimationType TYPE_77 = new AnimationType(77, (byte)83, (byte)1, (byte)1, TileDirection.LIMIT_C, true, false);
   public static final AnimationType TYPE_78 = new AnimationType(78, (byte)84, (byte)2, (byte)1, TileDirection.LIMIT_C, true, false);
   public static final AnimationType TYPE_79 = new AnimationType(79, (byte)85, (byte)3, (byte)1, TileDirection.LIMIT_C, true, false);
   /**
    * More two-argument entries with default group, kind and size.
    */
   public static final AnimationType TYPE_80 = new AnimationType((byte)86, 80);
   public static final AnimationType TYPE_81 = new AnimationType((byte)87, 81);
   public static final AnimationType TYPE_82 = new AnimationType((byte)88, 82);
   public static final AnimationType TYPE_83 = new AnimationType((byte)89, 83);
   public static final AnimationType TYPE_84 = new AnimationType((byte)90, 84);
   /**
    * Tags are not contiguous across the table: they jump from 90 at TYPE_84 to 96 here. Code that
    * indexes by tag cannot assume every value in a range is present.
    */
   public static final AnimationType TYPE_85 = new AnimationType(85, (byte)96, (byte)-1, (byte)0, 100, false, false);
   public static final AnimationType TYPE_86 = new AnimationType(86, (byte)97, (byte)-1, (byte)0, 100, false, false);
   /**
    * Three-argument form: tag, id, then size. Group stays -1 and kind stays 0, so find never looks
    * at the size of 750 given here.
    */
   public static final AnimationType TYPE_87 = new AnimationType((byte)98, 87, 750);
   public static final AnimationType TYPE_88 = new AnimationType((byte)99, 88, 750);
   public static final AnimationType TYPE_89 = new AnimationType((byte)100, 89);
   public static final AnimationType TYPE_90 = new AnimationType((byte)101, 90);
   public static final AnimationType TYPE_91 = new AnimationType((byte)102, 91);
   /**
    * Size 500 with group -1. TYPE_100 and TYPE_110 repeat the same values, differing only in tag
    * and id.
    */
   public static final AnimationType TYPE_92 = new AnimationType(92, (byte)104, (byte)-1, (byte)0, 500, false, false);
   public static final AnimationType TYPE_93 = new AnimationType(93, (byte)105, (byte)-1, (byte)0, 500, false, false);
   /**
    * These repeat TYPE_45 to TYPE_48 in group, kind and size, with different tags. find always
    * reaches the earlier four first, so these are never returned.
    */
   public static final AnimationType TYPE_94 = new AnimationType(94, (byte)112, (byte)0, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_95 = new AnimationType(95, (byte)113, (byte)1, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_96 = new AnimationType(96, (byte)114, (byte)2, (byte)1, TileDirection.LIMIT_G, false, false);
   public static final AnimationType TYPE_97 = new AnimationType(97, (byte)115, (byte)3, (byte)1, TileDirection.LIMIT_G, false, false);
   /**
    * The three-argument form supplies sizes 3000, 750 and 2000 in this stretch. With group -1 and
    * kind 0 those sizes still do not take part in find.
    */
   public static final AnimationType TYPE_98 = new AnimationType((byte)116, 98, 3000);
   public static final AnimationType TYPE_99 = new AnimationType((byte)117, 99, 750);
   public static final AnimationType TYPE_100 = new AnimationType(100, (byte)118, (byte)-1, (byte)0, 500, false, false);
   public static final AnimationType TYPE_101 = new AnimationType((byte)119, 101, 2000);
   /**
    * (byte)-128 and (byte)-127 are the two lowest byte values. tag is a signed byte, so any code
    * that compares against it must use these same signed values.
    */
   public static final AnimationType TYPE_102 = new AnimationType((byte)-128, 102);
   public static final AnimationType TYPE_103 = new AnimationType((byte)-127, 103);
   /**
    * Groups here alternate 1, 0, 1, 0 rather than cycling through all four. Each entry matches an
    * earlier kind-1, LIMIT_C entry (TYPE_13 for group 1, TYPE_12 for group 0), so find never
    * returns any of these four.
    */
   public static final AnimationType TYPE_104 = new AnimationType(104, (byte)-111, (byte)1, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_105 = new AnimationType(105, (byte)-110, (byte)0, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_106 = new AnimationType(106, (byte)-109, (byte)1, (byte)1, TileDirection.LIMIT_C, false, false);
   public static final AnimationType TYPE_107 = new AnimationType(107, (byte)-108, (byte)0, (byte)1, TileDirection.LIMIT_C, false, false);
   /**
    * Two-argument entry with defaults and tag -16.
    */
   public static final AnimationType TYPE_108 = new AnimationType((byte)-16, 108);
   /**
    * The size is computed as twice TileDirection.LIMIT_C, so it differs from LIMIT_C whenever that
    * constant is non-zero. This is the only group -1 entry that has both wide and nullable set.
    */
   public static final AnimationType TYPE_109 = new AnimationType(109, (byte)-15, (byte)-1, (byte)0, TileDirection.LIMIT_C * 2, true, false, true, false);
   public static final AnimationType TYPE_110 = new AnimationType(110, (byte)-14, (byte)-1, (byte)0, 500, false, false);
   /**
    * From here through TYPE_314, every entry is built with virtual true, so find returns none of
    * them whatever their group, kind and size. Tag values restart at 0 in this block, so tags
    * collide with earlier entries: TYPE_113 and TYPE_1 both carry tag 2.
    */
   public static final AnimationType TYPE_111 = new AnimationType(111, (byte)0, (byte)1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_112 = new AnimationType(112, (byte)1, (byte)0, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_113 = new AnimationType(113, (byte)2, (byte)2, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_114 = new AnimationType(114, (byte)3, (byte)3, (byte)0, 33, false, false, false, true);
   /**
    * Within this block, runs of four usually list group 1 before group 0, then 2 and 3. Sizes step
    * down through 1066, 533, 266, 133 and 66 over the following runs.
    */
   public static final AnimationType TYPE_115 = new AnimationType(115, (byte)4, (byte)1, (byte)1, 1066, false, false, false, true);
   public static final AnimationType TYPE_116 = new AnimationType(116, (byte)5, (byte)0, (byte)1, 1066, false, false, false, true);
   public static final AnimationType TYPE_117 = new AnimationType(117, (byte)6, (byte)2, (byte)1, 1066, false, false, false, true);
   public static final AnimationType TYPE_118 = new AnimationType(118, (byte)7, (byte)3, (byte)1, 1066, false, false, false, true);
   public static final AnimationType TYPE_119 = new AnimationType(119, (byte)8, (byte)1, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_120 = new AnimationType(120, (byte)9, (byte)0, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_121 = new AnimationType(121, (byte)10, (byte)2, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_122 = new AnimationType(122, (byte)11, (byte)3, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_123 = new AnimationType(123, (byte)12, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_124 = new AnimationType(124, (byte)13, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_125 = new AnimationType(125, (byte)14, (byte)2, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_126 = new AnimationType(126, (byte)15, (byte)3, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_127 = new AnimationType(127, (byte)16, (byte)1, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_128 = new AnimationType(128, (byte)17, (byte)0, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_129 = new AnimationType(129, (byte)18, (byte)2, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_130 = new AnimationType(130, (byte)19, (byte)3, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_131 = new AnimationType(131, (byte)20, (byte)1, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_132 = new AnimationType(132, (byte)21, (byte)0, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_133 = new AnimationType(133, (byte)22, (byte)2, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_134 = new AnimationType(134, (byte)23, (byte)3, (byte)1, 66, false, false, false, true);
   /**
    * Both nullable and virtual are set and kind is 0. The same five sizes from TYPE_115 to
    * TYPE_134 repeat here.
    */
   public static final AnimationType TYPE_135 = new AnimationType(135, (byte)24, (byte)1, (byte)0, 1066, false, false, true, true);
   public static final AnimationType TYPE_136 = new AnimationType(136, (byte)25, (byte)0, (byte)0, 1066, false, false, true, true);
   public static final AnimationType TYPE_137 = new AnimationType(137, (byte)26, (byte)2, (byte)0, 1066, false, false, true, true);
   public static final AnimationType TYPE_138 = new AnimationType(138, (byte)27, (byte)3, (byte)0, 1066, false, false, true, true);
   public static final AnimationType TYPE_139 = new AnimationType(139, (byte)28, (byte)1, (byte)0, 533, false, false, true, true);
   public static final AnimationType TYPE_140 = new AnimationType(140, (byte)29, (byte)0, (byte)0, 533, false, false, true, true);
   public static final AnimationType TYPE_141 = new AnimationType(141, (byte)30, (byte)2, (byte)0, 533, false, false, true, true);
   public static final AnimationType TYPE_142 = new AnimationType(142, (byte)31, (byte)3, (byte)0, 533, false, false, true, true);
   public static final AnimationType TYPE_143 = new AnimationType(143, (byte)32, (byte)1, (byte)0, 266, false, false, true, true);
   public static final AnimationType TYPE_144 = new AnimationType(144, (byte)33, (byte)0, (byte)0, 266, false, false, true, true);
   public static final AnimationType TYPE_145 = new AnimationType(145, (byte)34, (byte)2, (byte)0, 266, false, false, true, true);
   public static final AnimationType TYPE_146 = new AnimationType(146, (byte)35, (byte)3, (byte)0, 266, false, false, true, true);
   public static final AnimationType TYPE_147 = new AnimationType(147, (byte)36, (byte)1, (byte)0, 133, false, false, true, true);
   public static final AnimationType TYPE_148 = new AnimationType(148, (byte)37, (byte)0, (byte)0, 133, false, false, true, true);
   public static final AnimationType TYPE_149 = new AnimationType(149, (byte)38, (byte)2, (byte)0, 133, false, false, true, true);
   public static final AnimationType TYPE_150 = new AnimationType(150, (byte)39, (byte)3, (byte)0, 133, false, false, true, true);
   public static final AnimationType TYPE_151 = new AnimationType(151, (byte)40, (byte)1, (byte)0, 66, false, false, true, true);
   public static final AnimationType TYPE_152 = new AnimationType(152, (byte)41, (byte)0, (byte)0, 66, false, false, true, true);
   public static final AnimationType TYPE_153 = new AnimationType(153, (byte)42, (byte)2, (byte)0, 66, false, false, true, true);
   public static final AnimationType TYPE_154 = new AnimationType(154, (byte)43, (byte)3, (byte)0, 66, false, false, true, true);
   /**
    * wide is added to nullable and virtual here, and only sizes 533 and 266 appear.
    */
   public static final AnimationType TYPE_155 = new AnimationType(155, (byte)44, (byte)1, (byte)0, 533, true, false, true, true);
   public static final AnimationType TYPE_156 = new AnimationType(156, (byte)45, (byte)0, (byte)0, 533, true, false, true, true);
   public static final AnimationType TYPE_157 = new AnimationType(157, (byte)46, (byte)2, (byte)0, 533, true, false, true, true);
   public static final AnimationType TYPE_158 = new AnimationType(158, (byte)47, (byte)3, (byte)0, 533, true, false, true, true);
   public static final AnimationType TYPE_159 = new AnimationType(159, (byte)48, (byte)1, (byte)0, 266, true, false, true, true);
   public static final AnimationType TYPE_160 = new AnimationType(160, (byte)49, (byte)0, (byte)0, 266, true, false, true, true);
   public static final AnimationType TYPE_161 = new AnimationType(161, (byte)50, (byte)2, (byte)0, 266, true, false, true, true);
   public static final AnimationType TYPE_162 = new AnimationType(162, (byte)51, (byte)3, (byte)0, 266, true, false, true, true);
   /**
    * TYPE_163 to TYPE_166 have kind 1 and TYPE_167 to TYPE_170 have kind 2, all wide but without
    * nullable. Having kind 1 does not make the first four findable, because virtual is set.
    */
   public static final AnimationType TYPE_163 = new AnimationType(163, (byte)52, (byte)1, (byte)1, 266, true, false, false, true);
   public static final AnimationType TYPE_164 = new AnimationType(164, (byte)53, (byte)0, (byte)1, 266, true, false, false, true);
   public static final AnimationType TYPE_165 = new AnimationType(165, (byte)54, (byte)2, (byte)1, 266, true, false, false, true);
   public static final AnimationType TYPE_166 = new AnimationType(166, (byte)55, (byte)3, (byte)1, 266, true, false, false, true);
   public static final AnimationType TYPE_167 = new AnimationType(167, (byte)56, (byte)1, (byte)2, 533, true, false, false, true);
   public static final AnimationType TYPE_168 = new AnimationType(168, (byte)57, (byte)0, (byte)2, 533, true, false, false, true);
   public static final AnimationType TYPE_169 = new AnimationType(169, (byte)58, (byte)2, (byte)2, 533, true, false, false, true);
   public static final AnimationType TYPE_170 = new AnimationType(170, (byte)59, (byte)3, (byte)2, 533, true, false, false, true);
   /**
    * Group -1 entries with varied literal sizes, all kind 0 and virtual. Sizes of 33 repeat across
    * TYPE_180 to TYPE_185, which differ only in tag and id.
    */
   public static final AnimationType TYPE_171 = new AnimationType(171, (byte)60, (byte)-1, (byte)0, 66, false, false, false, true);
   public static final AnimationType TYPE_172 = new AnimationType(172, (byte)61, (byte)-1, (byte)0, 100, false, false, false, true);
   public static final AnimationType TYPE_173 = new AnimationType(173, (byte)62, (byte)-1, (byte)0, 166, false, false, false, true);
   public static final AnimationType TYPE_174 = new AnimationType(174, (byte)63, (byte)-1, (byte)0, 300, false, false, false, true);
   public static final AnimationType TYPE_175 = new AnimationType(175, (byte)64, (byte)-1, (byte)0, 533, false, false, false, true);
   public static final AnimationType TYPE_176 = new AnimationType(176, (byte)65, (byte)-1, (byte)0, 566, false, false, false, true);
   public static final AnimationType TYPE_177 = new AnimationType(177, (byte)66, (byte)-1, (byte)0, 1100, false, false, false, true);
   public static final AnimationType TYPE_178 = new AnimationType(178, (byte)67, (byte)-1, (byte)0, 666, false, false, false, true);
   public static final AnimationType TYPE_179 = new AnimationType(179, (byte)68, (byte)-1, (byte)0, 666, false, false, false, true);
   public static final AnimationType TYPE_180 = new AnimationType(180, (byte)69, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_181 = new AnimationType(181, (byte)70, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_182 = new AnimationType(182, (byte)71, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_183 = new AnimationType(183, (byte)72, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_184 = new AnimationType(184, (byte)73, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_185 = new AnimationType(185, (byte)74, (byte)-1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_186 = new AnimationType(186, (byte)75, (byte)-1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_187 = new AnimationType(187, (byte)76, (byte)1, (byte)1, 200, false, false, false, true);
   public static final AnimationType TYPE_188 = new AnimationType(188, (byte)77, (byte)0, (byte)1, 200, false, false, false, true);
   public static final AnimationType TYPE_189 = new AnimationType(189, (byte)78, (byte)2, (byte)1, 200, false, false, false, true);
   public static final AnimationType TYPE_190 = new AnimationType(190, (byte)79, (byte)3, (byte)1, 200, false, false, false, true);
   public static final AnimationType TYPE_191 = new AnimationType(191, (byte)80, (byte)1, (byte)1, 100, false, false, false, true);
   public static final AnimationType TYPE_192 = new AnimationType(192, (byte)81, (byte)0, (byte)1, 100, false, false, false, true);
   public static final AnimationType TYPE_193 = new AnimationType(193, (byte)82, (byte)2, (byte)1, 100, false, false, false, true);
   /**
    * packed is set along with virtual. packed has no effect on find.
    */
   public static final AnimationType TYPE_194 = new AnimationType(194, (byte)83, (byte)3, (byte)1, 100, false, false, false, true);
   public static final AnimationType TYPE_195 = new AnimationType(195, (byte)84, (byte)1, (byte)1, 33, false, false, false, true);
   public static final AnimationType TYPE_196 = new AnimationType(196, (byte)85, (byte)0, (byte)1, 33, false, false, false, true);
   public static final AnimationType TYPE_197 = new AnimationType(197, (byte)86, (byte)2, (byte)1, 33, false, false, false, true);
   /**
    * Only groups 2 and 3 appear for TYPE_203 and TYPE_204. TYPE_205 and TYPE_206 use kind 3, the
    * highest kind in the table.
    */
   public static final AnimationType TYPE_198 = new AnimationType(198, (byte)87, (byte)3, (byte)1, 33, false, false, false, true);
   public static final AnimationType TYPE_199 = new AnimationType(199, (byte)88, (byte)1, (byte)1, 133, false, true, false, true);
   public static final AnimationType TYPE_200 = new AnimationType(200, (byte)89, (byte)0, (byte)1, 133, false, true, false, true);
   public static final AnimationType TYPE_201 = new AnimationType(201, (byte)90, (byte)2, (byte)1, 133, false, true, false, true);
   public static final AnimationType TYPE_202 = new AnimationType(202, (byte)91, (byte)3, (byte)1, 133, false, true, false, true);
   public static final AnimationType TYPE_203 = new AnimationType(203, (byte)92, (byte)2, (byte)1, 533, true, false, false, true);
   public static final AnimationType TYPE_204 = new AnimationType(204, (byte)93, (byte)3, (byte)1, 533, true, false, false, true);
   public static final AnimationType TYPE_205 = new AnimationType(205, (byte)94, (byte)2, (byte)3, 400, true, false, false, true);
   public static final AnimationType TYPE_206 = new AnimationType(206, (byte)95, (byte)3, (byte)3, 400, true, false, false, true);
   public static final AnimationType TYPE_207 = new AnimationType(207, (byte)96, (byte)1, (byte)1, 233, false, false, false, true);
   /**
    * Three single entries with group 1, kind 0 and sizes 1400, 1233 and 1400. They are excluded
    * from find twice over: once by kind and once by virtual.
    */
   public static final AnimationType TYPE_208 = new AnimationType(208, (byte)97, (byte)0, (byte)1, 233, false, false, false, true);
   public static final AnimationType TYPE_209 = new AnimationType(209, (byte)98, (byte)2, (byte)1, 233, false, false, false, true);
   public static final AnimationType TYPE_210 = new AnimationType(210, (byte)99, (byte)3, (byte)1, 233, false, false, false, true);
   /**
    * A group -1 entry with packed set. TYPE_212 below is a group -1 entry with wide set instead.
    */
   public static final AnimationType TYPE_211 = new AnimationType(211, (byte)100, (byte)-1, (byte)0, 120, false, true, false, true);
   public static final AnimationType TYPE_212 = new AnimationType(212, (byte)101, (byte)-1, (byte)0, 300, true, false, false, true);
   public static final AnimationType TYPE_213 = new AnimationType(213, (byte)102, (byte)1, (byte)0, 1400, false, false, false, true);
   public static final AnimationType TYPE_214 = new AnimationType(214, (byte)103, (byte)1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_215 = new AnimationType(215, (byte)104, (byte)1, (byte)0, 1400, false, false, false, true);
   public static final AnimationType TYPE_216 = new AnimationType(216, (byte)105, (byte)2, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_217 = new AnimationType(217, (byte)106, (byte)3, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_218 = new AnimationType(218, (byte)107, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_219 = new AnimationType(219, (byte)108, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_220 = new AnimationType(220, (byte)109, (byte)3, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_221 = new AnimationType(221, (byte)110, (byte)2, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_222 = new AnimationType(222, (byte)111, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_223 = new AnimationType(223, (byte)112, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_224 = new AnimationType(224, (byte)113, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_225 = new AnimationType(225, (byte)114, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_226 = new AnimationType(226, (byte)115, (byte)3, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_227 = new AnimationType(227, (byte)116, (byte)2, (byte)1, 266, false, false, false, true);
   /**
    * Another kind-3 run, wide, size 800, with groups in the order 1, 0, 2, 3.
    */
   public static final AnimationType TYPE_228 = new AnimationType(228, (byte)117, (byte)1, (byte)3, 800, true, false, false, true);
   public static final AnimationType TYPE_229 = new AnimationType(229, (byte)118, (byte)0, (byte)3, 800, true, false, false, true);
   public static final AnimationType TYPE_230 = new AnimationType(230, (byte)119, (byte)2, (byte)3, 800, true, false, false, true);
   public static final AnimationType TYPE_231 = new AnimationType(231, (byte)120, (byte)3, (byte)3, 800, true, false, false, true);
   public static final AnimationType TYPE_232 = new AnimationType(232, (byte)121, (byte)2, (byte)0, 133, false, false, false, true);
   public static final AnimationType TYPE_233 = new AnimationType(233, (byte)122, (byte)3, (byte)0, 133, false, false, false, true);
   public static final AnimationType TYPE_234 = new AnimationType(234, (byte)123, (byte)0, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_235 = new AnimationType(235, (byte)124, (byte)1, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_236 = new AnimationType(236, (byte)125, (byte)3, (byte)0, 133, false, false, false, true);
   public static final AnimationType TYPE_237 = new AnimationType(237, (byte)126, (byte)2, (byte)0, 133, false, false, false, true);
   public static final AnimationType TYPE_238 = new AnimationType(238, (byte)127, (byte)1, (byte)1, 133, false, false, false, true);
   /**
    * Tags have risen by one up to TYPE_238's 127. A Java byte cannot hold 128, so the next value
    * is written as -128, which is exactly what (byte)128 gives. The tags continue upward from
    * there as negative numbers.
    */
   public static final AnimationType TYPE_239 = new AnimationType(239, (byte)-128, (byte)0, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_240 = new AnimationType(240, (byte)-127, (byte)0, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_241 = new AnimationType(241, (byte)-126, (byte)1, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_242 = new AnimationType(242, (byte)-125, (byte)3, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_243 = new AnimationType(243, (byte)-124, (byte)2, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_244 = new AnimationType(244, (byte)-123, (byte)2, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_245 = new AnimationType(245, (byte)-122, (byte)3, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_246 = new AnimationType(246, (byte)-121, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_247 = new AnimationType(247, (byte)-120, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_248 = new AnimationType(248, (byte)-119, (byte)3, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_249 = new AnimationType(249, (byte)-118, (byte)2, (byte)0, 266, false, false, false, true);
   public static final AnimationType TYPE_250 = new AnimationType(250, (byte)-117, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_251 = new AnimationType(251, (byte)-116, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_252 = new AnimationType(252, (byte)-115, (byte)0, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_253 = new AnimationType(253, (byte)-114, (byte)1, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_254 = new AnimationType(254, (byte)-113, (byte)3, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_255 = new AnimationType(255, (byte)-112, (byte)2, (byte)1, 266, false, false, false, true);
   public static final AnimationType TYPE_256 = new AnimationType(256, (byte)-111, (byte)0, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_257 = new AnimationType(257, (byte)-110, (byte)1, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_258 = new AnimationType(258, (byte)-109, (byte)3, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_259 = new AnimationType(259, (byte)-108, (byte)2, (byte)1, 133, false, false, false, true);
   public static final AnimationType TYPE_260 = new AnimationType(260, (byte)-107, (byte)0, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_261 = new AnimationType(261, (byte)-106, (byte)1, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_262 = new AnimationType(262, (byte)-105, (byte)3, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_263 = new AnimationType(263, (byte)-104, (byte)2, (byte)1, 66, false, false, false, true);
   public static final AnimationType TYPE_264 = new AnimationType(264, (byte)-103, (byte)-1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_265 = new AnimationType(265, (byte)-102, (byte)1, (byte)0, 700, false, false, false, true);
   public static final AnimationType TYPE_266 = new AnimationType(266, (byte)-101, (byte)1, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_267 = new AnimationType(267, (byte)-100, (byte)0, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_268 = new AnimationType(268, (byte)-99, (byte)2, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_269 = new AnimationType(269, (byte)-98, (byte)3, (byte)1, 533, false, false, false, true);
   public static final AnimationType TYPE_270 = new AnimationType(270, (byte)-97, (byte)-1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_271 = new AnimationType(271, (byte)-96, (byte)-1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_272 = new AnimationType(272, (byte)-95, (byte)-1, (byte)0, 1233, false, false, false, true);
   public static final AnimationType TYPE_273 = new AnimationType(273, (byte)-94, (byte)-1, (byte)0, 466, false, false, false, true);
   public static final AnimationType TYPE_274 = new AnimationType(274, (byte)-93, (byte)1, (byte)1, 200, false, true, false, true);
   public static final AnimationType TYPE_275 = new AnimationType(275, (byte)-92, (byte)0, (byte)1, 200, false, true, false, true);
   public static final AnimationType TYPE_276 = new AnimationType(276, (byte)-91, (byte)2, (byte)1, 200, false, true, false, true);
   public static final AnimationType TYPE_277 = new AnimationType(277, (byte)-90, (byte)3, (byte)1, 200, false, true, false, true);
   public static final AnimationType TYPE_278 = new AnimationType(278, (byte)-89, (byte)1, (byte)1, 400, false, false, false, true);
   public static final AnimationType TYPE_279 = new AnimationType(279, (byte)-88, (byte)0, (byte)1, 400, false, false, false, true);
   public static final AnimationType TYPE_280 = new AnimationType(280, (byte)-87, (byte)2, (byte)1, 400, false, false, false, true);
   public static final AnimationType TYPE_281 = new AnimationType(281, (byte)-86, (byte)3, (byte)1, 400, false, false, false, true);
   public static final AnimationType TYPE_282 = new AnimationType(282, (byte)-85, (byte)1, (byte)0, 800, false, false, false, true);
   public static final AnimationType TYPE_283 = new AnimationType(283, (byte)-84, (byte)1, (byte)0, 33, false, true, false, true);
   public static final AnimationType TYPE_284 = new AnimationType(284, (byte)-83, (byte)1, (byte)1, 66, false, false, false, true);
   /**
    * 5266 is the largest literal size in the table.
    */
   public static final AnimationType TYPE_285 = new AnimationType(285, (byte)-82, (byte)1, (byte)0, 5266, false, false, false, true);
   public static final AnimationType TYPE_286 = new AnimationType(286, (byte)-81, (byte)1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_287 = new AnimationType(287, (byte)-80, (byte)0, (byte)0, 173, false, false, false, true);
   public static final AnimationType TYPE_288 = new AnimationType(288, (byte)-79, (byte)1, (byte)0, 66, false, false, false, true);
   public static final AnimationType TYPE_289 = new AnimationType(289, (byte)-78, (byte)1, (byte)0, 66, false, false, false, true);
   public static final AnimationType TYPE_290 = new AnimationType(290, (byte)-77, (byte)1, (byte)0, 66, false, false, false, true);
   public static final AnimationType TYPE_291 = new AnimationType(291, (byte)-76, (byte)1, (byte)0, 33, false, false, false, true);
   public static final AnimationType TYPE_292 = new AnimationType(292, (byte)-75, (byte)1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_293 = new AnimationType(293, (byte)-74, (byte)1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_294 = new AnimationType(294, (byte)-73, (byte)1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_295 = new AnimationType(295, (byte)-72, (byte)-1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_296 = new AnimationType(296, (byte)-71, (byte)-1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_297 = new AnimationType(297, (byte)-69, (byte)1, (byte)0, 120, false, false, false, true);
   public static final AnimationType TYPE_298 = new AnimationType(298, (byte)-68, (byte)1, (byte)0, 120, false, false, false, true);
   /**
    * Two kind-0, group-0 entries with size 2000, using tags -38 and -37 after a gap from -68.
    */
   public static final AnimationType TYPE_299 = new AnimationType(299, (byte)-38, (byte)0, (byte)0, 2000, false, false, false, true);
   public static final AnimationType TYPE_300 = new AnimationType(300, (byte)-37, (byte)0, (byte)0, 2000, false, false, false, true);
   /**
    * A kind-1 LIMIT_B run like TYPE_25 to TYPE_28, but without packed and with virtual set, so
    * find skips these.
    */
   public static final AnimationType TYPE_301 = new AnimationType(301, (byte)-22, (byte)0, (byte)1, TileDirection.LIMIT_B, false, false, false, true);
   public static final AnimationType TYPE_302 = new AnimationType(302, (byte)-21, (byte)1, (byte)1, TileDirection.LIMIT_B, false, false, false, true);
   public static final AnimationType TYPE_303 = new AnimationType(303, (byte)-20, (byte)2, (byte)1, TileDirection.LIMIT_B, false, false, false, true);
   public static final AnimationType TYPE_304 = new AnimationType(304, (byte)-19, (byte)3, (byte)1, TileDirection.LIMIT_B, false, false, false, true);
   /**
    * TYPE_305 to TYPE_309 pass false for all four flags through the nine-argument form, which
    * gives the same result as the seven-argument form. They are the only entries after TYPE_110
    * that are not virtual, but with kind 0 they still do not match find.
    */
   public static final AnimationType TYPE_305 = new AnimationType(305, (byte)-11, (byte)0, (byte)0, 250, false, false, false, false);
   public static final AnimationType TYPE_306 = new AnimationType(306, (byte)-10, (byte)0, (byte)0, 550, false, false, false, false);
   public static final AnimationType TYPE_307 = new AnimationType(307, (byte)-9, (byte)0, (byte)0, 1200, false, false, false, false);
   public static final AnimationType TYPE_308 = new AnimationType(308, (byte)-8, (byte)0, (byte)0, 1200, false, false, false, false);
   public static final AnimationType TYPE_309 = new AnimationType(309, (byte)-7, (byte)0, (byte)0, 1200, false, false, false, false);
   /**
    * virtual is set again for the last five entries, TYPE_310 to TYPE_314.
    */
   public static final AnimationType TYPE_310 = new AnimationType(310, (byte)-6, (byte)0, (byte)0, 1800, false, false, false, true);
   public static final AnimationType TYPE_311 = new AnimationType(311, (byte)-5, (byte)0, (byte)0, 1800, false, false, false, true);
   public static final AnimationType TYPE_312 = new AnimationType(312, (byte)-4, (byte)0, (byte)0, 1800, false, false, false, true);
   public static final AnimationType TYPE_313 = new AnimationType(313, (byte)-3, (byte)0, (byte)0, 1800, false, false, false, true);
   /**
    * The last entry, with group -1 and size 1000. createValues lists it last, which gives it index
    * 314 in ALL, equal to its id.
    */
   public static final AnimationType TYPE_314 = new AnimationType(314, (byte)-3, (byte)-1, (byte)0, 1000, false, false, false, true);
   /**
    * This line must stay below every TYPE_ constant. Static fields are initialized in textual
    * order, so if it were moved above them, createValues would read fields that are still null and
    * fill ALL with nulls.
    */
   public static final AnimationType[] ALL = createValues();
   /**
    * VALUES is a shallow copy: a separate array holding the same 315 instances. Replacing a slot
    * in ALL does not change VALUES, and find reads only VALUES, so such a change leaves find's
    * results as they were. Both arrays are public and their slots can be written.
    */
   public static final AnimationType[] VALUES = (AnimationType[])ALL.clone();
   /**
    * Equals the entry's index in ALL as built, from 0 to 314, so ALL[i].id == i holds for the
    * table as declared.
    */
   public final int id;
   /**
    * A signed byte, covering values from -128 to 127. Tags repeat between entries, so a tag alone
    * does not identify one entry.
    */
   public final byte tag;
   /**
    * Either -1 or 0 to 3 in this table. The two- and three-argument constructors always set -1.
    * find compares this value exactly.
    */
   public final byte group;
   /**
    * Ranges from 0 to 3 in this table. find considers only entries with kind 1.
    */
   public final byte kind;
   /**
    * Either a literal, a TileDirection limit, or 0 for entries built by the two-argument
    * constructor. find needs an exact match, with no rounding or range test.
    */
   public final int size;
   /**
    * Set through the seven- and nine-argument forms. find does not read it.
    */
   public final boolean wide;
   /**
    * Set through the seven- and nine-argument forms. find does not read it.
    */
   public final boolean packed;
   /**
    * Only the nine-argument constructor can set this. Every shorter form leaves it false.
    */
   public final boolean nullable;
   /**
    * Only the nine-argument constructor can set this. When it is true, find skips the entry
    * regardless of its other fields.
    */
   public final boolean virtual;

   /**
    * Tag comes before id here. The shortest form stores group -1, kind 0 and size 0 through the
    * seven-argument constructor, which then sets nullable and virtual to false.
    */
   public AnimationType(byte tag, int id) {
      this(id, tag, (byte)-1, (byte)0, 0, false, false);
   }

   /**
    * Builds a new array on each call, listing every constant in id order so that position equals
    * id. A new constant must be added here in its matching position, or ALL and VALUES will miss
    * it and find cannot return it. Class initialization calls this once for ALL, and a later call
    * returns another array holding the same instances.
    */
   public static AnimationType[] createValues() {
      return new AnimationType[]{TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9,
              TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17, TYPE_18, TYPE_19,
              TYPE_20, TYPE_21, TYPE_22, TYPE_23, TYPE_24, TYPE_25, TYPE_26, TYPE_27, TYPE_28, TYPE_29,
              TYPE_30, TYPE_31, TYPE_32, TYPE_33, TYPE_34, TYPE_35, TYPE_36, TYPE_37, TYPE_38, TYPE_39,
              TYPE_40, TYPE_41, TYPE_42, TYPE_43, TYPE_44, TYPE_45, TYPE_46, TYPE_47, TYPE_48, TYPE_49,
              TYPE_50, TYPE_51, TYPE_52, TYPE_53, TYPE_54, TYPE_55, TYPE_56, TYPE_57, TYPE_58, TYPE_59,
              TYPE_60, TYPE_61, TYPE_62, TYPE_63, TYPE_64, TYPE_65, TYPE_66, TYPE_67, TYPE_68, TYPE_69,
              TYPE_70, TYPE_71, TYPE_72, TYPE_73, TYPE_74, TYPE_75, TYPE_76, TYPE_77, TYPE_78, TYPE_79,
              TYPE_80, TYPE_81, TYPE_82, TYPE_83, TYPE_84, TYPE_85, TYPE_86, TYPE_87, TYPE_88, TYPE_89,
              TYPE_90, TYPE_91, TYPE_92, TYPE_93, TYPE_94, TYPE_95, TYPE_96, TYPE_97, TYPE_98, TYPE_99,
              TYPE_100, TYPE_101, TYPE_102, TYPE_103, TYPE_104, TYPE_105, TYPE_106, TYPE_107, TYPE_108, TYPE_109,
              TYPE_110, TYPE_111, TYPE_112, TYPE_113, TYPE_114, TYPE_115, TYPE_116, TYPE_117, TYPE_118, TYPE_119,
              TYPE_120, TYPE_121, TYPE_122, TYPE_123, TYPE_124, TYPE_125, TYPE_126, TYPE_127, TYPE_128, TYPE_129,
              TYPE_130, TYPE_131, TYPE_132, TYPE_133, TYPE_134, TYPE_135, TYPE_136, TYPE_137, TYPE_138, TYPE_139,
              TYPE_140, TYPE_141, TYPE_142, TYPE_143, TYPE_144, TYPE_145, TYPE_146, TYPE_147, TYPE_148, TYPE_149,
              TYPE_150, TYPE_151, TYPE_152, TYPE_153, TYPE_154, TYPE_155, TYPE_156, TYPE_157, TYPE_158, TYPE_159,
              TYPE_160, TYPE_161, TYPE_162, TYPE_163, TYPE_164, TYPE_165, TYPE_166, TYPE_167, TYPE_168, TYPE_169,
              TYPE_170, TYPE_171, TYPE_172, TYPE_173, TYPE_174, TYPE_175, TYPE_176, TYPE_177, TYPE_178, TYPE_179,
              TYPE_180, TYPE_181, TYPE_182, TYPE_183, TYPE_184, TYPE_185, TYPE_186, TYPE_187, TYPE_188, TYPE_189,
              TYPE_190, TYPE_191, TYPE_192, TYPE_193, TYPE_194, TYPE_195, TYPE_196, TYPE_197, TYPE_198, TYPE_199,
              TYPE_200, TYPE_201, TYPE_202, TYPE_203, TYPE_204, TYPE_205, TYPE_206, TYPE_207, TYPE_208, TYPE_209,
              TYPE_210, TYPE_211, TYPE_212, TYPE_213, TYPE_214, TYPE_215, TYPE_216, TYPE_217, TYPE_218, TYPE_219,
              TYPE_220, TYPE_221, TYPE_222, TYPE_223, TYPE_224, TYPE_225, TYPE_226, TYPE_227, TYPE_228, TYPE_229,
              TYPE_230, TYPE_231, TYPE_232, TYPE_233, TYPE_234, TYPE_235, TYPE_236, TYPE_237, TYPE_238, TYPE_239,
              TYPE_240, TYPE_241, TYPE_242, TYPE_243, TYPE_244, TYPE_245, TYPE_246, TYPE_247, TYPE_248, TYPE_249,
              TYPE_250, TYPE_251, TYPE_252, TYPE_253, TYPE_254, TYPE_255, TYPE_256, TYPE_257, TYPE_258, TYPE_259,
              TYPE_260, TYPE_261, TYPE_262, TYPE_263, TYPE_264, TYPE_265, TYPE_266, TYPE_267, TYPE_268, TYPE_269,
              TYPE_270, TYPE_271, TYPE_272, TYPE_273, TYPE_274, TYPE_275, TYPE_276, TYPE_277, TYPE_278, TYPE_279,
              TYPE_280, TYPE_281, TYPE_282, TYPE_283, TYPE_284, TYPE_285, TYPE_286, TYPE_287, TYPE_288, TYPE_289,
              TYPE_290, TYPE_291, TYPE_292, TYPE_293, TYPE_294, TYPE_295, TYPE_296, TYPE_297, TYPE_298, TYPE_299,
              TYPE_300, TYPE_301, TYPE_302, TYPE_303, TYPE_304, TYPE_305, TYPE_306, TYPE_307, TYPE_308, TYPE_309,
              TYPE_310, TYPE_311, TYPE_312, TYPE_313, TYPE_314};
   }

   /**
    * A linear scan of VALUES, with at most 315 checks per call. It returns the shared constant
    * itself, so callers can compare the result by identity. The result is always null for group
    * -1, or any group outside 0 to 3, because no non-virtual kind-1 entry has such a group. Kind-2
    * and kind-3 entries can never be returned.
    */
   public static AnimationType find(final byte group, final int size) {
      // The search reads VALUES rather than ALL, so only writes to VALUES change what find sees.
      AnimationType[] types = VALUES;
      int len = types.length;

      // The scan runs in ascending index order, which is also ascending id, so the lowest-id match
      // is the one returned.
      for(int i = 0; i < len; ++i) {
         AnimationType t = types[i];
         // Only entries that are not virtual and have kind 1 can match, and the first one in array
         // order wins. For example, TYPE_12, TYPE_105 and TYPE_107 all have group 0, kind 1 and
         // size TileDirection.LIMIT_C, so find((byte)0, TileDirection.LIMIT_C) returns TYPE_12 and never
         // reaches the other two. A virtual entry such as TYPE_115 (group 1, kind 1, size 1066) is
         // passed over even when group, kind and size all match.
         if (!t.virtual && t.group == group && t.kind == 1 && t.size == size) {
            return t;
         }
      }

      // No match is reported as null rather than an exception, so callers must check for it.
      return null;
   }

   /**
    * Tag comes before id here too. Group stays -1 and kind 0, so the given size is stored but
    * never affects find.
    */
   public AnimationType(byte tag, int id, int size) {
      this(id, tag, (byte)-1, (byte)0, size, false, false);
   }

   /**
    * Leaves nullable and virtual false. Most entries up to TYPE_110 are built this way, apart from
    * the short forms and TYPE_29 to TYPE_36 and TYPE_109.
    */
   public AnimationType(int id, byte tag, byte group, byte kind, int size, boolean wide, boolean packed) {
      this(id, tag, group, kind, size, wide, packed, false, false);
   }

   /**
    * Every other constructor ends here. No value is range-checked: any group, kind or size,
    * including a negative one, is stored exactly as given.
    */
   public AnimationType(int id, byte tag, byte group, byte kind, int size, boolean wide, boolean packed, boolean nullable, boolean virtual) {
      this.id = id;
      this.tag = tag;
      this.group = group;
      this.kind = kind;
      this.size = size;
      Math.max(30, size);
      this.wide = wide;
      this.packed = packed;
      this.nullable = nullable;
      this.virtual = virtual;
   }
}
