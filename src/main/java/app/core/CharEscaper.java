/*
 * Escapes a string one code point at a time. Excluded code points are dropped, and code points
 * outside safeSet are copied as they are. Safe ones are wrapped in apostrophe quotes when
 * quoteEnabled is set, and otherwise written as Unicode escapes. An open quote is closed before
 * any non-safe or excluded code point, and again at the end.
 */
package app.core;

public final class CharEscaper {
  public CharClass identifierStartSet;
  
  public CharClass identifierPartSet;
  
  public CharClass extraSafeSet;
  
  public boolean quoteEnabled;
  
  public String quoteString;
  
  public int flags;
  
  public int maxLength;
  
  public transient CharClass safeSet;
  
  public CharClass excludedSet;
  
  public static void appendUnicodeEscape(final StringBuffer buf, final int c) {
    if (c <= 65535) {
      buf.append("\\u");
      buf.append(HexUtils.toHex((long)c, 4));
    } else {
      buf.append("\\U");
      buf.append(HexUtils.toHex((long)c, 8));
    } 
  }
  
  public final String escape(final String s) {
    // safeSet is built once and then cached, so later edits to the three source sets have no
    // effect until safeSet is reset to null.
    if (this.safeSet == null) {
      final CharClass safe = new CharClass();
      safe.addAll(this.identifierStartSet);
      safe.addAll(this.identifierPartSet);
      safe.addAll(this.extraSafeSet);
      this.safeSet = safe;
      if (this.quoteEnabled)
        safe.add(39); 
    } 
    final StringBuffer out = new StringBuffer();
    int i = 0;
    // -2 while inside an open quote, -1 otherwise
    int state = -1;
    while (i < s.length()) {
      final int sc = CharUtils.codePointAt(i, s);
      i += CharUtils.charCount(sc);
      if (this.excludedSet.contains(sc)) {
        if (state == -2) {
          out.append('\'');
          state = -1;
        } 
      } else {
        if (this.safeSet.contains(sc)) {
          if (state == -2) {
            CharUtils.appendCodePoint(out, sc);
            if (this.quoteEnabled && sc == 39)
              out.append('\''); 
            continue;
          } 
          // For example, with quoteEnabled and a safeSet holding a and b, "ab-" becomes 'ab'-: a
          // opens the quote, b stays inside it, and - closes it. A lone apostrophe outside a quote
          // becomes two apostrophes.
          if (this.quoteEnabled) {
            out.append('\'');
            if (sc != 39) {
              CharUtils.appendCodePoint(out, sc);
              state = -2;
              continue;
            } 
            out.append('\'');
            continue;
          } 
        } else {
          if (state == -2) {
            out.append('\'');
            state = -1;
          } 
          CharUtils.appendCodePoint(out, sc);
          continue;
        } 
      } 
      appendUnicodeEscape(out, sc);
    } 
    if (state == -2)
      out.append('\''); 
    return out.toString();
  }
  
  public CharEscaper() {}
}
