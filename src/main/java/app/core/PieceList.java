/*
 * Mutable holder for a Piece array and a separate public int count.
 */
package app.core;

public final class PieceList {

   public Piece[] pieces;
   public int count;
}
