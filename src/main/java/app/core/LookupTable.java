/*
 * Immutable holder of two short arrays, a material type, a byte version range and label strings;
 * the constructor puts its first argument in offsets and its second in codes, keeping every array
 * by reference.
 */
package app.core;

public final class LookupTable {
       public final short[] offsets;
       public final short[] codes;
       public final MaterialType materialType;
       public final byte minVersion;
       public final byte maxVersion;
       public final String[] names;

       public LookupTable(short[] code, short[] offsetTable, MaterialType type, byte minVersion, byte maxVersion, String[] labels) {
              this.offsets = code;
              this.codes = offsetTable;
              this.materialType = type;
              this.minVersion = minVersion;
              this.maxVersion = maxVersion;
              this.names = labels;
       }
}
