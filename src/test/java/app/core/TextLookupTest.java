package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text lookup by number: tables come from the game's data; an id with no text shows as its number. */
public class TextLookupTest {
    @Test
    public void storedTextIsFilledAndMissingTextShowsItsNumber() {
        Strings2.putString(90001, "{0} gave {1} a gift");
        assertEquals("Ann gave Bo a gift", Strings2.format(90001, "Ann", "Bo"));
        Strings2.putString(90001, null);
        assertEquals("90001", Strings2.format(90001, "Ann", "Bo"));
    }

    @Test
    public void romTextIsLookedUpByTableBankAndIndex() {
        Strings2.putRomString((byte) 2, 7, 3, "{0} fainted!");
        assertEquals("Pip fainted!", Strings2.romText((byte) 2, null, 7, 3, "Pip"));
        assertEquals("2/7/4", Strings2.romText((byte) 2, null, 7, 4));
    }
}
