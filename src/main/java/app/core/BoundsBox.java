/*
 * Extends StyleSet with six RectPainter slots for the corners and side edges. The StyleSet copy
 * constructor leaves all six null, and the six-argument constructor leaves bottomRight, leftEdge
 * and rightEdge null. Only the BoundsBox copy constructor fills every slot.
 */
package app.core;

public final class BoundsBox extends StyleSet {
  public RectPainter topLeft;
  
  public RectPainter topRight;
  
  public RectPainter bottomRight;
  
  public RectPainter bottomLeft;
  
  public RectPainter leftEdge;
  
  public RectPainter rightEdge;
  
  public BoundsBox() {}
  
  public BoundsBox(final StyleSet copyFrom) {
    super(copyFrom);
  }
  
  public BoundsBox(final RectPainter topPainter, final RectPainter bottomPainter, final RectPainter fillPainter, final RectPainter topLeft, final RectPainter topRight, final RectPainter bottomLeft) {
    super(topPainter, bottomPainter, fillPainter);
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
  }
  
  /**
   * Copies the painter references, so both boxes share the same painter objects.
   */
  public BoundsBox(final BoundsBox copyFrom) {
    super(copyFrom);
    this.topLeft = copyFrom.topLeft;
    this.topRight = copyFrom.topRight;
    this.bottomRight = copyFrom.bottomRight;
    this.bottomLeft = copyFrom.bottomLeft;
    this.leftEdge = copyFrom.leftEdge;
    this.rightEdge = copyFrom.rightEdge;
  }
}
