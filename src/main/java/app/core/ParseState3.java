/*
 * Mutable record of public fields with no behaviour. markIndex and markLimit start at -1, and all
 * other fields start at zero, false or null.
 */
package app.core;

public final class ParseState3 {
  public int markIndex = -1;
  public int markLimit = -1;
  public int lineCount;
  public int depth;
  public int capacity;
  public int offset;
  public int sequence;
  public Border tail;
  public Border pending;
  public boolean ready;
  public boolean overflow;
  public ColorValue listener;
  public boolean closed;
  public PatternNode bufferSource;
}
