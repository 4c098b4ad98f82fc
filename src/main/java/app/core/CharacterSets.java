/*
 * Builds two constant character classes once in a static initializer and freezes each before
 * publishing it to its final field.
 */
package app.core;

public abstract class CharacterSets {
    public static final CharClass whitespaceSet;
    public static final CharClass punctuationSet;

    static {
        CharClass charClass = new CharClass(9, 10, 12, 13, 32, 32);
        charClass.freeze();
        whitespaceSet = charClass;

        CharClass charClass2 = new CharClass(33, 33, 37, 37, 44, 44, 46, 46, 61, 61);
        charClass2.freeze();
        punctuationSet = charClass2;
    }
}
