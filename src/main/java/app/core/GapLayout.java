/*
 * A read-only board model whose three queries each return one gap: valueAt gives the leading gap,
 * sizeOf the inner gap and indexOf the trailing gap. Each gap is a fixed size or one of four
 * negative constants. resolveGap turns a constant into a size from the matching gap spec on the
 * layout, choosing the spec's first value for index 0 and its second value for any other index.
 * assign ignores its arguments.
 */
package app.core;

/**
 * A read-only {@link BoardModel} implementation that resolves negative gap constants (-1 to -4) into sizes
 * using the given {@link Background}'s gap specifications.
 */
public final class GapLayout
extends BoardModel {

  public final Background layout;
  public final int leadingGap;
  public final int innerGap;
  public final int trailingGap;
  public final boolean reversed;

  public GapLayout( Background layout, int leadingGap, int innerGap, int trailingGap, boolean reversed ) {
    this.layout = layout;
    // Resolving each gap once here makes an unsupported negative constant throw at construction
    // rather than at first query.
    this.resolveGap( 0, leadingGap ); // validate gap constants
    this.resolveGap( 0, innerGap );
    this.resolveGap( 0, trailingGap );
    this.leadingGap = leadingGap;
    this.innerGap = innerGap;
    this.trailingGap = trailingGap;
    this.reversed = reversed;
  }

  @Override
  public final int valueAt( int index ) {
    return this.resolveGap( index, this.leadingGap );
  }

  @Override
  public final int indexOf( int index ) {
    return this.resolveGap( index, this.trailingGap );
  }

  @Override
  public final void assign( int index, int start, int end ) {
    // no-op
  }

  public final int resolveGap( int index, int gapSize ) {
    if (gapSize < 0) {
      GapSpec spec;
      switch (gapSize) {
        case -1:
          spec = this.layout.preferredGap;
          break;
        case -2:
          spec = this.layout.unrelatedGap;
          break;
        case -3:
          spec = this.layout.defaultGap;
          break;
        case -4:
          spec = this.layout.indentGap;
          break;
        default:
          throw new IllegalArgumentException( ViewUtils3.concatWithInt( "Invalid gap size: ", gapSize ) );
      }
      // A missing spec yields 0. For example, with an unrelated gap spec of first 4 and second 8,
      // resolveGap(0, -2) returns 4 and resolveGap(3, -2) returns 8.
      return spec == null ? 0 : ( 0 == index ? spec.first : spec.second );
    }
    // Zero and positive sizes pass through unchanged, whatever the index: resolveGap(5, 12)
    // returns 12.
    return gapSize;
  }

  @Override
  public final int sizeOf( int index ) {
    return this.resolveGap( index, this.innerGap );
  }
}
