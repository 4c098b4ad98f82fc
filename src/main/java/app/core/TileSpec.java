/*
 * Describes a tile and chooses which child sprite to draw. The choice depends on its kind, a
 * facing value, a step counter or the global Clock2 time. Indices past the end of the children
 * fall back to index 0. DEFAULT is a shared kind-8 instance with no children.
 */
package app.core;

public final class TileSpec {
   /**
    * Shared empty array, used so children is never null.
    */
   public static final TextureCache[] EMPTY_CHILDREN = new TextureCache[0];
   public static final TileSpec DEFAULT = new TileSpec();

   static {
      DEFAULT.children = TileSpec.EMPTY_CHILDREN;
      DEFAULT.kind = 8;
      DEFAULT.size = 196;
      DEFAULT.frames = 1;
      DEFAULT.repeat = 1;
   }

   /**
    * Four-step walk cycle indexed by step % 4; OFFSETS_B holds a two-step cycle and OFFSETS_C a
    * six-step cycle driven by the clock.
    */
   public static final int[] OFFSETS_A = new int[]{0, 1, 0, 2};
   public static final int[] OFFSETS_B = new int[]{0, 2};
   public static final int[] OFFSETS_C = new int[]{0, 1, 3, 2, 3, 1};
   public short typeId;
   public byte category;
   public short size;
   public byte frames;
   public byte repeat;
   public byte flagC;
   public byte kind;
   public byte flag;
   public byte extra;
   public byte extraKind;
   public byte flagB;
   public byte flagA;
   public TextureCache[] children;

   public TileSpec(byte category, short typeId, short size) {
      this.children = EMPTY_CHILDREN;
      this.typeId = typeId;
      this.size = size;
      this.frames = 1;
      this.repeat = 1;
      this.category = category;
      // This one type id gets a preset kind, extra and extraKind; every other id keeps kind 0.
      if(this.typeId == 8202) {
         this.kind = 8;
         this.extra = 16;
         this.flag = 0;
         this.extraKind = 2;
      }

   }

   // The sprite index depends on the kind, the facing and the global clock
   public final TextureCache pickSprite(byte facing, int step) {
      // fallback stays 0 unless the computed index lies within children.
      TextureCache[] sprites = this.children;
      int[] cycle = OFFSETS_C;
      int fallback = 0;
      int index;
      // Kinds 5 and 12 alternate two frames by step; for example, facing 3 with step 3 gives 4 +
      // OFFSETS_B[1] = 6.
      if(this.kind != 5 && this.kind != 12) {
         if(this.kind == 8) {
            index = fallback;
         } else if(this.kind == 29) {
            // Cycles through indices 7 to 11, one frame per 240 ms; at now = 1000 this gives 7 + 4
            // = 11.
            index = 7 + (int)(Clock2.now / 240L % 5L);
         } else if(this.kind == 18) {
            if(facing == 2) {
               // Facing 2 holds a fixed frame 12 instead of the clock cycle.
               index = 12;
            } else {
               index = cycle[(int)(Clock2.now / 240L % 6L)];
            }
         } else if(this.kind == 19) {
            index = fallback;
         } else if(this.kind == 21) {
            // Twenty frames, 0 to 19, advance every 120 ms.
            index = (int)(Clock2.now / 120L % 20L);
         } else if(this.kind == 22) {
            index = cycle[(int)(Clock2.now / 240L % 6L)];
         } else if(this.kind != 13 && this.kind != 14) {
            // Default kinds add a facing base to the walk cycle: facing 0 adds 3, facing 2 adds 6,
            // facing 3 adds 9, and others add 0. For example, facing 2 with step 5 gives 1 + 6 =
            // 7.
            int[] offsets = OFFSETS_A;
            if(facing == 0) {
               index = offsets[step % 4] + 3;
            } else {
               int slot = step % 4;
               if(facing == 2) {
                  index = offsets[slot] + 6;
               } else if(facing == 3) {
                  index = offsets[slot] + 9;
               } else {
                  index = offsets[slot];
               }
            }
         } else {
            // Kinds 13 and 14 toggle between two frames every 333 ms from a facing base; facing 3
            // uses base 4 for kind 13 and base 6 for kind 14.
            int base;
            if(facing == 0) {
               base = 2;
            } else if(facing == 2) {
               base = 4;
            } else if(facing == 3) {
               base = 4;
               if(this.kind != 13) {
                  base = 6;
               }
            } else {
               base = fallback;
            }

            index = base + (int)(Clock2.now / 333L % 2L);
         }
      } else if(facing == 0) {
         index = 2 + step % 2;
      } else if(facing == 2) {
         index = 4 + step % 2;
      } else if(facing == 3) {
         index = 4 + OFFSETS_B[step % 2];
      } else {
         index = step % 2;
      }

      // An index past the end of children falls back to children[0].
      if(index < sprites.length) {
         fallback = index;
      }

      return sprites[fallback];
   }

   public TileSpec() {
   }
}
