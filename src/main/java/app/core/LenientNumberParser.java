/*
 * Reads nested resource tables of lenient-parse strings and adds each one to a set in UnicodeSets.
 * Every outer key except "date" is walked. For each of its inner keys, the strings in the array
 * are classified by the first character code in the chain that they contain. An inner key of
 * "lenient" selects the lenient variant for the first two classes.
 */
package app.core;

public final class LenientNumberParser extends ResourceSink {
    @Override
    public final void parseLenients(CStringView type, ReaderValue reader, boolean runtimeOnly) {
        TextTrie trie = reader.openTrie();

        // copyValue returns false past the last entry and ends the loop; type is overwritten with
        // each key as it is read.
        for (int i = 0; trie.copyValue(i, type, reader); i++) {
            if (!type.equalsString("date")) {
                TextTrie subTrie = reader.openTrie();

                for (int j = 0; subTrie.copyValue(j, type, reader); j++) {
                    boolean lenient = type.equalsString("lenient");
                    ResourceArray cursor = reader.getArray();

                    for (int k = 0; k < cursor.length; k++) {
                        cursor.select(k, reader);
                        String strValue = reader.readString();
                        IgnorablesSets charValue;
                        // The tests are ordered, so a string holding several of these codes goes
                        // only to the earliest matching set, and a string holding none of them
                        // throws AssertionError.
                        if (strValue.indexOf(46) != -1) charValue = lenient ? IgnorablesSets.PERIOD : IgnorablesSets.STRICT_PERIOD;
                        else if (strValue.indexOf(44) != -1) charValue = lenient ? IgnorablesSets.COMMA : IgnorablesSets.STRICT_COMMA;
                        else if (strValue.indexOf(43) != -1) charValue = IgnorablesSets.PLUS_SIGN;
                        else if (strValue.indexOf(45) != -1) charValue = IgnorablesSets.MINUS_SIGN;
                        else if (strValue.indexOf(36) != -1) charValue = IgnorablesSets.DOLLAR_SIGN;
                        else if (strValue.indexOf(163) != -1) charValue = IgnorablesSets.POUND_SIGN;
                        else if (strValue.indexOf(8377) != -1) charValue = IgnorablesSets.RUPEE_SIGN;
                        else if (strValue.indexOf(165) != -1) charValue = IgnorablesSets.YEN_SIGN;
                        else if (strValue.indexOf(8361) != -1) charValue = IgnorablesSets.WON_SIGN;
                        else if (strValue.indexOf(37) != -1) charValue = IgnorablesSets.PERCENT_SIGN;
                        else if (strValue.indexOf(8240) != -1) charValue = IgnorablesSets.PERMILLE_SIGN;
                        else if (strValue.indexOf(8217) != -1) charValue = IgnorablesSets.APOSTROPHE_SIGN;
                        else throw new AssertionError("Unknown class of parse lenients: " + strValue);

                        // The whole string is passed with the chosen set, not just the matched
                        // character.
                        UnicodeSets.add(charValue, strValue);
                    }
                }
            }
        }
    }

}
