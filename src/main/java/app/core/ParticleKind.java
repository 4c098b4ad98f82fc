/*
 * Fixed set of four particle kinds, each with a byte code, a level and a string id. During class
 * initialization each kind is registered in byCode under its code for lookup. toString shows the
 * name from Strings2 when that id is present.
 */
package app.core;

public final class ParticleKind {
   public static final ParticleKind[] ALL;
   public static final ParticleKind FIRST;
   public static final ParticleKind NONE;
   public static final ByteObjectMap byCode;
   public final byte code;
   public final int level;
   public final int nameId;

   static {
      NONE = new ParticleKind((byte)0, 0, 115);
      FIRST = new ParticleKind((byte)1, 2, 117);
      // Codes 0 to 3 equal the array positions, so ALL[code] and byCode.get(code) give the same
      // kind.
      ALL = new ParticleKind[]{NONE, FIRST, new ParticleKind((byte)2, 3, 118), new ParticleKind((byte)3, 4, 119)};
      byCode = new ByteObjectMap();
      ParticleKind[] kinds = (ParticleKind[])ALL.clone();
      int count = kinds.length;

      for(int i = 0; i < count; ++i) {
         ParticleKind kind = kinds[i];
         byCode.put(kind.code, kind);
      }

   }

   public ParticleKind(byte code, int level, int nameId) {
      this.code = code;
      this.level = level;
      this.nameId = nameId;
   }

   public final String toString() {
      String name;
      // Falls back to Object.toString when the string table has no entry for nameId.
      if(Strings2.table.hasKey(this.nameId)) {
         name = Strings2.get(this.nameId);
      } else {
         name = super.toString();
      }

      return name;
   }
}
