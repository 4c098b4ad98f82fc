package app.core;

/**
 * One range of a code point map: the code points start to end (inclusive) that share one value
 * (state). A map's getRange fills it in; end starts at -1 so a walk begins at code point 0.
 */
public class RangeCursor {
    public int start;
    public int end = -1;
    public int state;
}
