/*
 * Rounds a DigitSink at a magnitude chosen from two limits, a count of digits and a span of
 * digits, then works out the count to pass to negateBy. copy duplicates every setting, including
 * mathContext and mode.
 */
package app.core;

public final class SeekRange extends Base {
  public final int offsetBefore;
  public final int count;
  public final int offsetAfter;
  public final int span;
  public final int direction;
  public final boolean clampToEnd;

  public SeekRange(int offsetBefore, int count, int offsetAfter, int span, int direction, boolean clampToEnd) {
    this.offsetBefore = offsetBefore;
    this.count = count;
    this.offsetAfter = offsetAfter;
    this.span = span;
    this.direction = direction;
    this.clampToEnd = clampToEnd;
  }

  @Override
  public final Base copy() {
    SeekRange copy = new SeekRange(this.offsetBefore, this.count, this.offsetAfter, this.span, this.direction, this.clampToEnd);
    copy.mathContext = this.mathContext;
    copy.mode = this.mode;
    return copy;
  }

  @Override
  public final void applyUnits(Renderable unit) {
    int spanMagnitude = Integer.MIN_VALUE;
    int countMagnitude;
    // A count or span of -1 maps to Integer.MIN_VALUE, which Math.max never picks over a real
    // value.
    if (this.count == -1) {
      countMagnitude = Integer.MIN_VALUE;
    } else {
      countMagnitude = -this.count;
    }

    if (this.span != -1) {
      DigitSink sink = (DigitSink)unit;
      // Example: a magnitude of 4 with span 3 gives 4 - 3 + 1 = 2. With count 2, countMagnitude is
      // -2, so direction 1 rounds at -2 and any other direction rounds at 2.
      spanMagnitude = (sink.isZero() ? 0 : sink.getMagnitude()) - this.span + 1;
    }

    // direction 1 takes the finer of both magnitudes, any other the coarser
    int roundingMagnitude;
    if (this.direction == 1) {
      roundingMagnitude = Math.min(countMagnitude, spanMagnitude);
    } else {
      roundingMagnitude = Math.max(countMagnitude, spanMagnitude);
    }

    DigitSink sink = (DigitSink)unit;
    if (!sink.isZero()) {
      int previousMagnitude = sink.getMagnitude();
      sink.round(roundingMagnitude, this.mathContext, false);
      // When rounding shifts the magnitude (e.g. 999.7 becoming 1000) and the two limits were
      // tied, spanMagnitude rises by one, so the comparison below sees the span as the larger.
      if (!sink.isZero() && sink.getMagnitude() != previousMagnitude && countMagnitude == spanMagnitude) {
        spanMagnitude++;
      }
    }

    int displayMagnitude;
    if (this.offsetBefore == 0) {
      displayMagnitude = Integer.MAX_VALUE;
    } else {
      displayMagnitude = -this.offsetBefore;
    }

    int spanDisplayMagnitude = (sink.isZero() ? 0 : sink.getMagnitude()) - this.offsetAfter + 1;
    if (this.clampToEnd) {
      displayMagnitude = Math.min(displayMagnitude, spanDisplayMagnitude);
    } else if (this.direction == 1 ? spanMagnitude <= countMagnitude : spanMagnitude > countMagnitude) {
      displayMagnitude = spanDisplayMagnitude;
    }

    // An offsetBefore of 0 gives Integer.MAX_VALUE here, so 0 is passed unless the offsetAfter
    // path applied.
    this.negateBy(Math.max(0, -displayMagnitude), sink);
  }

}
