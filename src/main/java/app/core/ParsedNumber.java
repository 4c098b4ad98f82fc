/*
 * Mutable state passed between number matchers. hasMaskedFlag is true when parent is non-null or
 * when bit 0x40 or 0x80 of flags is set.
 */
package app.core;

public final class ParsedNumber {
  public DigitBuffer parent = null;
  
  public int position = 0;
  
  public int flags = 0;
  
  public String name = null;
  
  public String value = null;
  
  public String label = null;
  
  public final boolean hasMaskedFlag() {
    return (this.parent != null || (this.flags & 0x40) != 0 || (this.flags & 0x80) != 0);
  }
}
