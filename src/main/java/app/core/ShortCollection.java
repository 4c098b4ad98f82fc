/*
 * Read access to shorts by short index, with a size and peek.
 */
package app.core;

public interface ShortCollection {
   short getAt(short index);

   int size();

   short peekShort();
}
