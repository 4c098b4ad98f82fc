/*
 * Plain tree node holding a label, tiles, two side vectors, a sprite and child nodes.
 */
package app.core;

public final class DataNode {
   public String label;
   public TaggedRecord[] tiles;
   public Vector32 leftSide;
   public Vector32 rightSide;
   public MatrixStack sprite;
   public DataNode[] subNodes;
}
