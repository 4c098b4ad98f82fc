package org.xmlpull.mxp1;

/** The XML pull parser's helper that shows a character readably in error messages. */
public class MXParser {

    /** A quoted character, with control and non-ASCII characters written as escapes. */
    public String printable(char ch) {
        if (ch == '\n') return "\\n";
        if (ch == '\r') return "\\r";
        if (ch == '\t') return "\\t";
        if (ch == '\'') return "\\'";
        if (ch > 127 || ch < 32) return "\\u" + Integer.toHexString(ch);
        return "" + ch;
    }
}
