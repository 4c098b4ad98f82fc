package app.core;

/**
 * One measure request of the constraint layout, reused for every child: the dimension modes and
 * sizes going in, the measured size and baseline coming out.
 */
public final class LayoutOptions {
   public int widthMode;
   public int heightMode;
   public int width;
   public int height;
   /** Whether a match-constraint child may be measured wrapping its content. */
   public boolean allowWrap;
   public int measuredWidth;
   public int measuredHeight;
   public int baseline;
   public boolean hasBaseline;
   public boolean sizeChanged;
}
