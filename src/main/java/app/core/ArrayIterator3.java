/*
 * Iterates the values of three kinds of map through one Iterator. Each constructor records in kind
 * which map it wraps, and next picks the matching typed reader from it. Each reader first calls
 * advance from IterCursor, then reads that map's value array at the cursor advance leaves.
 */
package app.core;

import java.util.Iterator;

public final class ArrayIterator3 extends IterCursor implements Iterator {
  // Selects which map type the source is: 0 byte-keyed, 1 int-keyed, 2 short-keyed.
  public final int kind;
  /**
   * Kept as the common Container type, so each reader casts it back to the map type that kind says
   * it is.
   */
  public final Container source;

  public ArrayIterator3(ByteObjectMap map) {
    super(map);
    this.kind = 0;
    this.source = map;
  }

  public final Object nextByteObjectMapValue() {
    this.advance();
     return ((ByteObjectMap) this.source).objects[this.cursor];
   }

  public final Object nextIntKeyMapValue() {
    this.advance();
     return ((IntKeyMap) this.source).values[this.cursor];
   }

  public final Object nextShortKeyMapValue() {
    this.advance();
     return ((ShortKeyHashMap) this.source).values[this.cursor];
   }

  @Override
public final Object next() {
   // Any kind other than 0 or 1 falls to the short-keyed reader; the constructors only ever set 0,
   // 1 or 2.
   switch(this.kind) {
      case 0:
         return this.nextByteObjectMapValue();
      case 1:
         return this.nextIntKeyMapValue();
      default:
         return this.nextShortKeyMapValue();
   }
}

public ArrayIterator3(IntKeyMap map) {
   super(map);
   this.kind = 1;
   this.source = map;
}

public ArrayIterator3(ShortKeyHashMap map) {
   super(map);
   this.kind = 2;
   this.source = map;
}
}
